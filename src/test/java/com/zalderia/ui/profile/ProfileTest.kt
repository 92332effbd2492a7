/*
 * Exercises the profile tab's pages: personal data, bound bank cards and notification switches,
 * plus the signed-out case. profileTab opens the bottom menu's Profile item and then one inner tab
 * by its string resource, idling after each tap. Values the screens save are checked on the stub
 * account through AuthSteps.account. Persistence is checked by launching a new main activity and
 * reading the same tab again. The bank-card flow runs the bank form through the stub over HTTP and
 * feeds the redirect back into the web view activity. That activity's result is then returned to
 * the main activity.
 */
package com.zalderia.ui.profile

import android.Manifest
import android.location.LocationManager
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalderia.AppHarness
import com.zalderia.AppHarness.clickText
import com.zalderia.AppHarness.dialogTexts
import com.zalderia.barslona.R
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.ui.activities.MainActivity
import com.zalderia.ui.activities.WebViewNoCustomTab
import com.zalderia.ui.auth.AuthSteps.authStart
import com.zalderia.ui.auth.AuthSteps.account
import com.zalderia.ui.auth.AuthSteps.click
import com.zalderia.ui.auth.AuthSteps.find
import com.zalderia.ui.auth.AuthSteps.signedIn
import com.zalderia.ui.auth.AuthSteps.type
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My profile, bound bank cards, notification settings. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /** The bottom menu's profile tab, then one of its tabs by title. */
    private fun profileTab(a: MainActivity, tab: Int) {
        val menu = find(a.window.decorView) { it is BottomNavigationView }!!
        // The Profile item is matched by its menu title, not by its id.
        find(menu) { it is BottomNavigationItemView && it.itemData?.title == "Profile" }!!.performClick()
        AppHarness.idle(1500)
        // The inner tab is found by its label text, and the label's parent view is the one
        // clicked.
        find(a.window.decorView) { it is android.widget.TextView && it.text == a.getString(tab) }!!.let { (it.parent as View).performClick() }
        AppHarness.idle(1500)
    }

    @Test
    fun profileIsEditedAndKept() {
        val a = signedIn("9110160001").get()
        profileTab(a, R.string.profile_tab)
        type(a, R.id.profile_surname_text, "Petrova")
        // "anna@" has no domain, so saving must show the email error and keep the user on the
        // form.
        type(a, R.id.profile_email_text, "anna@")
        type(a, R.id.profile_birthday_text, "01.02.1990")
        // Confirms the prompt that offers the yes answer before saving.
        clickText(a, a.getString(R.string.yes))
        click(a, R.id.profile_button_save_profile)
        assertTrue(AppHarness.texts(a).contains(a.getString(R.string.profile_email_error)))
        type(a, R.id.profile_email_text, "anna@example.org")
        click(a, R.id.profile_button_save_profile, 1500)
        val card = account("cards/mycard")
        assertEquals(listOf("Petrova", "anna@example.org", "01.02.1990"), listOf("lastName", "email", "birthDate").map { card[it].asString })
        // Reads the value of the first parameter in the account's association list, as saved with
        // the profile.
        assertEquals("true", account("associationList")["parameters"].asJsonArray[0].asJsonObject["value"].asString)
        // after a restart the profile shows what was saved, and the birthday is set once
        val again = AppHarness.launch().get().also { AppHarness.idle(1500) }
        profileTab(again, R.string.profile_tab)
        assertTrue(AppHarness.texts(again).containsAll(listOf("Petrova", "anna@example.org", "01.02.1990")))
        click(again, R.id.profile_birthday_text)
        // Once a birthday is stored, tapping the field opens a dialog saying it cannot be edited.
        assertTrue(dialogTexts().contains(again.getString(R.string.error_birthday_field_not_editable)))
    }

    @Test
    fun bankCardIsBoundAndLimited() {
        AppHarness.port.also { StubBackend.feature("extraPayment", "enable") }
        val app = signedIn("9110160002")
        val a = app.get()
        profileTab(a, R.string.profile_bank_card_tab)
        click(a, R.id.profile_bank_cards_button_add_bank_card, 1500)
        // The add-card tap starts the bank form for a result. Its intent is kept so the result can
        // be returned to it later.
        val form = shadowOf(a).nextStartedActivityForResult.intent
        // the bank's form, filled in by the user, leads back to the app's zalderia: scheme
        val url = form.extras!!.keySet().mapNotNull { form.getStringExtra(it) }.first { it.startsWith("http") }
        // Redirects are not followed, so the stub's redirect target stays readable from the
        // Location header.
        val post = (URL(url).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false; requestMethod = "POST"; doOutput = true
            outputStream.use { it.write("pan=4111111111111111&holder=ANNA&expiry=12/30".toByteArray()) }
        }
        val back = post.getHeaderField("Location")
        // the web view covers the app until it comes back with the result
        app.pause().stop()
        val web = Robolectric.buildActivity(WebViewNoCustomTab::class.java, form).setup().get()
        val view = find(web.window.decorView) { it is WebView } as WebView
        // Loading the redirect target in the web view client ends the web activity with its
        // result, which is then handed back to the paused main activity.
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, back)
        assertTrue(web.isFinishing)
        shadowOf(a).receiveResult(form, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        app.restart().resume()
        // "1111" is the last four digits of the number 4111111111111111 posted to the form.
        assertTrue(AppHarness.waitForText(a, "1111"))
        a.findViewById<View>(R.id.bank_card_recycler).findViewById<View>(R.id.bank_card_button_change).performClick()
        AppHarness.idle(1500)
        // a limit that is not whole is refused with the screen's error, and nothing is sent
        type(a, R.id.bank_card_limit, "12.5")
        click(a, R.id.change_bank_card_button_save, 1500)
        assertTrue(AppHarness.texts(a).contains(a.getString(R.string.profile_empty_text_error)))
        // The limit on the stub is still −1, which shows the refused 12.5 never reached it.
        assertEquals(-1, account("extraPayment/card")["cards"].asJsonArray[0].asJsonObject["limitPay"].asInt)
        type(a, R.id.bank_card_limit, "500")
        click(a, R.id.change_bank_card_button_save, 1500)
        // A whole limit of 500 is saved and read back as 500.
        assertEquals(500, account("extraPayment/card")["cards"].asJsonArray[0].asJsonObject["limitPay"].asInt)
    }

    @Test
    fun boundCardIsDeleted() {
        AppHarness.port.also { StubBackend.feature("extraPayment", "enable") }
        // The card is bound on the stub after sign-in, so a fresh launch is needed for the list to
        // load it.
        signedIn("9110160004")
        StubBackend.bindCard("79110160004")
        val a = AppHarness.launch().get().also { AppHarness.idle(1500) }
        profileTab(a, R.string.profile_bank_card_tab)
        assertTrue(AppHarness.waitForText(a, "1111"))
        a.findViewById<View>(R.id.bank_card_recycler).findViewById<View>(R.id.bank_card_button_change).performClick()
        AppHarness.idle(1500)
        click(a, R.id.change_bank_card_button_delete)
        AppHarness.tapDialog(a.getString(R.string.yes))
        AppHarness.idle(1500)
        // Confirming the delete empties the stub's card list, and the last four digits disappear
        // from the screen.
        assertEquals(0, account("extraPayment/card")["cards"].asJsonArray.size())
        assertFalse(AppHarness.texts(a).any { it.contains("1111") })
    }

    @Test
    fun notificationSwitchesAreStored() {
        val a = signedIn("9110160003").get()
        profileTab(a, R.string.profile_settings_tab)
        val switches = mutableListOf<CompoundButton>()
        // The predicate always returns false, so the search keeps walking and collects every shown
        // switch in view order.
        find(a.window.decorView) { if (it is CompoundButton && it.isShown) switches += it; false }
        // The first two shown switches are taken as push and geo. Fewer than two would fail here.
        val (push, geo) = switches
        push.performClick()
        // geo-push asks for the location first
        geo.performClick()
        AppHarness.idle()
        AppHarness.tapDialog(a.getString(R.string.action_continue))
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(a).lastRequestedPermission.requestedPermissions.first())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The switch is reset after the permission prompt, so the next click turns geo on with the
        // permission now held.
        geo.isChecked = false
        geo.performClick()
        AppHarness.idle()
        val again = AppHarness.launch().get().also { AppHarness.idle(1500) }
        profileTab(again, R.string.profile_settings_tab)
        val stored = mutableListOf<CompoundButton>()
        find(again.window.decorView) { if (it is CompoundButton && it.isShown) stored += it; false }
        // After relaunch, push keeps the state the click left it in and geo is on.
        assertEquals(listOf(push.isChecked, true), stored.take(2).map { it.isChecked })
    }

    @Test
    fun geoPushSwitchedOffStaysOffOnResume() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val main = signedIn("9110160005")
        profileTab(main.get(), R.string.profile_settings_tab)
        val geo = main.get().findViewById<View>(R.id.geo_notification_layout).findViewById<View>(R.id.notification_switch)
        geo.performClick()
        // Turning geo on registers one network location request.
        assertEquals(1, locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).size)
        geo.performClick()
        // After turning it off, a pause and resume must not register the request again.
        main.pause().resume()
        assertTrue(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty())
    }

    @Test
    fun signedOutProfileTabOpensSignIn() {
        // With no one signed in, the Profile item leads to the sign-in start screen.
        val a = authStart()
        find(a.window.decorView) { it is BottomNavigationItemView && it.itemData?.title == "Profile" }!!.performClick()
        AppHarness.idle()
        assertEquals(R.id.authStartFragment, AppHarness.destination(a))
    }
}
