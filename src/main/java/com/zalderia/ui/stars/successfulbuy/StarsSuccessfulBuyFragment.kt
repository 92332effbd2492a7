/*
 * Shows the purchase confirmation and sends the user to the bought-goods screen on tap.
 */
package com.zalderia.ui.stars.successfulbuy

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.zalderia.UserSession
import com.zalderia.barslona.R
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2

/** A good bought; the user's orders are one tap away. */
class StarsSuccessfulBuyFragment : BaseFragment2(R.layout.fragment_stars_successful_buy) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.stars_successful_buy_to_orders).setOnClickListener {
            // The phone is read from UserSession at tap time and passed as "phoneNumber", the same
            // key StarsShowcaseNavigation.toOrders uses.
            getMainNavigator().navigateTo(
                R.id.starsMyGoodsFragment,
                bundleOf("phoneNumber" to UserSession.getRegistrationPhone())
            )
        }
    }
}
