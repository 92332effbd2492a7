package com.zalderia.ui.stars

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StarGoodsTest {

    @Test
    fun goodIsBoughtForStars() {
        val activity = openShowcase("9110004001", stars = 100.0, balance = 20.0)
        // the balance widgets: each label with its balance
        assertTrue(AppHarness.waitUntil(10000) { AppHarness.texts(activity).containsAll(listOf("Bonus account", "20", "Star account", "100")) })
        // the price changed after the showcase was listed: the confirmation asks for the price that is charged
        val coffee = StubBackend.served("starGoods").asJsonArray[0].asJsonObject.apply { addProperty("price", 40) }
        val confirmation = buy(activity, "Coffee certificate")
        coffee.addProperty("price", 50)
        assertTrue(confirmation.contains("Buy for 40 stars?"))
        assertTrue(AppHarness.waitForText(activity, "The good is bought"))
        assertEquals(60.0, StubBackend.card("79110004001")["stars"].asDouble, 0.0)
        assertTrue(StubBackend.records("sold").any { it["phone"].asString == "79110004001" && it["name"].asString == "Coffee certificate" })
        // Back from success leaves the bought good for the showcase
        activity.onBackPressed()
        assertTrue(AppHarness.waitUntil(5000) { AppHarness.destination(activity) == R.id.starsShowcaseFragment })
    }

    @Test
    fun boughtGoodOpensWithItsCode() {
        AppHarness.port
        StubBackend.feature("starBonuses", "enable")
        val activity = AppHarness.signIn(phone = "9110004301").get()
        activity.findViewById<View>(R.id.stars_card_action_goods).performClick()
        assertTrue(AppHarness.waitForText(activity, "Coffee certificate"))
        val list = activity.findViewById<RecyclerView>(R.id.stars_my_goods_list)
        list.getChildAt(0).performClick()
        assertTrue(AppHarness.waitForText(activity, "12345678"))
    }

    companion object {
        /** Signs in with stars and bonuses on the card and opens the showcase from the main screen's stars widget. */
        fun openShowcase(phone: String, stars: Double = 0.0, balance: Double = 0.0): MainActivity {
            AppHarness.port
            StubBackend.feature("starBonuses", "enable")
            val activity = AppHarness.signIn(phone = phone).get()
            StubBackend.credit("7$phone", "stars", stars)
            StubBackend.credit("7$phone", "balance", balance)
            activity.findViewById<View>(R.id.stars_card_action_catalog).performClick()
            AppHarness.waitForText(activity, "Found: ")
            return activity
        }

        /** Opens the good of the showcase and buys it, confirming the purchase; returns the confirmation's texts. */
        fun buy(activity: MainActivity, name: String): List<String> {
            goods(activity).first { texts(it).contains(name) }.performClick()
            AppHarness.waitForText(activity, "Buy for")
            activity.findViewById<View>(R.id.stars_good_buy_button).performClick()
            AppHarness.idle()
            val confirmation = AppHarness.dialogTexts()
            AppHarness.tapDialog("Continue")
            AppHarness.idle(500)
            return confirmation
        }

        /** The goods that the showcase lists, top to bottom. */
        fun goods(activity: MainActivity): List<View> =
            activity.findViewById<RecyclerView>(R.id.stars_showcase_goods).let { rv -> (0 until rv.childCount).map(rv::getChildAt) }

        fun texts(view: View): List<String> = when (view) {
            is android.widget.TextView -> listOf(view.text.toString())
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
