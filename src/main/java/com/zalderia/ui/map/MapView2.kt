/*
 * Commands a map screen takes from its presenter: show place rules or errors, move or load the
 * camera, toggle a place's reserve button, and call, share or route to a place.
 */
package com.zalderia.ui.map

import com.google.android.gms.maps.CameraUpdate
import com.zalderia.staff.models.UserLocation
import com.zalderia.staff.room.tables.Place
import moxy.MvpView

interface MapView2 : MvpView {
    fun showPlaceRules(rules: String)
    fun moveToLocation(location: UserLocation?, defaultZoom: Boolean)
    fun showError(msg: String)
    fun moveCamera(cu: CameraUpdate)
    fun showReserveButton(place: Place)
    fun hideReserveButton()
    fun makeCall(phone: String)
    fun sharePlace(place: Place)
    fun navigateToPlace(place: Place)
    fun loadMap(cu: CameraUpdate?)
}
