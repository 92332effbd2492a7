/*
 * Dialog that lets the user pick an hour and minute between minTime and maxTime in steps of
 * minuteInterval, then passes the result as a Date to a callback. onCreateView inflates the
 * binding. onViewCreated then fills the hour picker, builds the minute list for the starting hour
 * and wires the buttons. Minute picker values start at 1 and map to minutes through minuteOffset,
 * which updateMinutes recomputes on every hour change and the OK handler reads back. All date math
 * goes through the one shared calendar field.
 */
package com.zalderia.timepicker

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zalderia.binding.PopupTimePickerBinding
import java.util.Calendar
import java.util.Date

class TimePickerDialogFragment(
    minTime: Date,
    maxTime: Date,
    private val minuteInterval: Int,
    private val initialTime: Date?,
    private val onTimeSetCallback: (Date) -> Unit
) : DialogFragment() {
    companion object LAUNCHER {

        fun show(
            fragmentManager: FragmentManager,
            minDate: Date,
            maxDate: Date,
            minuteInterval: Int,
            initialTime: Date?,
            onDateSetCallback: (Date) -> Unit
        ) {
            val dialogFragment =
                TimePickerDialogFragment(minDate, maxDate, minuteInterval, initialTime, onDateSetCallback)
            dialogFragment.show(fragmentManager, TimePickerDialogFragment::class.java.simpleName)
        }
    }

    /** The system restores a shown picker through this; without its callback it closes at once. */
    constructor() : this(Date(), Date(), 1, null, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    private lateinit var binding: PopupTimePickerBinding

    /**
     * Must be declared before the min/max fields, because their initializers call extractField on
     * it and property initializers run in order.
     */
    private val calendar = Calendar.getInstance()
    private val minHour = extractField(minTime, Calendar.HOUR_OF_DAY)
    private val minMinute = extractField(minTime, Calendar.MINUTE)
    private val maxHour = extractField(maxTime, Calendar.HOUR_OF_DAY)
    private val maxMinute = extractField(maxTime, Calendar.MINUTE)

    // Number of interval steps skipped at the start of the minimum hour
    private var minuteOffset = 0

    private fun extractField(date: Date, field: Int): Int {
        calendar.time = date
        return calendar.get(field)
    }

    /**
     * Gives one label per hour, e.g. 9:20 to 18:00 gives the ten labels 9 through 18. maxTime's
     * hour must not be below minTime's, or the array size goes negative.
     */
    private fun setupHours() {
        val diffHour = maxHour - minHour
        val valuesArray = Array(diffHour + 1) {
            "${it + minHour}"
        }

        binding.hourPicker.minValue = minHour
        binding.hourPicker.maxValue = maxHour
        binding.hourPicker.displayedValues = valuesArray
        binding.hourPicker.setOnValueChangedListener { _, _, newVal ->
            updateMinutes(newVal)
        }

    }

    /**
     * Picker value v stands for minute (v - 1 + minuteOffset) * minuteInterval. An interval of 15
     * gives 0, 15, 30 and 45 as values 1 to 4, and minuteInterval must be above zero.
     */
    private fun updateMinutes(hour: Int) {
        val maxValCount = 60 / minuteInterval
        val minValuesArray = Array(maxValCount) {
            "${minuteInterval * it}"
        }
        minuteOffset = 0
        binding.minutePicker.displayedValues = minValuesArray
        binding.minutePicker.minValue = 1
        binding.minutePicker.maxValue = maxValCount
        // At the minimum hour, minutes before minMinute are cut. With minMinute 20 and interval
        // 15, the offset is (20 + 14) / 15 = 2 and (60 - 20) / 15 = 2 values remain, labelled 30
        // and 45. When minHour equals maxHour, only this branch runs.
        if (hour == minHour) {
            val maxValCountMin = (60 - minMinute) / minuteInterval
            val minValuesArrayMin = Array(maxValCountMin) {
                "${minuteInterval * (it + (minMinute + minuteInterval - 1) / minuteInterval)}"
            }

            minuteOffset = (minMinute + minuteInterval - 1) / minuteInterval
            binding.minutePicker.minValue = 1
            binding.minutePicker.maxValue = maxValCountMin
            binding.minutePicker.displayedValues = minValuesArrayMin
        } else if (hour == maxHour) {
            // Keeps the full label list but caps the range: maxMinute 40 with interval 15 gives
            // maxValue 3, which allows 0, 15 and 30.
            binding.minutePicker.maxValue = 1+(maxMinute/minuteInterval)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupHours()
        // Builds the minute list for the starting hour first, so minuteOffset matches the list
        // that the minute value below indexes into.
        updateMinutes(initialTime?.let { extractField(it, Calendar.HOUR_OF_DAY) } ?: minHour)
        initialTime?.let {
            binding.hourPicker.value = extractField(it, Calendar.HOUR_OF_DAY)
            // Inverse of the OK mapping: 9:45 with offset 2 and interval 15 gives 45 / 15 - 2 + 1
            // = 2, which is the "45" label.
            binding.minutePicker.value = extractField(it, Calendar.MINUTE) / minuteInterval - minuteOffset + 1
        }

        binding.okButton.setOnClickListener {
            calendar.set(
                Calendar.HOUR_OF_DAY,
                binding.hourPicker.value
            )
            // Picker values start at 1; the offset accounts for the shortened minimum hour
            calendar.set(
                Calendar.MINUTE,
                (binding.minutePicker.value+minuteOffset-1) * minuteInterval
            )
            // calendar still holds the date last passed to extractField, which is initialTime if
            // set and maxTime otherwise. Only the hour and minute come from the pickers.
            onTimeSetCallback(calendar.time)
            dialog?.dismiss()
        }

        binding.cancelButton.setOnClickListener {
            dialog?.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Window.requestFeature only works before content is added to the window, so it runs here,
        // before the view is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        binding = PopupTimePickerBinding.inflate(
            LayoutInflater.from(context), null, false
        )
        return binding.root
    }
}
