/*
 * Exercises table booking from the places list. bookingForm signs in, opens the places tab, taps
 * the book button on one row and fills the date and time; each test then completes or breaks the
 * form. Success is checked both by navigation and by the last reservation the stub backend stored.
 * Refusals are checked by toast text and by the reservation count staying the same. A separate
 * test recreates the activity while a picker is open and expects no picker afterwards.
 */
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

/** A table is booked from a place; a time in the past, and a place that the server books no table at, are refused. */
@RunWith(RobolectricTestRunner::class)
class BookingTest {
    /**
     * JUnit runs this after every test, including failed ones.
     */
    @After fun tearDown() = AppHarness.close()

    /**
     * Formats today plus daysAhead as dd.MM.yyyy in the default locale. Calendar rolls the month
     * and year over, so 31.01 plus 1 gives 01.02, and a negative count gives a past date.
     */
    private fun day(daysAhead: Int) =
        SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysAhead) }.time)

    /** Opens the booking of the list's place (1: Pizza Nord, 0: Cafe Aurora) and fills the date and time. */
    private fun bookingForm(phone: String, daysAhead: Int, time: String, place: Int = 1): MainActivity {
        val activity = PlacesSteps.signedIn(phone)
        PlacesSteps.tab(activity, R.id.places)
        // getChildAt picks a laid-out child view, so place is the row's position among the views
        // on screen.
        activity.findViewById<RecyclerView>(R.id.addresses_recycler_view).getChildAt(place)
            .findViewById<View>(R.id.address_item_button_book_table).performClick()
        // The fixed 1500 ms idle gives navigation and the booking screen time to load before the
        // destination is asserted.
        AppHarness.idle(1500)
        assertEquals(R.id.bookingFragment, AppHarness.destination(activity))
        activity.findViewById<EditText>(R.id.booking_edit_text_date).setText(day(daysAhead))
        activity.findViewById<EditText>(R.id.booking_edit_text_time).setText(time)
        return activity
    }

    @Test
    fun tableIsBookedAndSuccessShows() {
        val activity = bookingForm("9110007301", 1, "18:30")
        assertEquals("Anna", activity.findViewById<EditText>(R.id.booking_edit_text_first_name).text.toString())
        // One plus tap must give 2 persons in the stored record, so the picker starts at 1.
        activity.findViewById<View>(R.id.plus_minus_number_picker_button_plus).performClick()
        activity.findViewById<View>(R.id.booking_button_book_table).performClick()
        assertTrue(AppHarness.waitUntil { AppHarness.destination(activity) == R.id.bookingSuccessFragment })
        val reservation = StubBackend.records("reservations").last()
        assertEquals("18:30", reservation["time"].asString)
        // The row at index 1 must map to placeId 2 in the stored reservation.
        assertEquals(2, reservation["placeId"].asInt)
        assertEquals(2, reservation["numberOfPersons"].asInt)
        // The ten digits typed at sign-in are stored with a leading 7.
        assertEquals("79110007301", reservation["phoneNumber"].asString)
    }

    @Test
    fun pickerOpenAtATurnCloses() {
        // The controller is kept instead of the activity because recreate replaces the instance;
        // controller.get returns the current one.
        val controller = AppHarness.signIn(phone = "9110007303")
        PlacesSteps.tab(controller.get(), R.id.places)
        controller.get().findViewById<RecyclerView>(R.id.addresses_recycler_view).getChildAt(1)
            .findViewById<View>(R.id.address_item_button_book_table).performClick()
        AppHarness.idle(1500)
        // Time picker first, then date. Each is opened by a click on its field, the activity is
        // recreated, and the booking screen must return with no child fragments, so the picker was
        // not restored.
        for (field in listOf(R.id.booking_edit_text_time, R.id.booking_edit_text_date)) {
            controller.get().findViewById<EditText>(field).performClick()
            AppHarness.idle()
            controller.recreate(); AppHarness.idle(1000)
            assertEquals(R.id.bookingFragment, AppHarness.destination(controller.get()))
            assertTrue(PlacesSteps.screen(controller.get()).childFragmentManager.fragments.isEmpty())
        }
    }

    @Test
    fun incompletePastOrRefusedBooking() {
        // Counted before any attempt, so the end can show that none of the three attempts stored a
        // reservation.
        val before = StubBackend.records("reservations").size
        val activity = bookingForm("9110007302", -1, "18:30", place = 0)
        val name = activity.findViewById<EditText>(R.id.booking_edit_text_first_name)
        // With the prefilled name cleared, the first attempt fails on required fields before the
        // date is judged.
        name.setText("")
        activity.findViewById<View>(R.id.booking_button_book_table).performClick()
        AppHarness.idle(500)
        assertEquals(activity.getString(R.string.booking_msg_fill_required_fields), ShadowToast.getTextOfLatestToast())
        name.setText("Anna")
        activity.findViewById<View>(R.id.booking_button_book_table).performClick()
        AppHarness.idle(500)
        // Once the name is filled, yesterday's date is refused in the app with no server call,
        // since the count stays unchanged.
        assertEquals(activity.getString(R.string.booking_msg_select_another_date_or_time), ShadowToast.getTextOfLatestToast())
        // Cafe Aurora offers booking, but the server refuses it: the app's error shows, not the success screen.
        activity.findViewById<EditText>(R.id.booking_edit_text_date).setText(day(1))
        // With tomorrow's date every check in the app passes, so only the server's answer decides.
        activity.findViewById<View>(R.id.booking_button_book_table).performClick()
        assertTrue(AppHarness.waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.error_server) })
        assertEquals(R.id.bookingFragment, AppHarness.destination(activity))
        assertEquals(before, StubBackend.records("reservations").size)
    }
}
