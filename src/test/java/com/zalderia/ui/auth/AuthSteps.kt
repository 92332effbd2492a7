package com.zalderia.ui.auth

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.staff.utils.prefs.PreferenceManager
import com.zalderia.ui.activities.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The sign-in steps that the auth, card and profile tests walk, as a user does. */
object AuthSteps {

    /** The first start: intro, then the sign-in screen (a start without a phone opens the bank-card branch first). */
    fun authStart(): MainActivity {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val intro = AppHarness.launch().get()
        AppHarness.skipIntro(intro)
        val activity = AppHarness.follow(intro).get()
        AppHarness.idle(1000)
        activity.onBackPressed()
        AppHarness.idle()
        return activity
    }

    /** Creates a bonus card with the name and phone (10 digits after +7); leaves the finish screen open. */
    fun createCard(phone: String): MainActivity = signUp(phone).also {
        AppHarness.waitForText(it, it.getString(R.string.bonus_card_created))
    }

    /** A signed-in start with a new bonus card: the main screen after the finish screen. */
    fun signedIn(phone: String): ActivityController<MainActivity> {
        val a = createCard(phone)
        a.onBackPressed()
        return AppHarness.follow(a).also { AppHarness.idle(1500) }
    }

    /** From the sign-in screen's button through name, phone, consent and the SMS code. */
    fun signUp(phone: String, button: Int = R.id.authStartCreateCardButton, name: String = "Anna"): MainActivity {
        val a = authStart()
        click(a, button)
        type(a, R.id.authCreateCardNameText, name)
        type(a, R.id.authCreateCardPhoneNumberText, phone)
        a.findViewById<CheckBox>(R.id.authCreateCardAgreeCheckBox).isChecked = true
        click(a, R.id.authCreateCardGetCodeButton)
        enterCode(a, phone)
        return a
    }

    fun enterCode(a: Activity, phone: String, code: String? = null) {
        AppHarness.waitUntil { StubBackend.lastCode("7$phone") != null && a.findViewById<View>(R.id.authCheckCodeText) != null }
        type(a, R.id.authCheckCodeText, code ?: StubBackend.lastCode("7$phone")!!)
        click(a, R.id.auth_check_code_continue_button, 1500)
    }

    fun click(a: Activity, id: Int, wait: Long = 500) {
        a.findViewById<View>(id).performClick()
        AppHarness.idle(wait)
    }

    fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    fun find(v: View, match: (View) -> Boolean): View? {
        if (match(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), match)?.let { return it }
        return null
    }

    /** A customer with a card on the stand-in, made through its API as another phone would. */
    fun customer(phone: String): String {
        post("phones/7$phone/token", null, null)
        val password = JsonParser.parseString(post("phones/7$phone/approving", """{"code":"${StubBackend.lastCode("7$phone")}"}""", null))
            .asJsonObject["password"].asString
        post("cards", """{"firstName":"Ivan"}""", "7$phone:$password")
        return password
    }

    /** What the stand-in keeps for the signed-in user of this app (its stored login). */
    fun account(path: String): JsonObject {
        val prefs = GlobalContext.get().get<PreferenceManager>()
        val login = prefs.getString("registrationPhone", "") + ":" + prefs.getString("registrationPassword", "")
        return JsonParser.parseString(post(path, null, login, "GET")).asJsonObject
    }

    private fun post(path: String, body: String?, login: String?, method: String = "POST"): String {
        val c = URL("http://127.0.0.1:${AppHarness.port}/mobile/rest/$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        login?.let { c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(it.toByteArray())) }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}
