/*
 * Creates a gift card from the main screen's banner and checks both the share screen and the stub
 * backend's records. openCreating credits the signed-in card with the given balance after sign-in,
 * then waits for the background choice screen. The test picks the first preset amount, enters a
 * formatted phone and a message, and expects the sender's balance to fall by the gift's amount.
 */
package com.zalderia.ui.giftcard

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GiftCardTest {

    @Test
    fun giftCardIsCreatedForThePhoneAndShared() {
        val activity = openCreating("9110003001", balance = 1000.0)
        // The first preset amount is 500 here, as the sender's balance falling from 1000.0 to
        // 500.0 shows.
        activity.findViewById<RecyclerView>(R.id.gift_card_creating_recycler_amounts).getChildAt(0).performClick()
        activity.findViewById<View>(R.id.gift_card_creating_button_continue).performClick()
        AppHarness.idle()
        // The phone is typed with spaces, brackets, dashes and a leading 8; the share screen must
        // show it as 11 digits starting with 7.
        activity.findViewById<EditText>(R.id.gift_card_payment_edit_text_phone).setText("8 (911) 000-30-02")
        activity.findViewById<EditText>(R.id.gift_card_payment_edit_text_congratulation).setText("Happy birthday")
        activity.findViewById<View>(R.id.gift_card_payment_button_continue).performClick()
        assertTrue(AppHarness.waitUntil { activity.findViewById<View>(R.id.share_gift_card_button) != null })
        assertTrue(AppHarness.texts(activity).contains("79110003002"))
        assertEquals(500.0, StubBackend.card("79110003001")["balance"].asDouble, 0.0)
        val sent = StubBackend.records("giftCards").single { it["sender"].asString == "79110003001" }
        // The stored gift holds its balance as the string 500.
        assertEquals("500", sent["balance"].asString)
        assertEquals("Happy birthday", sent["congratulation"].asString)
    }

    companion object {
        /** Signs in with bonuses on the card and opens the gift card creating screen from the main screen's gift card widget. */
        fun openCreating(phone: String, balance: Double): MainActivity {
            AppHarness.port
            StubBackend.feature("starBonuses", "disable")
            val activity = AppHarness.signIn(phone = phone).get()
            // The card is keyed by the phone with a leading 7, the same form the backend records
            // use elsewhere in these tests.
            StubBackend.credit("7$phone", "balance", balance)
            activity.findViewById<View>(R.id.gift_card_banner_send_btn).performClick()
            AppHarness.waitForText(activity, "Choose a background")
            return activity
        }
    }
}
