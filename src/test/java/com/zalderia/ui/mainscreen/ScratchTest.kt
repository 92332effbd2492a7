package com.zalderia.ui.mainscreen

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScratchTest {
    fun dump(v: View, d: String = "") {
        val id = try { if (v.id > 0) v.resources.getResourceEntryName(v.id) else "" } catch (e: Exception) { "?" }
        if (v.visibility != View.VISIBLE) return
        println(d + v.javaClass.simpleName + " " + id + " " + v.width + "x" + v.height + (if (v is androidx.recyclerview.widget.RecyclerView) " items=" + v.adapter?.itemCount else "") + (if (v is TextView) " '" + v.text + "'" else ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$d  ")
    }
    @org.junit.After fun tearDown() = AppHarness.close()
    @Test
    fun scratch() {
        val activity = AppHarness.signIn(phone = "9110005501").get()
        AppHarness.idle(3000)
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        println("== dest " + nav.currentDestination)
        activity.findViewById<View>(R.id.places).performClick()
        AppHarness.idle(3000)
        println("== places " + nav.currentDestination)
        val rv = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.addresses_recycler_view)
        rv.getChildAt(0).performClick()
        AppHarness.idle(3000)
        val d = activity.supportFragmentManager.findFragmentByTag("FullScreenDialog") as androidx.fragment.app.DialogFragment
        println("== dialog")
        dump(d.dialog!!.window!!.decorView)
        d.dialog!!.findViewById<View>(R.id.place_button_book_table).performClick()
        AppHarness.idle(3000)
        println("== booking " + nav.currentDestination)
        dump(activity.window.decorView)
    }
}
