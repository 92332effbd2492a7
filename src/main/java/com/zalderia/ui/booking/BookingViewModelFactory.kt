/*
 * Builds a BookingViewModel for the stored placeId whatever modelClass is requested, and casts it
 * unchecked to the requested type.
 */
package com.zalderia.ui.booking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates [BookingViewModel] instances for the given place.
 */
class BookingViewModelFactory(
    private val placeId: Int
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BookingViewModel(placeId) as T
}
