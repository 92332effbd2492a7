/*
 * Loads the place and the current card on the IO dispatcher as soon as the model is built, and
 * publishes each through its own loadable LiveData. Each form field is a private observable
 * property, so any setter call recomputes formValid. submitBooking reads the place that the place
 * job stores, so that load must have finished before a submit. A submit first records the click,
 * then stops with a message on an incomplete form or a past date and time, and otherwise starts a
 * booking job whose outcome goes to bookingResult.
 */
package com.zalderia.ui.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalderia.App
import com.zalderia.analytics.models.BookingParams
import com.zalderia.barslona.R
import com.zalderia.booking.BookingHelper
import com.zalderia.booking.PhoneValidator
import com.zalderia.usecases.account.AccountRepository
import com.zalderia.usecases.booking.BookingUc
import com.zalderia.registration.CardUc
import com.zalderia.staff.domain.BookingData
import com.zalderia.staff.domain.BookingResult
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.room.tables.Place
import com.zalderia.analytics.AnalyticsEvent
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.Resource

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import org.koin.core.component.inject

class BookingViewModel(
    private val placeId: Int
) : BaseViewModel() {
    private val placeRepository by inject<AccountRepository>()
    private val cardRepository by inject<CardUc>()
    private val bookingRepository by inject<BookingUc>()

    /**
     * Only the place job in init assigns this field; reading it earlier throws
     * UninitializedPropertyAccessException, and submitBooking reads it first thing.
     */
    private lateinit var place: Place

    private val _placeState = MutableLiveData<Loadable<PlaceInfo>>()
    val placeState: LiveData<Loadable<PlaceInfo>> = _placeState

    private val _cardState = MutableLiveData<Loadable<CardInfo>>()
    val cardState: LiveData<Loadable<CardInfo>> = _cardState

    private val _formState = MutableLiveData<BookingFormState>()
    val formState: LiveData<BookingFormState> = _formState

    private val _formValid = MutableLiveData<Boolean>()
    val formValid: LiveData<Boolean> = _formValid

    private val _bookingResult = MutableLiveData<Resource<Loadable<BookingResult>>>()
    val bookingResult: LiveData<Resource<Loadable<BookingResult>>> = _bookingResult

    // Every change of a form field re-evaluates whether the form can be submitted.
    @set:JvmName("firstNameValue") private var firstName: String by Delegates.observable("") { _, _, _ -> updateValidity() }
    @set:JvmName("phoneNumberValue") private var phoneNumber: String by Delegates.observable("") { _, _, _ -> updateValidity() }
    @set:JvmName("dateValue") private var date: String by Delegates.observable("") { _, _, _ -> updateValidity() }
    @set:JvmName("timeValue") private var time: String by Delegates.observable("") { _, _, _ -> updateValidity() }
    /**
     * Starts at 1 to match the count in the initial form state; any value of 0 or less makes the
     * form invalid.
     */
    @set:JvmName("numberOfPersonsValue") private var numberOfPersons: Int by Delegates.observable(1) { _, _, _ -> updateValidity() }

    /**
     * Each launch below runs only when isJobInactive accepts the stored handle for that job.
     */
    private var placeJob: Job? = null
    private var bookingJob: Job? = null
    private var cardJob: Job? = null

    init {
        if (isJobInactive(placeJob)) {
            placeJob = launchLoadingJobWithoutHandler(Dispatchers.IO, liveData = _placeState) {
                // A missing place makes error() throw IllegalStateException inside the job, so
                // place stays unassigned.
                val place = placeRepository.getPlace(placeId)
                    ?: error("Place not found")

                this.place = place

                // A null title is shown as an empty string.
                return@launchLoadingJobWithoutHandler PlaceInfo(place.title ?: "", place.addressTextShort)
            }
        }

        if (isJobInactive(cardJob)) {
            cardJob = launchLoadingJobWithoutHandler(Dispatchers.IO, liveData = _cardState) {
                // With no current card, a default Card still supplies name and phone values for
                // the form.
                val card = cardRepository.getCurrentCard() ?: Card()

                return@launchLoadingJobWithoutHandler CardInfo(card.firstName, card.phone)
            }
        }

        // This sets only the initial form state and none of the observable fields, so formValid
        // stays null until a setter runs.
        _formState.setValue(
            BookingFormState(
                BookingHelper.initialBookingDate(),
                1
            )
        )
    }

    fun setFirstName(firstName: String) {
        this.firstName = firstName
    }

    fun setPhoneNumber(phoneNumber: String) {
        this.phoneNumber = phoneNumber
    }

    fun setDate(date: String) {
        this.date = date
    }

    fun setTime(time: String) {
        this.time = time
    }

    fun setNumberOfPersons(numberOfPersons: Int) {
        this.numberOfPersons = numberOfPersons
    }

    /**
     * For example, date "05.03.2030" and time "18:30" join to "05.03.2030 18:30", which is parsed
     * in the device locale and compared with the current instant; text that cannot be parsed makes
     * parse throw ParseException.
     */
    private fun isFutureDateTime(date: String, time: String): Boolean {
        val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

        val bookingDate = sdf.parse("$date $time")

        return bookingDate?.after(Date()) == true
    }

    /**
     * LiveData.setValue must run on the main thread, so the setters that trigger this must be
     * called there too. Date and time are only checked for non-blank text here, and submitBooking
     * checks that they lie in the future.
     */
    private fun updateValidity() {
        _formValid.setValue(
            firstName.isNotBlank() &&
                    PhoneValidator.isValid(phoneNumber) &&
                    date.isNotBlank() &&
                    time.isNotBlank() &&
                    numberOfPersons > 0
        )
    }

    fun submitBooking() {
        // The click is tracked before the form is validated.
        App.analytics?.track(
            AnalyticsEvent.CLICK_BOOK_TABLE_BUTTON,
            BookingParams(
                place.id,
                place.title,
                place.addressTextShort,
                firstName,
                phoneNumber,
                date,
                time,
                numberOfPersons
            )
        )

        // A null value, meaning no field was ever set, counts as invalid.
        if (_formValid.value != true) {
            postMessageResId(R.string.booking_msg_fill_required_fields)
            return
        }

        // This runs only after the form passed, so date and time are both non-blank when parsed.
        if (!isFutureDateTime(date, time)) {
            postMessageResId(R.string.booking_msg_select_another_date_or_time)
            return
        }

        if (isJobInactive(bookingJob)) {
            // A submit that isJobInactive rejects does nothing after validation, so no second
            // booking starts.
            bookingJob = launchLoadingJob(Dispatchers.IO, liveData = _bookingResult) {
                // The title and address come from the loaded place, while the id comes from the
                // constructor argument.
                return@launchLoadingJob bookingRepository.book(
                    BookingData(
                        place.title ?: "",
                        place.addressTextShort,
                        firstName,
                        phoneNumber,
                        date,
                        time,
                        numberOfPersons,
                        placeId
                    )
                )
            }
        }
    }
}
