/*
 * Builds navigation actions from the barcode screen: to the bank card screen with an OpenStates
 * value, or to a special offer by its id.
 */
package com.zalderia.ui.qrcode.barcode

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalderia.barslona.R
import com.zalderia.ui.profile.bankcard.OpenStates

class BarcodeFragmentDirections private constructor() {
    /**
     * As data classes, two actions with equal arguments are equal; the enum is passed as a
     * Serializable under "openState".
     */
    private data class ActionToBankCard(val openState: OpenStates) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_bank_card

        override fun getArguments(): Bundle = Bundle().apply { putSerializable("openState", openState) }
    }

    private data class ActionToSpecialOffer(val specialOfferId: Long) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_special_offer

        override fun getArguments(): Bundle = Bundle().apply { putLong("specialOfferId", specialOfferId) }
    }

    companion object {
        fun actionToBankCard(openState: OpenStates): NavDirections = ActionToBankCard(openState)

        fun actionToSpecialOffer(specialOfferId: Long): NavDirections = ActionToSpecialOffer(specialOfferId)
    }
}
