package com.zalderia.ui.map

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.zalderia.staff.room.tables.Place

/**
 * A place as a marker of the map's clusters.
 */
class PlaceItem(val place: Place) : ClusterItem {
    override fun getPosition(): LatLng = LatLng(place.lat, place.lng)

    override fun getTitle(): String? = place.title

    override fun getSnippet(): String = place.addressTextShort
}
