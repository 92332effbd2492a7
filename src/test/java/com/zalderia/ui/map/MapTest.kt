package com.zalderia.ui.map

import android.view.View
import android.widget.TextView
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.ui.addresses.PlacesSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The map screen loads the places into its clusters and marker sheet (Google's map is a host). */
@RunWith(RobolectricTestRunner::class)
class MapTest {
    @After fun tearDown() = AppHarness.close()

    @Test
    fun mapLoadsPlacesIntoClustersAndMarkerSheet() {
        val activity = PlacesSteps.signedIn("9110007101", "main", "places_map")
        PlacesSteps.tab(activity, R.id.places_map)
        val map = PlacesSteps.screen(activity) as MapFragment
        assertTrue(AppHarness.waitUntil { map.presenter.placesLivaData.value?.size == 3 })
        val items = map.presenter.placesLivaData.value!!.map { PlaceItem(it) }
        assertEquals(59.9362, items.first { it.title == "Pizza Nord" }.position.latitude, 1e-6)

        // A marker tap: the cluster manager hands its item to the sheet (the map itself doesn't render here).
        MapFragment::class.java.getDeclaredMethod("selectItem", PlaceItem::class.java)
            .apply { isAccessible = true }.invoke(map, items.first { it.title == "Pizza Nord" })
        AppHarness.idle(1000)
        assertEquals("Floor 2", activity.findViewById<TextView>(R.id.place_rules).text.toString())
        assertTrue(AppHarness.texts(activity).contains("Pizza Nord"))
        activity.findViewById<View>(R.id.reserve_button).performClick()
        AppHarness.idle(1000)
        assertEquals(R.id.bookingFragment, AppHarness.destination(activity))
    }
}
