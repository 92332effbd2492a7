/*
 * Contract for receiving place lists under a key and hiding errors.
 */
package com.zalderia.ui.addresses

import com.zalderia.base.mvp.view.ErrorView
import com.zalderia.staff.room.tables.Place

interface PlacesView : ErrorView {
    fun hideError()

    fun updatePlaces(key: String, places: List<Place>)
}
