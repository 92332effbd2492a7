package com.zalderia.utils.push

import android.content.Intent
import android.net.Uri
import com.google.firebase.messaging.FirebaseMessaging
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.extras.ExtraKey
import com.zalderia.mainthread.MainThreadSubjectHolder
import com.zalderia.mainthread.ReservationState
import com.zalderia.staff.api.requests.FeedbackRequest
import com.zalderia.staff.room.tables.Place
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.ui.widgets.PlaceFullScreenDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 29 (push messages and the intents that open the app) and job 32 (feedback), from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @After
    fun tearDown() = AppHarness.close()

    @Test
    fun theTokenReachesTheBackendAndAMessageOpensItsMenuItem() {
        val main = AppHarness.signIn(phone = "9110005004").get()
        val token = FirebaseMessaging.getInstance().token.result
        assertTrue(AppHarness.waitUntil { StubBackend.records("pushIds").any { it["key"].asString == token } })

        // A message names the menu entry 7 (contacts) of the served config.
        MainThreadSubjectHolder.getInstance().post(ReservationState.SlotDetails("1", "Sale", "Up to 30% off", 7))
        assertEquals(listOf("Sale", "Up to 30% off"), AppHarness.dialogTexts().take(2))
        AppHarness.tapDialog(main.getString(android.R.string.ok))
        assertEquals(R.id.contacts, AppHarness.destination(main))
    }

    @Test
    fun launchIntentsOpenWhatTheyName() {
        AppHarness.signIn(phone = "9110005005")
        fun open(intent: Intent) = AppHarness.launch(intent).get().also { AppHarness.idle(1000) }

        assertEquals(R.id.bankCard, AppHarness.destination(open(Intent(Intent.ACTION_VIEW, Uri.parse("zalderia://card")))))
        assertEquals(R.id.bonuses, AppHarness.destination(open(Intent("barcode_tag"))))
        assertEquals(R.id.authStartFragment, AppHarness.destination(open(Intent("com.zalderia.createNewCard"))))
        val place = open(Intent().putExtra("push.state.extra", ExtraKey.PLACE.getCode())
            .putExtra(ExtraKey.PLACE.getKey(), Place(id = 1, title = "Style Shop")))
        assertTrue(place.supportFragmentManager.findFragmentByTag("FullScreenDialog") is PlaceFullScreenDialog)
    }

    @Test
    fun feedbackReachesTheBackend() {
        val main = AppHarness.signIn(phone = "9110005006").get()
        main.appComponent.postFeedback(FeedbackRequest(4f, "Fine app", true))
        assertTrue(AppHarness.waitUntil { StubBackend.records("feedbacks").any { it["text"].asString == "Fine app" } })
    }
}
