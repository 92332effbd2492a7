package com.zalderia.ui.auth

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.ui.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    fun dump(a: android.app.Activity, tag: String) {
        val nav = (a as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        println("== $tag dest=${nav.navController.currentDestination?.label} ${AppHarness.texts(a)}")
    }
    @Test
    fun explore() {
        var activity: android.app.Activity = AppHarness.launch().get()
        AppHarness.idle(1500)
        dump(activity, "start")
        activity.findViewById<View>(R.id.page_btn_skip)?.performClick()
        activity.findViewById<View>(R.id.one_page_start_btn)?.performClick()
        AppHarness.idle(1000)
        dump(activity, "after intro")
        val next = shadowOf(activity).nextStartedActivity
        println("== started $next ${next?.action} ${next?.extras}")
        if (next != null) { activity = AppHarness.launch(next).get(); AppHarness.idle(2000); dump(activity, "relaunched") }
        activity.findViewById<View>(R.id.authStartCardExistButton)?.performClick()
        AppHarness.idle(1500)
        dump(activity, "send phone")
    }
}
