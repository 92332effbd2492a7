package com.zalderia.ui.addresses

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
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
        val oldTabs = menu.getAsJsonArray("tabs").deepCopy()
        val oldParams = params.keys.associateWith { config.get(it) }
        try {
            if (bottom.isNotEmpty()) menu.add("bottom", JsonArray().apply { bottom.forEach { add(it) } })
            // A menu item that the config has no tab for yet gets one.
            val tabs = menu.getAsJsonArray("tabs")
            bottom.filter { b -> tabs.none { it.asJsonObject["stringId"].asString == b } }.forEach {
                tabs.add(JsonObject().apply { addProperty("id", 100 + tabs.size()); addProperty("type", 0); addProperty("title", it); addProperty("stringId", it) })
            }
            params.forEach { (k, v) -> config.addProperty(k, v) }
            return AppHarness.signIn(phone = phone).get()
        } finally {
            menu.add("bottom", oldBottom)
            menu.add("tabs", oldTabs)
            oldParams.forEach { (k, v) -> config.add(k, v) }
        }
    }

    /** Taps the bottom menu item of the destination id. */
    fun tab(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        AppHarness.idle(2000)
    }

    /** Taps the bottom menu item with this title (an item whose id names no destination resource has id 0). */
    fun tab(activity: Activity, title: String) {
        val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).getChildAt(0) as ViewGroup
        (0 until menu.childCount).map { menu.getChildAt(it) as BottomNavigationItemView }
            .first { it.itemData?.title == title }.performClick()
        AppHarness.idle(2000)
    }

    /** The fragment of the navigation destination shown. */
    fun screen(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** The root view of the full-screen dialog (news or place) that the app shows. */
    fun dialog(activity: FragmentActivity): View? =
        (activity.supportFragmentManager.findFragmentByTag("FullScreenDialog") as? DialogFragment)?.dialog?.window?.decorView

    /** The texts that a view (e.g. a dialog's) shows, top to bottom. */
    fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
