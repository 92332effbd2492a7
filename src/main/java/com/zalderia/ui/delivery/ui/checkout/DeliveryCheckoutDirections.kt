/*
 * Holds the single navigation action from checkout to the delivery finish screen. The constructor
 * is private, so callers use the companion function.
 */
package com.zalderia.ui.delivery.ui.checkout

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.barslona.R

class DeliveryCheckoutDirections private constructor() {
    companion object {
        fun actionCheckoutToDeliveryFinish(): NavDirections =
            ActionOnlyNavDirections(R.id.action_checkout_fragment_to_deliveryFinishFragment)
    }
}
