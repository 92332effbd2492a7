package com.zalderia.timepicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.Calendar
import java.util.Date

/**
 * A date picker limited to minDate..maxDate, opened on initialDate (or today).
 */
class DatePickerFragment(
    private val minDate: Date,
    private val maxDate: Date,
    private val initialDate: Date?,
    private val onDateSetCallback: (Date) -> Unit
) : DialogFragment() {
    companion object LAUNCHER {

        fun show(
            fragmentManager: FragmentManager,
            minDate: Date,
            maxDate: Date,
            initialDate: Date?,
            onDateSetCallback: (Date) -> Unit
        ) {
            DatePickerFragment(minDate, maxDate, initialDate, onDateSetCallback)
                .show(fragmentManager, DatePickerFragment::class.java.simpleName)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        initialDate?.let { calendar.time = it }
        val dialog = DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                calendar.set(year, month, day)
                onDateSetCallback(calendar.time)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        dialog.datePicker.minDate = minDate.time
        dialog.datePicker.maxDate = maxDate.time
        return dialog
    }
}
