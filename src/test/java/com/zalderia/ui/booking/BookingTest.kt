package com.zalderia.ui.booking

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.ui.activities.MainActivity
import com.zalderia.ui.addresses.PlacesSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Issue 10 (d): a table is booked from a place; a time in the past is refused. */
@RunWith(RobolectricTestRunner::class)
class BookingTest {
    @After fun tearDown() = AppHarness.close()

    /** Opens Pizza Nord's booking from the places list and fills the date and time. */
    private fun bookingForm(phone: String, daysAhead: Int, time: String): MainActivity {
        val activity = PlacesSteps.signedIn(phone)
        PlacesSteps.tab(activity, R.id.places)
        activity.findViewById<RecyclerView>(R.id.addresses_recycler_view).getChildAt(1)
            .findViewById<View>(R.id.address_item_button_book_table).performClick()
        AppHarness.idle(1500)
        assertEquals(R.id.bookingFragment, AppHarness.destination(activity))
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysAhead) }.time
        activity.findViewById<EditText>(R.id.booking_edit_text_date).setText(SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(day))
        activity.findViewById<EditText>(R.id.booking_edit_text_time).setText(time)
        return activity
    }

    @Test
    fun tableIsBookedAndSuccessShows() {
        val activity = bookingForm("9110007301", 1, "18:30")
        assertEquals("Anna", activity.findViewById<EditText>(R.id.booking_edit_text_first_name).text.toString())
        activity.findViewById<View>(R.id.plus_minus_number_picker_button_plus).performClick()
        activity.findViewById<View>(R.id.booking_button_book_table).performClick()
        assertTrue(AppHarness.waitUntil { AppHarness.destination(activity) == R.id.bookingSuccessFragment })
        val reservation = StubBackend.records("reservations").last()
        assertEquals("18:30", reservation["time"].asString)
        assertEquals(2, reservation["placeId"].asInt)
        assertEquals(2, reservation["numberOfPersons"].asInt)
        assertEquals("79110007301", reservation["phoneNumber"].asString)
    }

    @Test
    fun incompleteOrPastBookingIsRefused() {
        val before = StubBackend.records("reservations").size
        val activity = bookingForm("9110007302", -1, "18:30")
        val name = activity.findViewById<EditText>(R.id.booking_edit_text_first_name)
        name.setText("")
        activity.findViewById<View>(R.id.booking_button_book_table).performClick()
        AppHarness.idle(500)
        assertEquals(activity.getString(R.string.booking_msg_fill_required_fields), ShadowToast.getTextOfLatestToast())
        name.setText("Anna")
        activity.findViewById<View>(R.id.booking_button_book_table).performClick()
        AppHarness.idle(500)
        assertEquals(activity.getString(R.string.booking_msg_select_another_date_or_time), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.bookingFragment, AppHarness.destination(activity))
        assertEquals(before, StubBackend.records("reservations").size)
    }
}
