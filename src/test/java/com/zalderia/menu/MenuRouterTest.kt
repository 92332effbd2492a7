/*
 * Checks under Robolectric that the bottom navigation's "All" tab sends each kind of configured
 * menu item to its target. Before sign-in, the test adds two tabs to the menu config that
 * StubBackend serves. It then reopens the "All" destination for each item, clicks the item by
 * title, and inspects either the navigation destination or the next started activity. Later tests
 * share that config object, so the finally block puts back a deep copy taken at the start,
 * whatever the assertions do.
 */
package com.zalderia.menu

import android.content.Intent
import android.webkit.WebView
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.zalderia.AppHarness
import com.zalderia.barslona.BuildConfig
import com.zalderia.barslona.R
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.ui.activities.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 20: the "all" tab lists the server-configured menu, and each kind of item opens what MenuRouter says. */
@RunWith(RobolectricTestRunner::class)
class MenuRouterTest {
    @After
    fun tearDown() = AppHarness.close()

    @Test
    fun eachKindOfMenuItemOpensItsTarget() {
        val site = "http://127.0.0.1:${AppHarness.port}"
        val menu = StubBackend.config().getAsJsonObject("menu")
        // The tabs added below mutate the same JsonObject that StubBackend serves, so putting back
        // the original reference would not undo them; a deep copy is needed.
        val served = menu.deepCopy()
        try {
            menu.getAsJsonArray("tabs").apply {
                // The two added items differ in type, and each is checked later by its title; both
                // links point at the local port so the loaded URL can be compared exactly.
                add(JsonParser.parseString("""{"id":20,"type":2,"title":"Rules","stringId":"rules","link":"$site/rules"}"""))
                add(JsonParser.parseString("""{"id":21,"type":0,"title":"Programme","stringId":"bonus_program","link":"$site/programme"}"""))
            }
            // The tabs are added before signIn so that the signed-in screen is built from the
            // changed config.
            val main = AppHarness.signIn(phone = "9110005003").get()
            val bottom = main.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu as MenuBuilder
            fun open(title: String): Intent? {
                // performItemAction on the MenuBuilder selects the "All" item as a tap would, and
                // first throws if no item has that title. The helper reselects "All" on every call
                // because the previous item may have navigated away from it.
                bottom.performItemAction((0 until bottom.size()).map(bottom::getItem).first { it.title == "All" }, 0)
                AppHarness.idle()
                assertEquals(R.id.navigation_menu_all, AppHarness.destination(main))
                AppHarness.clickText(main, title)
                // nextStartedActivity is null when a click only navigates inside the app, so the
                // helper returns a nullable Intent.
                return shadowOf(main).nextStartedActivity
            }

            open("Contacts")
            assertEquals(R.id.contacts, AppHarness.destination(main))
            // the stand-in's config serves the about item: the app's name and version
            open("About")
            assertEquals(R.id.about, AppHarness.destination(main))
            assertTrue(AppHarness.texts(main).containsAll(listOf("Zalderia", "Version ${BuildConfig.VERSION_NAME}")))
            open("How to get here")!!.let {
                assertEquals(Intent.ACTION_VIEW, it.action)
                assertEquals("geo:59.936,30.315", it.dataString)
            }
            // The intent started by the Rules item is used to build a fresh WebViewActivity, so
            // its toolbar title and loaded URL can be checked.
            val web = Robolectric.buildActivity(WebViewActivity::class.java, open("Rules")).setup().get()
            assertEquals("Rules", web.supportActionBar!!.title)
            assertEquals("$site/rules", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
            open("Programme")!!.let {
                assertEquals(WebViewActivity::class.java.name, it.component!!.className)
                assertEquals("$site/programme", it.getStringExtra(WebViewActivity.EXTRA_URL))
            }
        } finally {
            // Puts the saved copy back under "menu", replacing the mutated object.
            StubBackend.config().add("menu", served)
        }
    }
}
