package com.zalderia.ui.addresses

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalderia.barslona.R

class AddressesParentFragmentDirections private constructor() {
  /**
   * The bundle key must match the argument name the booking destination reads.
   */
  private data class ActionPlacesToBookingFragment(
    val placeId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_places_to_bookingFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("placeId", this.placeId)
        return result
      }
  }

  companion object {
    /**
     * Instances are created only through this factory.
     */
    fun actionPlacesToBookingFragment(placeId: Int): NavDirections =
        ActionPlacesToBookingFragment(placeId)
  }
}
