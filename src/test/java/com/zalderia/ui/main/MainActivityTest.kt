package com.zalderia.ui.main

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.service.geopush.LocationProviderChangedReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen of a signed-in user, with its card widget, pager and the bottom menu of the served config. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun tearDown() = AppHarness.close()

    @Test
    fun signedInStartShowsTheMainScreenAndTheConfiguredMenu() {
        val controller = AppHarness.signIn(phone = "9110005002")
        val main = controller.get()
        assertEquals(R.id.main, AppHarness.destination(main))
        assertTrue(AppHarness.waitForText(main, "0 bonuses"))
        assertTrue(AppHarness.texts(main).containsAll(listOf("News", "Cinema")))
        val menu = main.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
        assertEquals(listOf("Main", "Places", "Parking", "Profile", main.getString(R.string.bottom_menu_all)),
            (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // Made again, as at a turn: the main screen shows again, and one receiver still follows the location providers.
        val receivers = { shadowOf(main.application).registeredReceivers.count { it.broadcastReceiver is LocationProviderChangedReceiver } }
        val before = receivers()
        controller.recreate(); AppHarness.idle(1500)
        assertEquals(R.id.main, AppHarness.destination(controller.get()))
        assertEquals(before, receivers())
    }
}
