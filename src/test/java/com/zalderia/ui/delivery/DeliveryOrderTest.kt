package com.zalderia.ui.delivery

import androidx.navigation.Navigation
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeliveryOrderTest {
    @Test
    fun order() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val activity = AppHarness.launch().get()
        AppHarness.idle(2000)
        println("== start: " + AppHarness.texts(activity))
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        nav.navigate(R.id.restaurants_fragment)
        AppHarness.idle(3000)
        println("== restaurants: " + AppHarness.texts(activity))
        val rv = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.restaurants_recycler)
        println("== rv " + rv + " count=" + rv?.adapter?.itemCount + " children=" + rv?.childCount + " h=" + rv?.height)
    }
}
