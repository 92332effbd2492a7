/*
 * Drives the signed-in main screen through its news and film pages and its card widgets against
 * the stub backend. Each test signs in with its own phone number and then works the screen only
 * through views, shadows and the harness's idle and wait calls. Pages are reached through the
 * content view pager. Started activities are read from the activity's shadow queue, so each share
 * or open is taken from that queue before the next one is expected. Backend switches and credits
 * are set on the stub before or after sign-in. The order matters, because the screen shows only
 * what it loads.
 */
package com.zalderia.ui.mainscreen

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.ui.addresses.PlacesSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's news and films, and its card widgets. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Runs after each test, so the next test starts from a closed harness.
     */
    @After fun tearDown() = AppHarness.close()

    /** The list of the main screen's content page at [page] (news 0, films 1). */
    private fun page(activity: android.app.Activity, page: Int): RecyclerView {
        // Selects the page, idles so it can lay out, and then takes the pager child at the same
        // index. This relies on page 0 and page 1 both being attached in index order.
        val pager = activity.findViewById<ViewPager>(R.id.main_content_view_pager)
        pager.currentItem = page
        AppHarness.idle()
        return pager.getChildAt(page) as RecyclerView
    }

    @Test
    fun newsAndFilmsOpenTheirPages() {
        val activity = AppHarness.signIn(phone = "9110007001").get()
        assertTrue(AppHarness.texts(activity).containsAll(listOf("News", "Cinema", "Spring sale", "New pizza")))

        // The first news item opens the news in a full-screen dialog, which the places steps can
        // find and walk for its texts.
        page(activity, 0).getChildAt(0).performClick()
        AppHarness.idle(1500)
        val news = PlacesSteps.dialog(activity)!!
        val texts = mutableListOf<String>().also { PlacesSteps.collect(news, it) }
        assertTrue(texts.toString(), texts.containsAll(listOf("Spring sale", "Style Shop\nSaint Petersburg, Nevsky prospect, 1")))
        news.findViewById<View>(R.id.place_share_button).performClick()
        assertTrue(AppHarness.waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        // The share goes out as a chooser, so the actual send intent is the one wrapped in the
        // chooser's EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Spring sale\nUp to 30% off in Style Shop.", share.getStringExtra(Intent.EXTRA_TEXT))
        // The news dialog is found by its tag and dismissed before the film page is selected, so
        // later texts and clicks reach the main screen.
        activity.supportFragmentManager.findFragmentByTag("FullScreenDialog")!!.let { (it as androidx.fragment.app.DialogFragment).dismiss() }
        AppHarness.idle()

        val films = page(activity, 1)
        assertTrue(AppHarness.texts(activity).containsAll(listOf("The Long Voyage", "Laugh Lines")))
        // the film's image comes from the stand-in, in the list and in the share
        val image = films.getChildAt(0).findViewById<android.widget.ImageView>(R.id.karo_item_image)
        assertTrue(AppHarness.waitUntil { image.drawable != null })
        films.getChildAt(0).findViewById<View>(R.id.karo_item_share_button).performClick()
        assertTrue(AppHarness.waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("The Long Voyage\nhttps://karofilm.example/film/301", shared.getStringExtra(Intent.EXTRA_TEXT))
        films.getChildAt(0).performClick()
        // The share chooser was already taken off the queue above, so the next started activity is
        // the one from the film tap.
        val film = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, film.action)
        assertEquals("https://karofilm.example/film/301", film.data.toString())

        // a film served since: the next start shows it once it arrives, after the stored ones
        val served = (StubBackend.served("karo") as JsonObject).getAsJsonArray("films")
        // Adds a copy of the first served film to the stub's JSON in place, with a new id and
        // name. Only later requests see it, which is why a fresh launch is needed to show it.
        served.add(served[0].asJsonObject.deepCopy().apply { addProperty("id", "303"); addProperty("name", "Night Train") })
        val next = AppHarness.launch().get()
        assertTrue(AppHarness.waitForText(next, "Night Train"))
    }

    @Test
    fun widgetsShowBalancesAndLeadToTheirScreens() {
        // Read before the stub's feature switch is set. The value itself is not used.
        AppHarness.port
        StubBackend.feature("starBonuses", "enable")
        val activity = AppHarness.signIn(phone = "9110007002").get()
        // The credits land after sign-in, so the card already shown does not include them until
        // the tab round trip below.
        StubBackend.credit("79110007002", "balance", 250.0)
        StubBackend.credit("79110007002", "stars", 40.0)
        // Back on the main screen the card is loaded again.
        PlacesSteps.tab(activity, R.id.places)
        PlacesSteps.tab(activity, R.id.main)
        // The 250.0 credited to the balance is shown as "250 bonuses". The 40.0 stars appear as
        // the plain text "40".
        assertTrue(AppHarness.texts(activity).toString(), AppHarness.waitForText(activity, "250 bonuses"))
        assertTrue(AppHarness.texts(activity).contains("40"))

        activity.findViewById<View>(R.id.stars_card_action_catalog).performClick()
        AppHarness.idle(1000)
        assertEquals(R.id.starsShowcaseFragment, AppHarness.destination(activity))
        // Back returns to the main screen, whose bonus card widget is tapped next.
        activity.onBackPressed()
        AppHarness.idle(1000)
        // The stand-in's programme is not a bank-card one, so the card opens with its code.
        activity.findViewById<View>(R.id.bonus_card_widget_action).performClick()
        AppHarness.idle(1000)
        assertEquals(R.id.bonuses, AppHarness.destination(activity))
    }

    @Test
    fun giftCardWidgetLeadsToGiftCardCreating() {
        AppHarness.port
        StubBackend.feature("starBonuses", "disable")
        // The finally block switches starBonuses back on even if an assertion fails, so tests that
        // run after this one meet the stub with the feature enabled.
        try {
            val activity = AppHarness.signIn(phone = "9110007003").get()
            assertTrue(AppHarness.texts(activity).contains(activity.getString(R.string.gift_card_widget_banner)))
            activity.findViewById<View>(R.id.gift_card_banner_send_btn).performClick()
            AppHarness.idle(1000)
            assertEquals(R.id.giftCardCreatingFragment, AppHarness.destination(activity))
        } finally {
            StubBackend.feature("starBonuses", "enable")
        }
    }
}
