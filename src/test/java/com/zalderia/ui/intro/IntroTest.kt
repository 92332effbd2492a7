package com.zalderia.ui.intro

import android.widget.TextView
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 1: the first-run intro with the pages of the served config; passing it opens sign-in, for good. */
@RunWith(RobolectricTestRunner::class)
class IntroTest {
    @After
    fun tearDown() = AppHarness.close()

    @Test
    fun passingTheIntroOpensSignInAndTheIntroShowsNoMore() {
        val intro = AppHarness.launch().get()
        assertEquals(R.id.introFragment, AppHarness.destination(intro))
        assertTrue(AppHarness.waitForText(intro, "Collect bonuses in every shop."))
        val next = intro.findViewById<TextView>(R.id.page_btn_next)
        next.performClick()
        assertEquals(intro.getString(R.string.okhta_onboarding_close_btn), next.text)
        next.performClick()

        val restart = shadowOf(intro).nextStartedActivity
        assertEquals("intro_auth_action", restart.action)
        val auth = AppHarness.launch(restart).get()
        AppHarness.idle(1000)
        // With no phone stored the registration check opens the bank-card branch of sign-in.
        assertEquals(R.id.authBankCardFragment, AppHarness.destination(auth))
        // A later start goes to sign-in at once.
        val later = AppHarness.launch().get()
        AppHarness.idle(1000)
        assertEquals(R.id.authBankCardFragment, AppHarness.destination(later))
    }
}
