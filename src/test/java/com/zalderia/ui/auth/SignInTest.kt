/*
 * Walks sign-in and registration through the auth screens as a user would, using StubBackend both
 * to prepare accounts and to check what the app sent. An existing customer signs in with phone and
 * SMS code and sees the balance. A new user creates a bonus card, and the profile form refuses a
 * malformed email before accepting a good one. The phone screen enforces the number length, the
 * consent box, the correct code and a resend cooldown. sendPhone fills and submits the phone step,
 * so callers must already be on that screen.
 */
package com.zalderia.ui.auth

import android.widget.CheckBox
import com.zalderia.AppHarness
import com.zalderia.AppHarness.clickText
import com.zalderia.AppHarness.dialogTexts
import com.zalderia.barslona.R
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.ui.auth.AuthSteps.account
import com.zalderia.ui.auth.AuthSteps.authStart
import com.zalderia.ui.auth.AuthSteps.click
import com.zalderia.ui.auth.AuthSteps.createCard
import com.zalderia.ui.auth.AuthSteps.customer
import com.zalderia.ui.auth.AuthSteps.enterCode
import com.zalderia.ui.auth.AuthSteps.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Sign-in with phone and SMS code, a new bonus card, profile completion. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * The checkbox is set directly rather than clicked, so each call states consent explicitly;
     * the 1000 ms idle gives the request time to finish.
     */
    private fun sendPhone(a: android.app.Activity, phone: String, agree: Boolean = true) {
        type(a, R.id.auth_send_phone_number_text, phone)
        a.findViewById<CheckBox>(R.id.auth_send_phone_number_checkbox).isChecked = agree
        click(a, R.id.auth_send_phone_number_button, 1000)
    }

    @Test
    fun customerSignsInWithPhoneAndCode() {
        customer("9110060001")
        // The credit is added before the app starts, so the balance must appear on the first load.
        StubBackend.credit("79110060001", "balance", 120.0)
        val a = authStart()
        click(a, R.id.authStartCardExistButton)
        sendPhone(a, "9110060001")
        enterCode(a, "9110060001")
        val main = AppHarness.follow(a).get()
        // The credited 120.0 is expected to show as "120 bonuses".
        assertTrue(AppHarness.waitForText(main, "120 bonuses"))
    }

    @Test
    fun newCustomerCreatesBonusCard() {
        val a = createCard("9110060002")
        val card = account("cards/mycard")
        assertEquals("Anna", card["firstName"].asString)
        // A new card shows its mask next to a balance of 0.00.
        assertTrue(AppHarness.texts(a).containsAll(listOf(card["cardMask"].asString, "0.00")))
    }

    @Test
    fun profileIsCompletedAfterRegistration() {
        val a = createCard("9110060003")
        click(a, R.id.authFinishOpenProfileButton, 1000)
        type(a, R.id.auth_profile_surname_text, "Petrova")
        type(a, R.id.auth_profile_email_text, "anna@example")
        // Clicking the text of the yes string answers the form's question, and the associationList
        // check below expects its value to be true.
        clickText(a, a.getString(R.string.yes))
        click(a, R.id.auth_profile_button_send)
        // The first email has no top-level part and must raise the error dialog; the corrected one
        // below is accepted and saved.
        assertTrue(dialogTexts().contains(a.getString(R.string.error_reg_email)))
        type(a, R.id.auth_profile_email_text, "anna@example.org")
        click(a, R.id.auth_profile_button_send, 1500)
        val card = account("cards/mycard")
        assertEquals("Petrova" to "anna@example.org", card["lastName"].asString to card["email"].asString)
        assertEquals("true", account("associationList")["parameters"].asJsonArray[0].asJsonObject["value"].asString)
        AppHarness.follow(a) // the app starts again
    }

    @Test
    fun phoneConsentCodeAndCooldownRules() {
        val a = authStart()
        click(a, R.id.authStartCardExistButton)
        // Five digits are too few for a phone number.
        sendPhone(a, "91100", agree = true)
        assertTrue(dialogTexts().contains(a.getString(R.string.error_reg_incorrect_phone)))
        sendPhone(a, "9110060004", agree = false)
        assertTrue(dialogTexts().contains(a.getString(R.string.error_reg_need_to_agree)))
        sendPhone(a, "9110060004")
        enterCode(a, "9110060004", code = "00000")
        assertTrue(dialogTexts().contains(a.getString(R.string.error_incorrect_code)))
        // No all-digit text may remain after the wrong code. Because firstOrNull falls back to "",
        // the check also passes when there is no such text at all.
        assertEquals("", AppHarness.texts(a).firstOrNull { it.all(Char::isDigit) } ?: "")
        // a second code for the same phone within 60 s is refused
        a.onBackPressed()
        AppHarness.idle()
        sendPhone(a, "9110060004")
        // The refusal appears as a toast, not a dialog.
        assertEquals(a.getString(R.string.error_try_again_later), ShadowToast.getTextOfLatestToast())
        // outbox holds the codes that were sent, and only the first request for this phone
        // produced one.
        assertEquals(1, StubBackend.outbox().count { it.phone == "79110060004" })
    }
}
