/*
 * Drives the special-offers screen for one signed-in phone. The main screen's banner opens the
 * offer, the activation control is pressed twice with a confirmation each time, and the share
 * button is pressed last. After each activation press, the switch on screen and the offer's active
 * flag, read back over HTTP with the app's stored credentials, must both match the expected state.
 */
package com.zalderia.ui.specialoffers

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class SpecialOffersTest {

    @Test
    fun offerIsActivatedDeactivatedAndShared() {
        val activity = AppHarness.signIn(phone = "9110005001").get()
        activity.findViewById<View>(R.id.special_offers_banner).performClick()
        assertTrue(AppHarness.waitForText(activity, "Double bonuses in your birthday week"))
        assertTrue(AppHarness.texts(activity).containsAll(listOf("Happy birthday", "Once a year")))
        val switch = activity.findViewById<CompoundButton>(R.id.specialSwitchActivation)
        // Each press flips the activation, so expecting true and then false needs the offer to
        // start inactive for this phone.
        for (active in listOf(true, false)) {
            activity.findViewById<View>(R.id.specialChangeActivation).performClick()
            AppHarness.idle()
            // Each press raises a confirmation dialog, and nothing changes until "Continue" is
            // tapped.
            AppHarness.tapDialog("Continue")
            assertTrue(AppHarness.waitUntil { switch.isChecked == active })
            assertEquals(active, activeOnTheServer(activity))
        }
        activity.findViewById<View>(R.id.specialShare).performClick()
        // The share button starts a chooser. The intent it wraps is held in EXTRA_INTENT, and that
        // intent carries the shared text.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Happy birthday\nDouble bonuses"))
    }

    /** Whether the stand-in holds offer 1 as activated for the signed-in user (asked with the app's credentials). */
    private fun activeOnTheServer(activity: MainActivity): Boolean {
        val prefs = activity.getSharedPreferences("preferences", 0)
        // Basic auth takes phone:password, and a missing preference becomes an empty part, e.g.
        // ":secret".
        val login = prefs.getString("registrationPhone", "") + ":" + prefs.getString("registrationPassword", "")
        val c = URL("http://127.0.0.1:${AppHarness.port}/mobile/rest/specialUnits").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(login.toByteArray()))
        // Reads the active flag of the object whose id is exactly 1. The following comma rules out
        // ids like 10, and [^}] keeps the match inside one object, e.g.
        // {"id":1,"title":"x","active":true} gives true.
        return Regex("\"id\":1,[^}]*\"active\":(true|false)").find(c.inputStream.bufferedReader().readText())!!.groupValues[1] == "true"
    }
}
