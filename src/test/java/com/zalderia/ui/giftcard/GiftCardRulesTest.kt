/*
 * Checks two refusals in the gift card flows, reaching the screens through
 * GiftCardTest.openCreating and ChooseGiftCardTest.openChoice. The first sends a gift above the
 * card's balance. It expects a phone format error, then an insufficient-funds dialog, and no
 * stored gift from the sender. The second leaves an unsaved choice and expects the previously
 * saved card to stay on the main screen.
 */
package com.zalderia.ui.giftcard

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.stubs.backend.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GiftCardRulesTest {

    @Test
    fun badPhoneAndAmountAboveTheBalanceAreRefused() {
        AppHarness.port
        // The feature switch is set on the stub backend before openCreating signs in.
        StubBackend.feature("extraPayment", "disable")
        val activity = GiftCardTest.openCreating("9110003003", balance = 1000.0)
        activity.findViewById<View>(R.id.gift_card_creating_button_enter_amount).performClick()
        // 1500 is above the 1000.0 credited by openCreating.
        activity.findViewById<EditText>(R.id.gift_card_creating_edit_text_amount).apply { requestFocus(); setText("1500") }
        activity.findViewById<View>(R.id.gift_card_creating_button_continue).performClick()
        AppHarness.idle()
        // A five-digit number fails the phone check.
        activity.findViewById<EditText>(R.id.gift_card_payment_edit_text_phone).setText("12345")
        activity.findViewById<View>(R.id.gift_card_payment_button_continue).performClick()
        assertTrue(AppHarness.waitForText(activity, "Invalid phone number"))
        activity.findViewById<EditText>(R.id.gift_card_payment_edit_text_phone).setText("79110003004")
        activity.findViewById<View>(R.id.gift_card_payment_button_continue).performClick()
        assertTrue(AppHarness.waitUntil { AppHarness.dialogTexts().contains("Insufficient funds") })
        // No gift record may carry the sender's number with its leading 7.
        assertTrue(StubBackend.records("giftCards").none { it["sender"].asString == "79110003003" })
    }

    @Test
    fun leavingAnUnsavedChoiceAsksAndKeepsTheSavedCard() {
        val activity = ChooseGiftCardTest.openChoice("9110003010")
        ChooseGiftCardTest.cards(activity).first { it.findViewById<TextView>(R.id.gift_card_balance).text == "700" }.performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        AppHarness.idle()
        assertTrue(AppHarness.dialogTexts().contains("Selection not saved"))
        AppHarness.tapDialog("Close")
        assertTrue(AppHarness.waitUntil { AppHarness.destination(activity) == R.id.main })
        // 300 is the balance of the card saved before, not the 700 card picked and left unsaved.
        assertTrue(AppHarness.texts(activity).contains("300"))
    }
}
