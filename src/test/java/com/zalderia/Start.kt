package com.zalderia

import com.zalderia.barslona.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start under Robolectric (README: `mvn -B -q test -Dtest=Start`): the stand-in backend,
 * then App and MainActivity; prints what the screen shows on a first start and after the intro.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val activity = AppHarness.launch().get()
        AppHarness.idle(2000)
        println("== stand-in backend on port ${AppHarness.port}; the screen shows:")
        AppHarness.texts(activity).forEach { println("  $it") }
        activity.findViewById<android.view.View>(R.id.page_btn_skip)?.performClick()
        AppHarness.idle(3000)
        println("== after the intro:")
        AppHarness.texts(activity).forEach { println("  $it") }
    }
}
