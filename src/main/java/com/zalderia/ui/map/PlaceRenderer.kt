/*
 * Renders the map's clustered places: each single place is a default pin in the hue of
 * markerColor, with the place's title and short address, and every cluster is filled with
 * clusterColor whatever its size.
 */
package com.zalderia.ui.map

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Draws single places as markers tinted with markerColor and groups in circles of clusterColor.
 */
class PlaceRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<PlaceItem>,
    @ColorRes markerColor: Int,
    @ColorRes clusterColor: Int
) : DefaultClusterRenderer<PlaceItem>(context, map, clusterManager) {

    /**
     * defaultMarker takes only a hue, so the resource color is converted to HSV and just its hue
     * (index 0, 0 to 360) is kept; its saturation and value are dropped.
     */
    private val markerHue = FloatArray(3).also {
        Color.colorToHSV(ContextCompat.getColor(context, markerColor), it)
    }[0]

    private val clusterColorValue = ContextCompat.getColor(context, clusterColor)

    override fun onBeforeClusterItemRendered(item: PlaceItem, markerOptions: MarkerOptions) {
        markerOptions.title(item.title)
            .snippet(item.snippet)
            .icon(BitmapDescriptorFactory.defaultMarker(markerHue))
    }

    override fun getColor(clusterSize: Int): Int = clusterColorValue
}
