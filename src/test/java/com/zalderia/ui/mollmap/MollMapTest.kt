package com.zalderia.ui.mollmap

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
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
import org.robolectric.Shadows.shadowOf

/** The mall map page loads, gets the places, and a firm picked in the page opens the place sheet. */
@RunWith(RobolectricTestRunner::class)
class MollMapTest {
    @After fun tearDown() = AppHarness.close()

    @Test
    fun mallMapGetsPlacesAndPickedFirmOpensSheet() {
        val activity = PlacesSteps.signedIn("9110007401", "main", "shopping_center_map", params = mapOf("mollMapUrl" to "70000001"))
        PlacesSteps.tab(activity, "shopping_center_map")
        assertEquals(R.id.mollMapFragment, AppHarness.destination(activity))
        val web = activity.findViewById<WebView>(R.id.web_view)
        assertTrue(AppHarness.waitUntil { shadowOf(web).lastLoadedUrl == MollMapFragment.MAP_FILE })

        // The page (a WebView is a host here) finishes loading: the app hands it the complex and the partners' firms.
        val client = shadowOf(web).webViewClient as WebViewClient
        client.onPageFinished(web, MollMapFragment.MAP_FILE)
        val load = shadowOf(web).lastLoadedUrl
        assertTrue(load, load.startsWith("javascript:loadMap('70000001',") && load.contains("'1001':") && load.contains("'1003':"))
        client.shouldInterceptRequest(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(MollMapFragment.MAP_FILE)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

        // The page's script calls the bridge when a firm is tapped.
        val bridge = shadowOf(web).getJavascriptInterface("Callback")
        bridge.javaClass.getDeclaredMethod("onFirmSelected", String::class.java).apply { isAccessible = true }.invoke(bridge, "1002")
        AppHarness.idle(1500)
        assertEquals("Pizza Nord", activity.findViewById<TextView>(R.id.place_name).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.reserve_button).visibility)
    }
}
