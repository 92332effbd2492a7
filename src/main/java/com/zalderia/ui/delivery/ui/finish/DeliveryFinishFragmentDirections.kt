/*
 * Wraps the navigation action from the finish screen to the restaurants screen in a NavDirections
 * object that carries no arguments.
 */
package com.zalderia.ui.delivery.ui.finish

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.barslona.R

class DeliveryFinishFragmentDirections {
    companion object {
        fun actionToRestaurants(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_finish_to_restaurants)
        }
    }
}
