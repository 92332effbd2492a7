/*
 * Checks the star-goods showcase's category chips, currency, price and sort filters, and a
 * purchase refused for lack of stars. It uses StarGoodsTest's helpers to sign in, open the
 * showcase, list the goods and buy. After each filter change, names() waits before reading the
 * listed goods' names, so the assertions see the list that the change produced.
 */
package com.zalderia.ui.stars

import android.widget.AutoCompleteTextView
import android.widget.EditText
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.ui.activities.MainActivity
import com.zalderia.ui.stars.StarGoodsTest.Companion.buy
import com.zalderia.ui.stars.StarGoodsTest.Companion.goods
import com.zalderia.ui.stars.StarGoodsTest.Companion.openShowcase
import com.zalderia.ui.stars.StarGoodsTest.Companion.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StarsShowcaseRulesTest {

    @Test
    fun filtersNarrowAndSortTheGoods() {
        val activity = openShowcase("9110004201")
        val chips = activity.findViewById<ChipGroup>(R.id.category_chips)
        chips.check((0 until chips.childCount).map { chips.getChildAt(it) as Chip }.first { it.text == "shops" }.id)
        assertEquals(listOf("Shop discount 10%"), names(activity))
        chips.check(R.id.stars_showcase_category_all)
        // Passing false sets the text without filtering the dropdown's suggestions.
        activity.findViewById<AutoCompleteTextView>(R.id.stars_showcase_filter_currency).setText("Stars", false)
        assertEquals(setOf("Coffee certificate", "Cinema ticket"), names(activity).toSet())
        // A start of 100 keeps only goods priced at 100 or more. Of the two star goods, only the
        // cinema ticket remains.
        activity.findViewById<EditText>(R.id.stars_showcase_filter_price_range_start).setText("100")
        assertEquals(listOf("Cinema ticket"), names(activity))
        activity.findViewById<EditText>(R.id.stars_showcase_filter_price_range_start).setText("")
        activity.findViewById<AutoCompleteTextView>(R.id.stars_showcase_filter_sort).setText("Cheapest first", false)
        assertEquals(listOf("Coffee certificate", "Cinema ticket"), names(activity))
        // the filter's reset button brings back every currency
        AppHarness.clickText(activity, "Reset")
        assertTrue(names(activity).containsAll(listOf("Shop discount 10%", "Coffee certificate", "Cinema ticket")))
    }

    @Test
    fun purchasesTheCardDoesNotAllowShowTheAppsTexts() {
        // The cinema ticket costs at least 100 (it passed the start-100 filter) and the card holds
        // 10 stars. The 500 bonuses do not count toward a star price.
        val activity = openShowcase("9110004202", stars = 10.0, balance = 500.0)
        buy(activity, "Cinema ticket")
        assertTrue(AppHarness.waitUntil { AppHarness.dialogTexts().contains("Not enough stars") })
    }

    private fun names(activity: MainActivity): List<String> {
        // Gives the filter's request and the list's redraw time to finish before the children are
        // read.
        AppHarness.idle(800)
        return goods(activity).map { it.findViewById<android.widget.TextView>(R.id.showcase_good_name).text.toString() }
    }
}
