package com.zalderia.ui.main

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main screen of a signed-in user, with its card widget, pager and the bottom menu of the served config. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun tearDown() = AppHarness.close()

    @Test
    fun signedInStartShowsTheMainScreenAndTheConfiguredMenu() {
        val main = AppHarness.signIn(phone = "9110005002").get()
        assertEquals(R.id.main, AppHarness.destination(main))
        assertTrue(AppHarness.waitForText(main, "0 bonuses"))
        assertTrue(AppHarness.texts(main).containsAll(listOf("News", "Cinema")))
        val menu = main.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
        assertEquals(listOf("Main", "Places", "Parking", "Profile", main.getString(R.string.bottom_menu_all)),
            (0 until menu.size()).map { menu.getItem(it).title.toString() })
    }
}
