/*
 * Shows a system date dialog from a fragment manager through LAUNCHER.show. The dialog gets its
 * day range on its DatePicker when it is built, and the chosen day goes to a Kotlin callback held
 * in the fragment instance, so the instance is usable only while the one that show created is
 * alive.
 */
package com.zalderia.timepicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.Calendar
import java.util.Date

/**
 * A date picker limited to minDate..maxDate. It opens on initialDate if given, otherwise on
 * maxDate, and hands the picked day to the callback.
 */
class DatePickerFragment(
    private val minDate: Date,
    private val maxDate: Date,
    private val initialDate: Date?,
    private val onDateSetCallback: (Date) -> Unit
) : DialogFragment(), DatePickerDialog.OnDateSetListener {
    companion object LAUNCHER {

        fun show(
            fragmentManager: FragmentManager,
            minDate: Date,
            maxDate: Date,
            initialDate: Date?,
            onDateSetCallback: (Date) -> Unit
        ) {
            val dialogFragment = DatePickerFragment(minDate, maxDate, initialDate, onDateSetCallback)
            // The class's simple name serves as the fragment tag.
            dialogFragment.show(fragmentManager, DatePickerFragment::class.java.simpleName)
        }
    }

    /** The system restores a shown picker through this; without its callback it closes at once. */
    constructor() : this(Date(), Date(), null, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the system rebuilt this fragment through the no-argument
        // constructor.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // For example, a null initialDate with maxDate today opens on today.
        val calendar = Calendar.getInstance().apply { time = initialDate ?: maxDate }
        return DatePickerDialog(
            requireContext(),
            this,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            datePicker.minDate = minDate.time
            datePicker.maxDate = maxDate.time
        }
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // Calendar.getInstance starts at the current moment and only year, month (zero-based, as
        // DatePicker gives it) and day are replaced, so the Date keeps the current hour, minute
        // and seconds.
        onDateSetCallback(Calendar.getInstance().apply { set(year, month, dayOfMonth) }.time)
    }
}
