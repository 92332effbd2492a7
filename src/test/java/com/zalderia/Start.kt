package com.zalderia

import android.app.Activity
import com.zalderia.barslona.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start under Robolectric (README: `mvn -B -q test -Dtest=Start`): the stand-in backend,
 * then App and MainActivity; prints what the screen shows on a first start and after the intro.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val intro = AppHarness.launch().get()
        AppHarness.idle(2000)
        show("stand-in backend on port ${AppHarness.port}; the screen shows", intro)
        intro.findViewById<android.view.View>(R.id.page_btn_skip)?.performClick()
        // Leaving the intro starts MainActivity again; Robolectric leaves starting it to us.
        val next = shadowOf(intro).nextStartedActivity ?: return
        val main = AppHarness.launch(next).get()
        AppHarness.idle(3000)
        show("after the intro (${next.action})", main)
    }

    private fun show(title: String, activity: Activity) {
        println("== $title:")
        AppHarness.texts(activity).forEach { println("  $it") }
    }
}
