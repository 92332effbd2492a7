/*
 * Drives social sign-in under Robolectric. A logo tap on the start screen starts OAuthActivity for
 * a result, and OAuthActivity in turn starts the service's login screen, whose reply the test
 * builds by hand. signIn passes results along in that order: first the login reply into
 * OAuthActivity, then OAuthActivity's own result back into the main activity. Each test then
 * checks either the card creation form and the stored user, or that a failed login leaves the app
 * on the start screen.
 */
package com.zalderia.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.widget.EditText
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.registration.RegistrationUseCase
import com.zalderia.ui.activities.OAuthActivity
import com.zalderia.ui.auth.AuthSteps.authStart
import com.zalderia.ui.auth.AuthSteps.click
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * AuthStart's VK and Facebook logos sign in through OAuthActivity. The services' login screens are hosts:
 * the test answers for them with a token; the profile then comes from the stand-in (seed.json socialProfiles).
 */
@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {

    /** Taps the logo, lets the service's login screen answer with [answer] and returns the result to the app. */
    private fun signIn(logo: Int, answer: (Intent) -> Intent): Activity {
        val main = authStart()
        // Android starts the SDK's provider with the app; Robolectric leaves the manifest's providers to the test.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.zalderia.barslona.FacebookInitProvider")
        click(main, logo)
        // The logo tap only records the start request on the shadow. Nothing runs until
        // OAuthActivity is built from that same intent, so the app's extras reach it.
        val started = shadowOf(main).nextStartedActivityForResult
        val oauth = Robolectric.buildActivity(OAuthActivity::class.java, started.intent).setup().get()
        // Idling lets OAuthActivity launch the service's login screen, which the shadow then
        // records as its next result-seeking start.
        AppHarness.idle()
        val login = shadowOf(oauth).nextStartedActivityForResult.intent
        // The login reply is always RESULT_OK. Success or failure is carried only in the intent
        // that answer builds, as the failed-login test shows with an error pair.
        shadowOf(oauth).receiveResult(login, Activity.RESULT_OK, answer(login))
        // OAuthActivity finishes only after handling the reply, so its result code and intent are
        // read once isFinishing turns true. Reading them earlier would hand main an incomplete
        // result.
        AppHarness.waitUntil { oauth.isFinishing }
        shadowOf(main).receiveResult(started.intent, shadowOf(oauth).resultCode, shadowOf(oauth).resultIntent)
        AppHarness.idle()
        return main
    }

    private fun assertCardCreation(main: Activity, name: String, surname: String, email: String) {
        // The name field exists only after navigation to card creation, so the wait comes before
        // any read; the safe calls cover the time while findViewById still returns null.
        AppHarness.waitUntil { main.findViewById<EditText>(R.id.authCreateCardNameText)?.text?.isNotEmpty() == true }
        assertEquals(name, main.findViewById<EditText>(R.id.authCreateCardNameText).text.toString())
        // Besides the visible field, the registration use case taken from the Koin graph must hold
        // all three profile values; the !! fails the test if no user was stored.
        val user = runBlocking { GlobalContext.get().get<RegistrationUseCase>().getUser() }!!
        assertEquals(listOf(name, surname, email), listOf(user.firstName, user.surName, user.email))
    }

    @Test
    fun vkProfileFillsCardCreation() {
        val main = signIn(R.id.vkLogo) {
            // The VK reply is a single string extra of key=value pairs carrying a token, a user id
            // and an e-mail.
            Intent().putExtra("extra-token-data", "access_token=vk-token&user_id=501&email=ivan@example.com&expires_in=0")
        }
        assertCardCreation(main, "Ivan", "Petrov", "ivan@example.com")
    }

    @Test
    fun failedLoginStaysOnSignIn() {
        // An error pair in place of a token must leave navigation on the start fragment.
        val main = signIn(R.id.vkLogo) { Intent().putExtra("extra-token-data", "error=access_denied") }
        assertEquals(R.id.authStartFragment, AppHarness.destination(main))
    }

    @Test
    fun facebookProfileFillsCardCreation() {
        val main = signIn(R.id.fbLogo) { login ->
            val request = login.getBundleExtra("com.facebook.LoginFragment:Request")!!
                .getParcelable<Parcelable>("request")
            // The Facebook SDK expects a LoginClient.Result built from the request in the login
            // intent's bundle. Here it is paired with a hand-made AccessToken for the app id that
            // FacebookSdk reports.
            val token = AccessToken("fb-token", FacebookSdk.getApplicationId(), "10001", listOf("public_profile", "email"),
                null, null, AccessTokenSource.WEB_VIEW, null, null, null)
            // createTokenResult is not public, so it is found by name among the declared methods,
            // made accessible and invoked statically with the request and token.
            val result = Class.forName("com.facebook.login.LoginClient\$Result").declaredMethods
                .first { it.name == "createTokenResult" }.apply { isAccessible = true }.invoke(null, request, token) as Parcelable
            Intent().putExtra("com.facebook.LoginFragment:Result", result)
        }
        assertCardCreation(main, "Maria", "Smirnova", "maria@example.com")
    }
}
