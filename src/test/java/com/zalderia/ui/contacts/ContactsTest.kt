/*
 * Checks the contacts screen against the served config: the texts shown, the toolbar title, and
 * the intent each contact control starts. After each click, nextStartedActivity is read from the
 * same shadow, which hands out recorded starts in order. Each assertion therefore sees the intent
 * of the click just before it.
 */
package com.zalderia.ui.contacts

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.ui.addresses.PlacesSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The contacts menu item shows the config's contacts; taps dial, mail, open links and the address. */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {
    @After fun tearDown() = AppHarness.close()

    @Test
    fun contactsShowConfigAndDialMailAndOpenLinks() {
        val activity = PlacesSteps.signedIn("9110007501", "main", "contacts")
        PlacesSteps.tab(activity, R.id.contacts)
        val texts = AppHarness.texts(activity)
        // The text list is the failure message, so a miss prints what the screen actually showed.
        assertTrue(texts.toString(), texts.containsAll(listOf("+78120000000", "info@example.org", "Nevsky prospect, 1", "Shopping centre")))
        assertEquals("Contacts", activity.toolbar!!.title)
        val started = shadowOf(activity)
        activity.findViewById<View>(R.id.feedback_number).performClick()
        assertEquals("tel:+78120000000", started.nextStartedActivity.data.toString())
        activity.findViewById<View>(R.id.feedback_mail).performClick()
        // If the mail tap starts a chooser, the real intent sits in EXTRA_INTENT; otherwise the
        // started intent itself is used.
        val mail = started.nextStartedActivity.let { it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: it }
        assertEquals("info@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        // A tap on the website link
        val website = activity.findViewById<TextView>(R.id.contacts_text_website)
        (website.text as Spanned).getSpans(0, website.length(), ClickableSpan::class.java).single().onClick(website)
        // The single ClickableSpan is fired directly in place of a tap on the link, and the intent
        // it started is read here.
        val site = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("https://example.org", site.data.toString())
        // the address opens the config's location link outside the app
        activity.findViewById<View>(R.id.feedback_address).performClick()
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // The address opens a geo: URI built from the config's coordinates.
            assertEquals("geo:59.936,30.315", it.dataString)
        }
    }
}
