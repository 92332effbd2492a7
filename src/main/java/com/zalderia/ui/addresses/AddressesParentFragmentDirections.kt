/*
 * Builds the navigation action from the places screen to booking: the factory wraps a place id in
 * a private NavDirections whose Bundle carries it under "placeId".
 */
package com.zalderia.ui.addresses

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalderia.barslona.R

class AddressesParentFragmentDirections private constructor() {
  private data class ActionPlacesToBookingFragment(
    val placeId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_places_to_bookingFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("placeId", this.placeId)
        return result
      }
  }

  companion object {
    fun actionPlacesToBookingFragment(placeId: Int): NavDirections =
        ActionPlacesToBookingFragment(placeId)
  }
}
