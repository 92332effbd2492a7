package com.zalderia.booking

import android.widget.EditText
import androidx.fragment.app.FragmentManager
import com.zalderia.timepicker.DatePickerFragment
import com.zalderia.timepicker.TimePickerDialogFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Helper object responsible for prepare common constants, initialization of dates and showing of
 * date and time pickers for booking.
 *
 * Uses [DatePickerFragment] and [TimePickerDialogFragment] to create display of pickers.
 * Factory methods provide correct min and max values for dates and time depending on request.
 */
object BookingHelper {
    /**
     * A new instance on each call keeps SimpleDateFormat, which is not thread-safe, from being
     * shared.
     */
    private fun dateFormat(): SimpleDateFormat =
        SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    private fun timeFormat(): SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    private fun minBookingDateCalendar(): Calendar = Calendar.getInstance()

    private fun maxBookingDateCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        // The lenient Calendar rolls past month end, e.g. the 25th of a 30-day month plus 13 gives
        // the 8th of the next month. The window is today plus 13 days.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 13)
        return calendar
    }

    /**
     * Latest allowed birth date: today, 18 years back.
     */
    private fun maxRegistrationDateCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(
            Calendar.YEAR, calendar.get(Calendar.YEAR) - 18
        )
        return calendar
    }

    /**
     * Earliest allowed birth date: today, 85 years back.
     */
    private fun minRegistrationDateCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(
            Calendar.YEAR, calendar.get(Calendar.YEAR) - 85
        )
        return calendar
    }

    private fun maxBookingTimeCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 22)
        calendar.set(Calendar.MINUTE, 30)
        return calendar
    }

    private fun workStartCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 10)
        calendar.set(Calendar.MINUTE, 0)
        return calendar
    }

    private fun isSameDay(date: String): Boolean {
        try {
            val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            // Unparsable or empty text throws ParseException, so it counts as not today.
            val calDate = dateFormat.parse(date) ?: Date()

            val dateLeft = Calendar.getInstance()
            val dateRight = Calendar.getInstance().apply { time = calDate }

            // Day of year alone repeats every year, so the year is compared too.
            return dateLeft.get(Calendar.DAY_OF_YEAR) == dateRight.get(Calendar.DAY_OF_YEAR) &&
                    dateLeft.get(Calendar.YEAR) == dateRight.get(Calendar.YEAR)
        } catch (e: ParseException) {
            return false
        }
    }

    private fun minWorkTimeCalendar(date: String): Calendar {
        // For today the earliest time is the next 30-minute slot from now, held at 22:30 when no
        // slot is left; any other day opens at 10:00.
        val (hour, minutes) = if (isSameDay(date)) {
            roundedTimeSlot().takeIf { it.first != -1 } ?: Pair(22, 30)

        } else {
            Pair(10, 0)
        }
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minutes)
        }
    }

    /**
     * Next 30-minute slot from now, kept within 10:00–22:30. Examples: 09:40 gives 10:00, 14:10
     * gives 14:30, 14:30 gives 15:00, 22:10 gives 22:30, 22:40 gives -1 to -1 (no slot left
     * today).
     */
    private fun roundedTimeSlot(): Pair<Int, Int> {
        val now = Calendar.getInstance()
        val minutes = now.get(Calendar.MINUTE)
        val (hour, minute) = ceilToStep(now.get(Calendar.HOUR_OF_DAY), minutes, 30)
        return when {
            // if hour is out of working hours
            hour > 22 -> -1 to -1

            // hour is 22 and minutes are past 22:30 we locked the slots right edge (22:30)
            hour == 22 && minute > 30 -> -1 to -1

            // hour is the start of working hours
            hour == 10 -> 10 to max(minute, 0)

            // before working hours, use the start of working hours
            hour < 10 -> 10 to 0

            // return calculated slot
            else -> hour to minute

        }
    }

    private fun formatTime(calendar: Calendar): String = when {
        calendar.get(Calendar.HOUR_OF_DAY) == -1 || calendar.get(Calendar.MINUTE) == -1 -> ""
        else -> timeFormat().format(calendar.time)
    }

    /**
     * Rounds to the nearest multiple of step, and ties go up. With step 30, 44 gives 30 and 45
     * gives 60.
     */
    private fun roundToStep(value: Int, step: Int): Int {
        val remainder = value % step
        return if (remainder >= step / 2) {
            value - remainder + step
        } else {
            value - remainder
        }
    }

    /**
     * Always moves forward by 1..step minutes. 10 gives 30, and 30 gives the next hour at 0, so
     * the hour can reach 24.
     */
    private fun ceilToStep(
        hour: Int,
        minute: Int,
        step: Int,
    ): Pair<Int, Int> {
        // Compute how many minutes to add to reach the next step
        var remainder = minute % step
        var diff = step - remainder

        val newMinute = minute + diff
        var newHour = hour

        // If we reached 60 minutes, roll over the hour
        if (newMinute == 60) {
            newHour += 1 // Increase the hour by 1
            // Reset minutes to 0 (we just rolled over)
            return newHour to 0
        }

        // Otherwise, return the rounded-up time
        return newHour to newMinute
    }

    /**
     * True when date1's time of day is at or after date2's; the dates themselves are ignored. Any
     * failure, including a null date2, gives true.
     */
    private fun isNotAfter(date1: Date, date2: Date?): Boolean {
        return try {
            val cal1 = Calendar.getInstance().apply { time = date1 }
            val cal2 = Calendar.getInstance().apply { time = date2 }
            when {
                cal1.get(Calendar.HOUR_OF_DAY) > cal2.get(Calendar.HOUR_OF_DAY) -> true
                cal1.get(Calendar.HOUR_OF_DAY) < cal2.get(Calendar.HOUR_OF_DAY) -> false
                else -> cal1.get(Calendar.MINUTE) >= cal2.get(Calendar.MINUTE)
            }
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Shows a time picker for booking time selection.
     *
     * @param fm FragmentManager for dialog display
     * @param editDate Date input field (for minimum time calculation)
     * @param editTime Time input field to update with selection
     */
    fun showBookingTimePicker(fm: FragmentManager, editDate: EditText, editTime: EditText) {
        // An empty or unparsable time field means no time is preselected.
        val prevDate = try {
            timeFormat().parse(editTime.text.toString())
        } catch (e: Exception) {
            null
        }

        TimePickerDialogFragment.LAUNCHER.show(
            fm,
            minWorkTimeCalendar(editDate.text.toString()).time,
            maxBookingTimeCalendar().time,
            30,
            prevDate,
        ) { newTime ->
            editTime.setText(timeFormat().format(newTime))
        }
    }

    /**
     * Calculates the initial booking date.
     *
     * This function initializes the booking date based on the current time
     * and predefined working hours. It ensures that the initial date is set to
     * the current day if the current time is before the maximum booking time.
     *
     * If the current time falls within working hours but before the maximum
     * booking time, it sets the time and date accordingly. If the current time
     * is not within working hours, it sets the date to the next day at the
     * start of working hours.
     *
     * @return A String representing the initial booking date.
     */
    fun initialBookingDate(): String {
        val today = Calendar.getInstance()
        val initialDate = Calendar.getInstance()

        // Before 22:30 a time today is chosen; from 22:30 on, tomorrow at 10:00.
        if (today.before(maxBookingTimeCalendar())) {
            // toHours truncates. At 07:30 the difference of 2h30 becomes 2, which is not > 2, so
            // the next branch applies.
            val hDiffStart = TimeUnit.MILLISECONDS.toHours(
                workStartCalendar().timeInMillis - today.timeInMillis
            )
            val hDiffEnd = TimeUnit.MILLISECONDS.toHours(
                maxBookingTimeCalendar().timeInMillis - today.timeInMillis
            )

            when {
                // set time to the start of working hours
                hDiffStart > 2 -> {
                    initialDate.set(Calendar.HOUR_OF_DAY, 10)
                    initialDate.set(Calendar.MINUTE, 0)
                }

                // set date and time to 2 hours ahead with 30 minute slots
                hDiffEnd > 2 -> {
                    // Two hours ahead, snapped to 30 minutes: 14:10 gives 16:00, and 14:20 gives
                    // 16:30. Minute 60 rolls into the next hour through the lenient Calendar.
                    initialDate.add(Calendar.HOUR_OF_DAY, 2)
                    val minute = initialDate.get(Calendar.MINUTE)
                    initialDate.set(Calendar.MINUTE, roundToStep(minute, 30))
                }

                //set time to the working time end
                else -> {
                    initialDate.set(Calendar.HOUR_OF_DAY, 22)
                    initialDate.set(Calendar.MINUTE, 30)
                }
            }
        } else {
            initialDate.add(Calendar.DAY_OF_YEAR, 1)
            initialDate.set(Calendar.HOUR_OF_DAY, 10)
            initialDate.set(Calendar.MINUTE, 0)
        }

        // Only the date is formatted. Adding 2 hours happens only before 20:30, so the result is
        // today before 22:30 and tomorrow after that.
        return dateFormat().format(initialDate.time)
    }

    /**
     * Shows a date picker dialog for selecting a booking date.
     *
     * This function initializes a [DatePickerFragment] with appropriate
     * minimum and maximum date values and a callback to handle date selection.
     * It updates the provided [editDate] field with the selected date and adjusts
     * the [editTime] field if necessary to ensure it meets the minimum time
     * requirement for the selected date.
     *
     * @param fm The [FragmentManager] used to display the date picker dialog.
     * @param editDate The [EditText] field where the selected date will be set.
     * @param editTime The [EditText] field where the time may be adjusted based on the selected date.
     */
    fun showBookingDatePicker(fm: FragmentManager, editDate: EditText, editTime: EditText) {

        DatePickerFragment.show(
            fm,
            minBookingDateCalendar().time,
            maxBookingDateCalendar().time,
            dateFormat().parse(editDate.text.toString()),
        ) { newDate ->
            val selectedDate = dateFormat().format(newDate)
            // The earliest time for the newly chosen date is used to check the current time field.
            val work = minWorkTimeCalendar(selectedDate)
            editDate.setText(dateFormat().format(newDate))
            val currentTime = editTime.text.toString()
            // An empty time field is left untouched.
            if (currentTime.isNotEmpty() && isNotAfter(work.time, timeFormat().parse(currentTime))) {
                editTime.setText(
                    if (isSameDay(selectedDate) && roundedTimeSlot().first == -1) "" else formatTime(work)
                )
            }
        }
    }

    fun showRegistrationDatePicker(fm: FragmentManager, editDate: EditText) {
        val date = editDate.text.toString()
        DatePickerFragment.show(
            fm,
            minRegistrationDateCalendar().time,
            maxRegistrationDateCalendar().time,
            if (date.isNotEmpty()) dateFormat().parse(date) else null
        ) { newDate ->
            editDate.setText(dateFormat().format(newDate))
        }
    }
}
