/*
 * Confirms a stored reservation and offers one close action back out of the booking flow.
 */
package com.zalderia.ui.booking

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.binding.BookingSuccessBinding
import com.zalderia.ui.base.fragment.BaseFragment

/**
 * Shown once a reservation is stored; closing it leaves the booking behind too.
 */
class BookingSuccessFragment : BaseFragment(R.layout.fragment_booking_success) {

    private val binding by viewBinding(BookingSuccessBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener {
            // Passing true pops bookingFragment too, so the user lands on the screen before the
            // form, not on the form.
            findNavController().popBackStack(R.id.bookingFragment, true)
        }
    }
}
