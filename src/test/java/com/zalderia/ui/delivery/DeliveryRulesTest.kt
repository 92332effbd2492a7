/*
 * Covers the cart and checkout rules, with the stub backend behind them and DeliveryScreens for
 * navigation and taps. Counts and totals are read back from cart views after each tap, and
 * checkout errors from the TextInputLayout errors. Each refusal compares the stored order count
 * before and after. The bonus test places two orders in one session and reads spendBonus from each
 * stored bill. The last test changes the cart through ShopCartUc from the Koin graph so that the
 * backend refuses the order.
 */
package com.zalderia.ui.delivery

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.staff.room.tables.ProductItem
import com.zalderia.ui.delivery.DeliveryScreens.cartButton
import com.zalderia.ui.delivery.DeliveryScreens.checkout
import com.zalderia.ui.delivery.DeliveryScreens.openProducts
import com.zalderia.ui.delivery.DeliveryScreens.row
import com.zalderia.ui.delivery.DeliveryScreens.tap
import com.zalderia.ui.delivery.DeliveryScreens.text
import com.zalderia.usecases.shopcart.ShopCartUc
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The rules that ordering rests on: cart counts and totals, the empty cart, checkout errors, payment type, refusal. */
@RunWith(RobolectricTestRunner::class)
class DeliveryRulesTest {
    @After
    fun tearDown() = AppHarness.close()

    @Test
    fun cartCountsAndTotals() {
        val a = AppHarness.launch().get()
        openProducts(a)
        // The product screen refuses to add a count of 0.
        tap(row(a, R.id.product_list_recycler, 0))
        tap(a, R.id.btn_add_to_cart)
        // Adding with the count left at 0 gives this toast, and back then returns to the list.
        assertEquals("Wrong product count", ShadowToast.getTextOfLatestToast())
        a.onBackPressed(); AppHarness.idle()
        tap(row(a, R.id.product_list_recycler, 0), R.id.btn_plus)
        tap(row(a, R.id.product_list_recycler, 1), R.id.btn_plus)
        tap(cartButton(a))
        assertEquals("2 item", text(a, R.id.text_cart_product_count_title))
        // One of each product gives 970.0.
        assertEquals("970.0", text(a, R.id.text_order_final_price))
        tap(row(a, R.id.shop_cart_recycler, 1), R.id.btn_plus)
        // Plus on the second cart line adds 520 (1490.0 - 970.0), so that unit price is 520 and
        // the first is 450.
        assertEquals("1490.0", text(a, R.id.text_order_final_price))
        // The line that goes to 0 leaves the cart; the last one leaves the cart empty.
        tap(row(a, R.id.shop_cart_recycler, 0), R.id.btn_minus)
        // The first line went from 1 to 0 and left; the remaining line is the second product at 2,
        // which is 2 x 520 = 1040.0.
        assertEquals("1 item", text(a, R.id.text_cart_product_count_title))
        assertEquals("1040.0", text(a, R.id.text_order_final_price))
        // Two minus taps take the remaining line from 2 to 0. Row 0 is used both times because it
        // is the only line left.
        tap(row(a, R.id.shop_cart_recycler, 0), R.id.btn_minus)
        tap(row(a, R.id.shop_cart_recycler, 0), R.id.btn_minus)
        assertTrue(a.findViewById<View>(R.id.btn_empty_cart).isShown)
        tap(a, R.id.btn_empty_cart)
        // The empty-cart button leads back to the restaurants list.
        assertTrue(AppHarness.waitForText(a, "Pizza Nord"))
    }

    @Test
    fun emptyCartAndCheckoutErrors() {
        val a = AppHarness.launch().get()
        openProducts(a)
        // An empty cart opens the empty-cart screen from the product list and from the categories.
        tap(cartButton(a))
        assertTrue(a.findViewById<View>(R.id.btn_empty_cart).isShown)
        // The two backs close the empty-cart screen and the product list, so the next cart tap is
        // made from the categories.
        a.onBackPressed(); a.onBackPressed(); AppHarness.idle()
        tap(cartButton(a))
        assertTrue(a.findViewById<View>(R.id.btn_empty_cart).isShown)
        // Back to the categories, where the first one is opened again to put one product in the
        // cart.
        a.onBackPressed(); AppHarness.idle()
        tap(row(a, R.id.categories_recycler_view, 0))
        tap(row(a, R.id.product_list_recycler, 0), R.id.btn_plus)
        tap(cartButton(a))
        tap(a, R.id.btn_make_order)
        // Counted before the two invalid attempts, so the end can show that neither was sent.
        val orders = StubBackend.records("orders").size
        // With an empty phone the phone error shows; only once the phone is valid does the empty
        // address give its own error.
        a.findViewById<EditText>(R.id.checkout_phone).setText("")
        tap(a, R.id.checkout_order_button)
        assertEquals("Enter a valid phone", a.findViewById<TextInputLayout>(R.id.checkout_phone_layout).error)
        a.findViewById<EditText>(R.id.checkout_phone).setText("79110000066")
        tap(a, R.id.checkout_order_button)
        assertEquals("Enter the address", a.findViewById<TextInputLayout>(R.id.checkout_address_layout).error)
        assertEquals(orders, StubBackend.records("orders").size)
    }

    @Test
    fun bonusPaymentChoice() {
        val a = AppHarness.signIn(phone = "9110005502").get()
        // Adds one of the first product, checks out with the given payment type and returns
        // spendBonus from the newest stored bill.
        fun spendsBonus(payment: Int): Boolean {
            tap(row(a, R.id.product_list_recycler, 0), R.id.btn_plus)
            checkout(a, payment)
            return StubBackend.records("orders").last().getAsJsonObject("payment").getAsJsonObject("bill")["spendBonus"].asBoolean
        }
        openProducts(a)
        // Paying with bonus and card spends bonuses.
        assertTrue(spendsBonus(R.id.rb_pay_bonus_and_card))
        // Continue on the finish screen leads to the restaurants, from where the first category is
        // opened again for the second order.
        tap(a, R.id.delivery_finish_continue_button)
        tap(row(a, R.id.restaurants_recycler, 0))
        tap(row(a, R.id.categories_recycler_view, 0))
        // Collecting bonuses does not spend them.
        assertFalse(spendsBonus(R.id.rb_collect_bonus))
    }

    @Test
    fun refusedOrderKeepsCart() {
        val a = AppHarness.signIn(phone = "9110005503").get()
        openProducts(a)
        tap(row(a, R.id.product_list_recycler, 0), R.id.btn_plus)
        // The cart keeps the price that it was filled at; the backend recomputes the total at today's price and refuses.
        runBlocking { GlobalContext.get().get<ShopCartUc>().removeProduct(ProductItem("1001", "2", "Margherita", price = "400", productCount = 1)) }
        val orders = StubBackend.records("orders").size
        checkout(a, R.id.rb_collect_bonus)
        // A refused order leaves the stored count unchanged, and no finish screen shows.
        assertEquals(orders, StubBackend.records("orders").size)
        assertFalse(AppHarness.texts(a).contains("Done"))
        // Back from checkout to the cart, which must still show the product and the price it
        // holds.
        a.onBackPressed(); AppHarness.idle()
        assertTrue(AppHarness.texts(a).containsAll(listOf("Margherita", "400 ₽")))
    }
}
