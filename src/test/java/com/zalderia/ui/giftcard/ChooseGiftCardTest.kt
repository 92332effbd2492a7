/*
 * Tests the screen where a user picks which received gift card the main screen shows. openChoice
 * signs in, waits for the main screen's change action and opens the list. The backend address can
 * be redirected through a system property, which a finally block restores. The first test saves a
 * choice, returns to main and checks that tapping the card passes that card as a navigation
 * argument. The second test sends the list request to an address that fails, as the connection
 * error toast shows.
 */
package com.zalderia.ui.giftcard

import android.view.View
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.staff.api.tools.RetrofitFactory
import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChooseGiftCardTest {

    @Test
    fun chosenGiftCardIsShownAndItsCodeOpens() {
        val activity = openChoice("9110003010")
        // The card is found by its balance text rather than by its position in the list.
        cards(activity).first { it.findViewById<android.widget.TextView>(R.id.gift_card_balance).text == "700" }.performClick()
        activity.findViewById<View>(R.id.save_gift_card_btn).performClick()
        AppHarness.idle()
        // Saving opens a dialog that must be closed before navigation returns to main.
        AppHarness.tapDialog("Close")
        assertTrue(AppHarness.waitUntil { AppHarness.destination(activity) == R.id.main })
        assertTrue(AppHarness.texts(activity).contains("700"))
        activity.findViewById<View>(R.id.gift_card_open_layout).performClick()
        AppHarness.idle()
        assertEquals(R.id.bonuses, AppHarness.destination(activity))
        val shown = Navigation.findNavController(activity, R.id.nav_host_fragment).currentBackStackEntry!!.arguments!!
        // The bonuses screen receives the chosen card as a parcelable argument, and its id must be
        // the saved card's.
        assertEquals(2002L, shown.getParcelable<GiftCardFromHistory>("giftCard")!!.id)
    }

    @Test
    fun failedLoadStopsTheShimmerAndSaysSo() {
        val activity = openChoice("9110003010", backend = "http://127.0.0.1:1/")
        // After the failed load the shimmer must be hidden and the connection error toast shown.
        assertFalse(activity.findViewById<View>(R.id.gift_card_shimmer).isShown)
        assertEquals(activity.getString(R.string.error_connection), ShadowToast.getTextOfLatestToast())
    }

    companion object {
        /** Signs in with the phone that has received gift cards and opens their list from the main screen's widget (its request sent to [backend], if given). */
        fun openChoice(phone: String, backend: String? = null): MainActivity {
            // The value is read and discarded; only the getter's side effects matter here.
            AppHarness.port
            StubBackend.feature("starBonuses", "disable")
            val activity = AppHarness.signIn(phone = phone).get()
            AppHarness.waitUntil { activity.findViewById<View>(R.id.gift_card_action_change)?.visibility == View.VISIBLE }
            // The served address is kept so the finally block can restore it even if the click
            // throws; only the list request made inside the try sees the override.
            val served = System.getProperty(RetrofitFactory.BACKEND_PROPERTY)
            backend?.let { System.setProperty(RetrofitFactory.BACKEND_PROPERTY, it) }
            try {
                activity.findViewById<View>(R.id.gift_card_action_change).performClick()
                AppHarness.idle(1000)
            } finally { System.setProperty(RetrofitFactory.BACKEND_PROPERTY, served) }
            return activity
        }

        fun cards(activity: MainActivity): List<View> =
            activity.findViewById<RecyclerView>(R.id.gift_card_rv).let { rv -> (0 until rv.childCount).map(rv::getChildAt) }
    }
}
