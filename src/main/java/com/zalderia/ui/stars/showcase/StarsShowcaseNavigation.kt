/*
 * Builds the showcase's NavDirections by hand, each pairing an action id with a bundle. A good
 * travels through StarGoodArgs under its "good" key, and the orders screen gets the phone as
 * "phoneNumber".
 */
package com.zalderia.ui.stars.showcase

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.zalderia.barslona.R
import com.zalderia.staff.models.clonesmodels.ShowcaseGoodsModel.GoodItem
import com.zalderia.ui.stars.good.StarGoodArgs

/** The showcase's ways out: a good's details and the user's orders. */
object StarsShowcaseNavigation {

    fun toItemDetails(item: GoodItem): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.action_to_item_details
        // A new bundle is built each time getArguments is called.
        override fun getArguments() = StarGoodArgs(item.good).toBundle()
    }

    fun toOrders(phone: String): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.action_to_orders
        override fun getArguments() = bundleOf("phoneNumber" to phone)
    }
}
