package com.zalderia.ui.addresses

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonArray
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.ui.activities.MainActivity

/** Steps shared by the places, map, mall map, booking and contacts tests. */
object PlacesSteps {

    /**
     * Signs in with the stand-in's config offering [bottom] as the bottom menu (as a mall's config would), and puts
     * the config back afterwards: returns the signed-in main screen.
     */
    fun signedIn(phone: String, vararg bottom: String, params: Map<String, String> = emptyMap()): MainActivity {
        AppHarness.port
        val menu = StubBackend.config().getAsJsonObject("menu")
        val config = StubBackend.config().getAsJsonObject("params")
        val oldBottom = menu.get("bottom")
        val oldParams = params.keys.associateWith { config.get(it) }
        try {
            if (bottom.isNotEmpty()) menu.add("bottom", JsonArray().apply { bottom.forEach { add(it) } })
            params.forEach { (k, v) -> config.addProperty(k, v) }
            return AppHarness.signIn(phone = phone).get()
        } finally {
            menu.add("bottom", oldBottom)
            oldParams.forEach { (k, v) -> config.add(k, v) }
        }
    }

    /** Taps the bottom menu item of the destination id. */
    fun tab(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        AppHarness.idle(2000)
    }

    /** The fragment of the navigation destination shown. */
    fun screen(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** The root view of the full-screen dialog (news or place) that the app shows. */
    fun dialog(activity: FragmentActivity): View? =
        (activity.supportFragmentManager.findFragmentByTag("FullScreenDialog") as? DialogFragment)?.dialog?.window?.decorView
}
