package com.zalderia

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.ui.activities.MainActivity
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Drives the app as a person would under Robolectric: the stand-in backend runs on a free local port,
 * the app's base URLs point at it, and MainActivity starts through App like on a phone.
 */
object AppHarness {
    val port: Int by lazy {
        StubBackend.start(0).also { System.setProperty("zalderia.backend", "http://127.0.0.1:$it/") }
    }

    fun launch(intent: Intent? = null): ActivityController<MainActivity> {
        port
        // The app closes without Play services (BaseActivity.isPlayServicesAvailable): this device has them.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.google.android.gms" })
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }
    }

    /** Each test's App starts Koin anew: every test class that lets App start calls this in its @After. */
    fun close() = stopKoin()

    /** Runs the main looper while the app's background work (network, database) comes back to it. */
    fun idle(millis: Long = 500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    fun waitUntil(millis: Long = 10000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            idle(50)
            if (condition()) return true
        }
        return false
    }

    /** The texts that the screen shows, top to bottom. */
    fun texts(activity: Activity): List<String> =
        mutableListOf<String>().also { collect(activity.window.decorView, it) }

    fun waitForText(activity: Activity, text: String, millis: Long = 10000): Boolean =
        waitUntil(millis) { texts(activity).any { it.contains(text) } }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
