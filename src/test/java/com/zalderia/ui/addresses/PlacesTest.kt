/*
 * Drives the places screen of a signed-in user: the category tabs, the booking buttons in the
 * list, the search filter, and the place card opened as a full-screen dialog. AppHarness.idle lets
 * the UI settle between steps. The test returns to the first category before searching, because
 * the search result is read from the list in child fragment 0. The card's phone row and share
 * button are checked through the intents they start.
 */
package com.zalderia.ui.addresses

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The places menu lists the stand-in's places by category; search narrows them; a tap opens the place. */
@RunWith(RobolectricTestRunner::class)
class PlacesTest {
    @After fun tearDown() = AppHarness.close()

    @Test
    fun placesByCategorySearchAndPlaceCard() {
        val activity = PlacesSteps.signedIn("9110007201")
        // Opens the places destination through its bottom menu item id.
        PlacesSteps.tab(activity, R.id.places)
        // The category names appear as tab texts, and the first tab's list shows its places.
        assertTrue(AppHarness.texts(activity).containsAll(listOf("Food", "Shops", "Cafe Aurora", "Pizza Nord", "5%")))
        activity.findViewById<TabLayout>(R.id.addresses_tab_layout).getTabAt(1)!!.select()
        AppHarness.idle()
        assertTrue(AppHarness.texts(activity).contains("Style Shop"))
        // A place without a Telegram chat offers no booking, in the list or on its card.
        val shops = PlacesSteps.screen(activity).childFragmentManager.fragments[1].view as RecyclerView
        assertEquals(View.GONE, shops.getChildAt(0).findViewById<View>(R.id.address_item_button_book_table).visibility)
        shops.getChildAt(0).performClick()
        AppHarness.idle(1500)
        assertEquals(View.GONE, PlacesSteps.dialog(activity)!!.findViewById<View>(R.id.place_button_book_table).visibility)
        (activity.supportFragmentManager.findFragmentByTag("FullScreenDialog") as DialogFragment).dismiss()
        activity.findViewById<TabLayout>(R.id.addresses_tab_layout).getTabAt(0)!!.select()
        AppHarness.idle()

        activity.findViewById<View>(R.id.addressesSearchView).performClick()
        // The SearchView is the action view of the toolbar menu item, and setQuery with submit set
        // to true applies the filter.
        val search = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.addressesSearchView).actionView as SearchView
        search.setQuery("pizza", true)
        AppHarness.idle()
        val list = (PlacesSteps.screen(activity).childFragmentManager.fragments[0].view as RecyclerView)
        // Counting adapter items rather than drawn children checks the filtered data itself.
        assertEquals(1, list.adapter!!.itemCount)
        assertFalse(AppHarness.texts(activity).contains("Cafe Aurora"))

        list.getChildAt(0).performClick()
        AppHarness.idle(1500)
        val card = PlacesSteps.dialog(activity)!!
        val texts = mutableListOf<String>().also { PlacesSteps.collect(card, it) }
        assertTrue(texts.toString(), texts.containsAll(listOf("Pizza Nord", "+78120000002", "Floor 2", "Pizza from the oven.", "Book a table")))
        (card.findViewById<View>(R.id.place_number).parent as View).performClick()
        assertEquals("tel:+78120000002", shadowOf(activity).nextStartedActivity.data.toString())
        card.findViewById<View>(R.id.place_share_button).performClick()
        // The share button starts a chooser, and its EXTRA_INTENT carries the actual share intent
        // with the text.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Pizza Nord"))
    }
}
