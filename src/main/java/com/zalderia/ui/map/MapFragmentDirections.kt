package com.zalderia.ui.map

import androidx.navigation.NavDirections
import com.zalderia.ui.addresses.AddressesParentFragmentDirections

class MapFragmentDirections private constructor() {
  companion object {
    /**
     * The place's booking, through the same global action as from the places list.
     */
    fun actionMapToDetail(placeId: Int): NavDirections =
        AddressesParentFragmentDirections.actionPlacesToBookingFragment(placeId)
  }
}
