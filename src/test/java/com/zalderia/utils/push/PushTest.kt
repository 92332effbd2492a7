/*
 * Tests how MainActivity reacts to push messages, to the intents that launch or resume it, and to
 * its rating dialog. Delivery is simulated by starting AppMessagingService with the intents that
 * FCM uses for a new token and for a message. What the app sends is checked in the records that
 * StubBackend keeps. Launch checks compare the navigation destination that each intent leads to,
 * and rating checks count the shown dialogs that hold a rating bar.
 */
package com.zalderia.utils.push

import android.content.Intent
import android.net.Uri
import com.google.firebase.messaging.FirebaseMessaging
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.extras.ExtraKey
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import com.zalderia.data.push.PushPrefs
import com.zalderia.staff.room.tables.Place
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.ui.widgets.PlaceFullScreenDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 29 (push messages and the intents that open the app) and job 32 (feedback), from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * Runs after every test, so each test starts its own app.
     */
    @After
    fun tearDown() = AppHarness.close()

    @Test
    fun theTokenReachesTheBackendAndAMessageOpensItsMenuItem() {
        val main = AppHarness.signIn(phone = "9110005004").get()
        // The token that FirebaseMessaging reports must be the one the app sent to the pushId
        // route, found under the body's "key" field.
        val token = FirebaseMessaging.getInstance().token.result
        assertTrue(AppHarness.waitUntil { StubBackend.records("pushIds").any { it["key"].asString == token } })

        // FCM hands the app's service a new token and messages; a message names the menu entry 7 (contacts) of the served config.
        fun fcm(intent: Intent) = Robolectric.buildService(AppMessagingService::class.java, intent).create().startCommand(0, 1)
        // NEW_TOKEN with a "token" extra is the intent that FCM hands to its messaging service
        // when the token changes.
        fcm(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-2"))
        assertTrue(AppHarness.waitUntil { StubBackend.records("pushIds").any { it["key"].asString == "token-2" } })
        // A RECEIVE intent with a google.message_id is handled as a data message. The other extras
        // are the message's data.
        fun message(title: String) = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", title)
            .putExtra("id", "1").putExtra("title", title).putExtra("text", "Up to 30% off").putExtra("number", "7")
        fcm(message("Sale"))
        assertEquals(listOf("Sale", "Up to 30% off"), AppHarness.dialogTexts().take(2))
        AppHarness.tapDialog(main.getString(android.R.string.ok))
        assertEquals(R.id.contacts, AppHarness.destination(main))
        // with the settings' push switch off, messages are dropped
        GlobalContext.get().get<PushPrefs>().setEnabled(false)
        fcm(message("Later"))
        // With pushes disabled in PushPrefs, the message leaves no dialog behind.
        assertEquals(emptyList<String>(), AppHarness.dialogTexts())
    }

    @Test
    fun launchIntentsOpenWhatTheyName() {
        val running = AppHarness.signIn(phone = "9110005005")
        // the running app, brought back by an intent, goes where it names too
        running.pause().stop().newIntent(Intent("barcode_tag")).restart().resume()
        AppHarness.idle(1000)
        assertEquals(R.id.bonuses, AppHarness.destination(running.get()))
        fun open(intent: Intent) = AppHarness.launch(intent).get().also { AppHarness.idle(1000) }

        assertEquals(R.id.bankCard, AppHarness.destination(open(Intent(Intent.ACTION_VIEW, Uri.parse("zalderia://card")))))
        assertEquals(R.id.bonuses, AppHarness.destination(open(Intent("barcode_tag"))))
        // A request for a new card leads to the sign-in start.
        assertEquals(R.id.authStartFragment, AppHarness.destination(open(Intent("com.zalderia.createNewCard"))))
        // A push state naming PLACE, with the Place parceled under its key, opens the place in a
        // full-screen dialog.
        val place = open(Intent().putExtra("push.state.extra", ExtraKey.PLACE.getCode())
            .putExtra(ExtraKey.PLACE.getKey(), Place(id = 1, title = "Style Shop")))
        assertTrue(place.supportFragmentManager.findFragmentByTag("FullScreenDialog") is PlaceFullScreenDialog)
    }

    /** The main screen's rating dialogs (shown over the screen, signed in or not). */
    private fun ratingDialogs() = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.rating) != null }

    @Test
    fun theMainScreensRatingDialogSendsFeedback() {
        // not at a signed-out start
        val start = AppHarness.passIntro()
        // getShownDialogs keeps every dialog once shown, so 0 means no rating dialog appeared
        // while signed out.
        assertEquals(0, ratingDialogs().size)
        AppHarness.signIn(start, phone = "9110005006")
        val dialog = ratingDialogs().single()
        dialog.findViewById<RatingBar>(R.id.rating).rating = 4f
        dialog.findViewById<EditText>(R.id.feedback).setText("Fine app")
        dialog.findViewById<CheckBox>(R.id.recall).isChecked = true
        dialog.findViewById<View>(R.id.ok).performClick()
        assertTrue(AppHarness.waitUntil { StubBackend.records("feedbacks").any { it["text"].asString == "Fine app" } })
        val sent = StubBackend.records("feedbacks").first { it["text"].asString == "Fine app" }
        // The recorded body holds the rating as the number 4.0 and recall as true. getAsString
        // renders them as "4.0" and "true".
        assertEquals(listOf("4.0", "true"), listOf(sent["rating"].asString, sent["recall"].asString))
    }

    @Test
    fun theRatingDialogAsksOnceEvenIfCancelled() {
        AppHarness.signIn(phone = "9110005007")
        ratingDialogs().single().findViewById<View>(R.id.cancel).performClick()
        AppHarness.launch().get().also { AppHarness.idle(1500) }
        // Still 1 after a new launch: the cancelled dialog is not shown again.
        assertEquals(1, ratingDialogs().size)
    }
}
