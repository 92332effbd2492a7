/*
 * Covers the three agreementType programmes set in StubBackend's params: linking an existing
 * plastic card, binding a bank card as the card, and restoring a registration that has a phone but
 * no card yet. Each test sets its programme first, and the After method resets it to bonusCard
 * because the config object is shared between tests. Results are checked on screen and also by
 * reading the account back from StubBackend with the login the app stored.
 */
package com.zalderia.ui.auth

import android.view.View
import android.widget.CheckBox
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalderia.AppHarness
import com.zalderia.AppHarness.destination
import com.zalderia.AppHarness.dialogTexts
import com.zalderia.barslona.R
import com.zalderia.staff.utils.prefs.PreferenceManager
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.ui.auth.AuthSteps.account
import com.zalderia.ui.auth.AuthSteps.click
import com.zalderia.ui.auth.AuthSteps.find
import com.zalderia.ui.auth.AuthSteps.signUp
import com.zalderia.ui.auth.AuthSteps.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The plastic-card and bank-card programmes, and restoring a registration. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    /**
     * AppHarness.port is read before StubBackend.config() is used. Gson's addProperty replaces any
     * existing value under the same name.
     */
    private fun programme(type: String) = AppHarness.port.let { StubBackend.config() }.getAsJsonObject("params").addProperty("agreementType", type)

    /**
     * This runs after every test, including a failed one, so the next test always starts with the
     * bonusCard programme.
     */
    @After
    fun bonusCardProgramme() = programme("bonusCard")

    @Test
    fun existingPlasticCardIsLinked() {
        programme("plasticCard")
        val a = signUp("9110060101", button = R.id.authStartPlasticCardExistButton)
        AppHarness.waitUntil { a.findViewById<View>(R.id.auth_loading_card_number_text) != null }
        type(a, R.id.auth_loading_card_number_text, "7000111122223333")
        // A wrong RRN comes first: the error dialog must appear, and the screen must stay open so
        // the field can be retyped.
        type(a, R.id.auth_loading_card_rrn_text, "1234567890123457")
        click(a, R.id.auth_loading_card_button, 1000)
        assertTrue(dialogTexts().contains(a.getString(R.string.error_create_card_with_check_incorrect_rrn)))
        type(a, R.id.auth_loading_card_rrn_text, "1234567890123456")
        click(a, R.id.auth_loading_card_button)
        // The result of waitUntil is asserted, so the test fails if the finish screen never opens.
        assertTrue(AppHarness.waitUntil { destination(a) == R.id.authFinishFragment })
        assertTrue(AppHarness.waitForText(a, "350.00"))
        // The linked card number is read back from the account rather than only from the screen.
        assertEquals("7000111122223333", account("cards/mycard")["cardNum"].asString)
        // the salt is stored before the finish screen opens
        assertEquals(account("cards/mycard/salt")["text"].asString, GlobalContext.get().get<PreferenceManager>().getString("buildCheck", ""))
    }

    @Test
    fun bankCardIsBoundAsTheCard() {
        programme("bankCard")
        val a = signUp("9110060102")
        AppHarness.waitUntil { a.findViewById<View>(R.id.auth_bankcard_number) != null }
        type(a, R.id.auth_bankcard_number, "4111111111111111")
        click(a, R.id.next_button)
        assertTrue(AppHarness.waitForText(a, a.getString(R.string.your_card_binded)))
        // single() fails unless exactly one bound card exists, and the stored mask keeps the first
        // six and last four digits.
        assertEquals("411111******1111", account("extraPayment/card")["cards"].asJsonArray.single().asJsonObject["cardMask"].asString)
    }

    @Test
    fun registrationWithoutCardIsRestored() {
        programme("bankCard")
        val a = AuthSteps.authStart()
        click(a, R.id.authStartCardExistButton)
        type(a, R.id.auth_send_phone_number_text, "9110060103")
        a.findViewById<CheckBox>(R.id.auth_send_phone_number_checkbox).isChecked = true
        click(a, R.id.auth_send_phone_number_button)
        AuthSteps.enterCode(a, "9110060103")
        // the phone is known and no card is made yet when the app starts again; the main tab restores
        programme("bonusCard")
        val main = AppHarness.launch().get().also { AppHarness.idle(1500) }
        // find walks the whole view tree because the bottom menu and its "Main" item are matched
        // by type and title rather than by id.
        val menu = find(main.window.decorView) { it is BottomNavigationView }!!
        find(menu) { it is BottomNavigationItemView && it.itemData?.title == "Main" }!!.performClick()
        assertTrue(AppHarness.waitUntil { destination(main) == R.id.authFinishFragment })
        // The card mask is read from the account, so the check holds whatever mask StubBackend
        // issues.
        assertTrue(AppHarness.waitForText(main, account("cards/mycard")["cardMask"].asString))
    }
}
