/*
 * Covers parking tickets that fail or need more than one means of payment. Each test opens the
 * scanner through ParkingTest.openScanner with chosen bonus and star balances on the stub card. A
 * ticket is then either typed in by hand or shown to the camera analyzer as a generated barcode
 * frame. Payment outcomes are read from dialog texts, screen texts and the card balances left on
 * the stub.
 */
package com.zalderia.ui.parking

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.stubs.backend.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ParkingRulesTest {

    @Test
    fun typedTicketsThatCannotBePaidShowTheirDialogs() {
        val activity = ParkingTest.openScanner("9110002002")
        val link = activity.findViewById<TextView>(R.id.parking_scanner_dont_read_text)
        (link.text as Spanned).getSpans(0, link.length(), ClickableSpan::class.java)[0].onClick(link)
        AppHarness.idle()
        // Each typed number is paired with the dialog text it must bring up.
        for ((number, message) in listOf("000000000" to "Ticket not found", "123000999" to "The ticket is not activated",
                "999000111" to "The ticket is not valid")) {
            activity.findViewById<EditText>(R.id.parking_manual_input_edit_text_number).setText(number)
            activity.findViewById<View>(R.id.parking_manual_input_button_continue).performClick()
            assertTrue(number, AppHarness.waitUntil { AppHarness.dialogTexts().contains(message) })
            // The dialog is dismissed before the next number is typed, so each message is waited
            // for on its own.
            ShadowDialog.getLatestDialog().dismiss()
        }
    }

    @Test
    fun starsPayWhenTheyCoverThePrice() {
        val activity = ParkingTest.openScanner("9110002003", stars = 200.0)
        // A CODE_128 frame of the ticket number is handed to the analyzer that the scanner screen
        // has bound.
        CameraFrames.show(activity, CameraFrames.of("123456780"))
        assertTrue(AppHarness.waitForText(activity, "Entry: "))
        assertTrue(activity.findViewById<View>(R.id.parking_payment_type_stars).isEnabled)
        activity.findViewById<View>(R.id.parking_payment_type_stars).performClick()
        activity.findViewById<View>(R.id.parking_pay_button).performClick()
        assertTrue(AppHarness.waitForText(activity, "Exit until"))
        // The 200 stars credited drop to 0, so the star price paid here equals the full 200.
        assertEquals(0.0, StubBackend.card("79110002003")["stars"].asDouble, 0.0)
    }

    @Test
    fun bonusesShortOfThePriceAskToBindACard() {
        AppHarness.port
        StubBackend.feature("extraPayment", "enable")
        // With 199 stars, one short of the 200 above, the stars option stays disabled. The 50
        // bonuses fall short of the price, and no card is bound.
        val activity = ParkingTest.openScanner("9110002004", balance = 50.0, stars = 199.0)
        CameraFrames.show(activity, CameraFrames.of("123456781"))
        assertTrue(AppHarness.waitForText(activity, "Entry: "))
        assertFalse(activity.findViewById<View>(R.id.parking_payment_type_stars).isEnabled)
        activity.findViewById<View>(R.id.parking_payment_type_bonuses).performClick()
        activity.findViewById<View>(R.id.parking_pay_button).performClick()
        assertTrue(AppHarness.waitUntil { AppHarness.dialogTexts().contains("Bind a bank card to pay") })
    }

    @Test
    fun bonusesShortOfThePriceArePaidUpByTheBoundCard() {
        AppHarness.port
        StubBackend.feature("extraPayment", "enable")
        val activity = ParkingTest.openScanner("9110002005", balance = 50.0)
        // Here a bank card is bound, so the gap left by the 50 bonuses goes to the card after the
        // dialog's Continue. The whole balance is spent, ending at 0.
        StubBackend.bindCard("79110002005")
        CameraFrames.show(activity, CameraFrames.of("123456782"))
        assertTrue(AppHarness.waitForText(activity, "Entry: "))
        activity.findViewById<View>(R.id.parking_payment_type_bonuses).performClick()
        activity.findViewById<View>(R.id.parking_pay_button).performClick()
        assertTrue(AppHarness.waitUntil { AppHarness.dialogTexts().contains("The rest is paid by card") })
        AppHarness.tapDialog("Continue")
        assertTrue(AppHarness.waitForText(activity, "Exit until"))
        assertEquals(0.0, StubBackend.card("79110002005")["balance"].asDouble, 0.0)
    }
}
