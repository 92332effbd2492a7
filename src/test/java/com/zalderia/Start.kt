package com.zalderia

import android.app.Activity
import com.zalderia.barslona.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start under Robolectric (README: `mvn -B -q test -Dtest=Start`): the stand-in backend, then App and
 * MainActivity; prints what the screen shows on a first start, once the intro is passed, and once signed in.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val intro = AppHarness.launch().get()
        AppHarness.idle(2000)
        show("first start (stand-in backend on port ${AppHarness.port})", intro)
        AppHarness.skipIntro(intro)
        val auth = AppHarness.follow(intro).get()
        AppHarness.idle(1000)
        show("the intro passed", auth)
        val main = AppHarness.signIn(auth).get()
        AppHarness.idle(3000)
        show("signed in", main)
    }

    private fun show(title: String, activity: Activity) {
        println("== $title, the screen shows:")
        println("  [" + AppHarness.destination(activity)?.let { activity.resources.getResourceEntryName(it) } + "]")
        AppHarness.texts(activity).forEach { println("  $it") }
    }
}
