package com.zalderia.ui.delivery

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.AppHarness
import com.zalderia.barslona.R

/** Taps through the delivery screens as a person would. */
internal object DeliveryScreens {

    fun row(a: Activity, list: Int, pos: Int): View {
        AppHarness.waitUntil { (a.findViewById<RecyclerView>(list)?.adapter?.itemCount ?: 0) > pos }
        return a.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(pos)!!.itemView
    }

    fun tap(v: View) {
        v.performClick()
        AppHarness.idle(700)
    }

    fun tap(a: Activity, id: Int) = tap(a.findViewById<View>(id))

    fun tap(row: View, id: Int) = tap(row.findViewById<View>(id))

    fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** The cart button in the toolbar of the categories and product list. */
    fun cartButton(a: Activity) = a.findViewById<View>(R.id.shop_cart_counter).parent as View

    fun openRestaurants(a: Activity) {
        Navigation.findNavController(a, R.id.nav_host_fragment).navigate(R.id.restaurants_fragment)
        AppHarness.idle(700)
    }

    /**
     * Cart -> checkout: the address, the e-mail, a comment, a payment type and, given [pickupAt], pickup at that time
     * (the card gave name and phone); sends the order.
     */
    fun checkout(a: Activity, payment: Int, pickupAt: String? = null) {
        tap(cartButton(a))
        tap(a, R.id.btn_make_order)
        a.findViewById<EditText>(R.id.checkout_address).setText("Nevsky prospect 1")
        a.findViewById<EditText>(R.id.checkout_email).setText("anna@example.org")
        a.findViewById<EditText>(R.id.checkout_comment).setText("Ring twice")
        tap(a, payment)
        pickupAt?.let { tap(a, R.id.checkout_radio_button); a.findViewById<EditText>(R.id.checkout_time).setText(it) }
        tap(a, R.id.checkout_order_button)
        AppHarness.idle(1000)
    }

    /** Restaurants -> the first restaurant -> its first category. */
    fun openProducts(a: Activity) {
        openRestaurants(a)
        tap(row(a, R.id.restaurants_recycler, 0))
        tap(row(a, R.id.categories_recycler_view, 0))
        row(a, R.id.product_list_recycler, 0)
    }
}
