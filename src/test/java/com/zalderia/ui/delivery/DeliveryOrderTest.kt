/*
 * Follows one delivery order from the menu to the finish screen, then inspects what the stub
 * backend received. The cart is filled both with list buttons and from the product's own screen,
 * so both ways of changing a count are covered. The total shown in the cart must match the stored
 * order. Afterwards the test returns to the restaurants and checks that the cart counter is
 * hidden, meaning the order emptied the cart.
 */
package com.zalderia.ui.delivery

import android.view.View
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.ui.addresses.PlacesSteps
import com.zalderia.ui.delivery.DeliveryScreens.cartButton
import com.zalderia.ui.delivery.DeliveryScreens.checkout
import com.zalderia.ui.delivery.DeliveryScreens.row
import com.zalderia.ui.delivery.DeliveryScreens.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 16: a signed-in user orders delivery, from the menu's delivery item (it has no link) to the finish screen. */
@RunWith(RobolectricTestRunner::class)
class DeliveryOrderTest {
    @After
    fun tearDown() = AppHarness.close()

    @Test
    fun orderFromRestaurantToFinish() {
        val a = AppHarness.signIn(phone = "9110005501").get()
        PlacesSteps.tab(a, "All")
        AppHarness.clickText(a, "Delivery")
        // Only the restaurants that deliver are listed.
        assertTrue(AppHarness.waitForText(a, "Pizza Nord"))
        // The restaurant that does not deliver must be absent from the same screen.
        assertFalse(AppHarness.texts(a).contains("Cafe Aurora"))
        tap(row(a, R.id.restaurants_recycler, 0))
        tap(row(a, R.id.categories_recycler_view, 0))
        // Margherita: + + + - in the list; Pepperoni: + on its own screen, then add to cart.
        val margherita = row(a, R.id.product_list_recycler, 0)
        // Three pluses and one minus leave the first product at 2.
        repeat(3) { tap(margherita, R.id.btn_plus) }
        tap(margherita, R.id.btn_minus)
        // Opening the second product's own screen, then one plus, sets its count to 1 before it is
        // added.
        tap(row(a, R.id.product_list_recycler, 1))
        tap(a, R.id.btn_plus)
        tap(a, R.id.btn_add_to_cart)
        tap(cartButton(a))
        val cart = AppHarness.texts(a)
        assertTrue(cart.toString(), cart.containsAll(listOf("2 item", "Margherita", "2", "Pepperoni", "1", "1420.0")))
        // Back leaves the cart so that checkout can open it again through cartButton.
        a.onBackPressed(); AppHarness.idle()

        // Pickup at a given time with bonus payment; checkout fills the remaining fields.
        checkout(a, R.id.rb_pay_bonus, pickupAt = "18:30")
        assertTrue(AppHarness.waitForText(a, "Done"))
        val order = StubBackend.records("orders").last()
        assertEquals("79110005501", order["phone"].asString)
        // The stored total must equal the cart's displayed 1420.0 exactly.
        assertEquals(1420.0, order["total"].asDouble, 0.0)
        val info = order.getAsJsonObject("additionalInfo")
        assertEquals(listOf("pickup", "Nevsky prospect 1", "18:30", "Ring twice"),
            listOf("receiveOption", "address", "time", "message").map { info[it].asString })
        val bill = order.getAsJsonObject("payment").getAsJsonObject("bill")
        assertEquals(1420, bill["totalSumUnit"].asInt)
        assertTrue(bill["spendBonus"].asBoolean)
        // The bill's counts are the cart counts times 1000, so 2 becomes 2000 and 1 becomes 1000.
        assertEquals(listOf("Margherita" to 2000, "Pepperoni" to 1000),
            bill.getAsJsonObject("goodList").getAsJsonArray("good").map { it.asJsonObject["title"].asString to it.asJsonObject["cnt"].asInt })

        // Back to the restaurants, with the cart empty.
        tap(a, R.id.delivery_finish_continue_button)
        tap(row(a, R.id.restaurants_recycler, 0))
        assertTrue(AppHarness.texts(a).contains("Pizza Nord"))
        // The counter only has to be not VISIBLE, so GONE and INVISIBLE both pass.
        assertTrue(a.findViewById<View>(R.id.shop_cart_counter).visibility != View.VISIBLE)
    }
}
