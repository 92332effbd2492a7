/*
 * Pays a scanned parking ticket with bonuses and provides the shared scanner-opening steps.
 * openScanner signs in, credits the stub card, switches to the parking tab, grants the camera and
 * taps scan. The test then hands a barcode frame to the analyzer, reads the ticket and the balance
 * widgets, pays, and checks the balance left on the stub.
 */
package com.zalderia.ui.parking

import android.Manifest
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ParkingTest {

    @Test
    fun scannedTicketIsPaidWithBonuses() {
        val activity = openScanner("9110002001", balance = 500.0, stars = 30.0)
        CameraFrames.show(activity, CameraFrames.of("123456789"))
        assertTrue(AppHarness.waitForText(activity, "Entry: "))
        val ticket = AppHarness.texts(activity)
        // The texts are joined into the assertion message, so a failure shows everything that was
        // on screen.
        assertTrue(ticket.toString(), ticket.containsAll(listOf("3 hours", "1 hour", "100 ₽", "200 bonuses")))
        // the balance widgets: each label with its balance
        assertTrue(ticket.toString(), ticket.containsAll(listOf("Bonus account", "500", "Star account", "30")))
        activity.findViewById<View>(R.id.parking_payment_type_bonuses).performClick()
        activity.findViewById<View>(R.id.parking_pay_button).performClick()
        assertTrue(AppHarness.waitForText(activity, "Exit until"))
        // The balance credited was 500. Paying the 200-bonus price leaves 500 − 200 = 300.
        assertEquals(300.0, StubBackend.card("79110002001")["balance"].asDouble, 0.0)
    }

    /**
     * Also used by ParkingRulesTest, so changes to the steps here affect both classes.
     */
    companion object {
        /** Signs in with bonuses on the card and opens the ticket scanner from the parking tab. */
        fun openScanner(phone: String, balance: Double = 0.0, stars: Double = 0.0): MainActivity {
            val activity = AppHarness.signIn(phone = phone).get()
            // The stub keys cards by the phone with a leading 7. For example, "9110002001" becomes
            // "79110002001".
            StubBackend.credit("7$phone", "balance", balance)
            StubBackend.credit("7$phone", "stars", stars)
            activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.parking
            AppHarness.idle()
            // The camera permission is granted before scan is tapped, so the tap opens the scanner
            // screen.
            shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
            activity.findViewById<View>(R.id.parking_scan_button).performClick()
            AppHarness.idle(1500)
            return activity
        }
    }
}
