/*
 * Shows the parking tariff from the stored server config, the number of free hours with its plural
 * word and the formatted hourly price, and sends the user to the ticket scanner screen.
 */
package com.zalderia.ui.parking

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.binding.ParkingBannerBinding
import com.zalderia.booking.format.AmountFormatter2
import com.zalderia.booking.text.PluralsFormatter
import com.zalderia.staff.utils.prefs.PreferenceManager
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import org.koin.core.component.inject

/** The parking menu item: the tariff of the server config and the way to the ticket scanner. */
class ParkingFragment : BaseFragment2(R.layout.fragment_parking) {

    private val preferences: PreferenceManager by inject()
    private val binding: ParkingBannerBinding by viewBinding(ParkingBannerBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or non-numeric value falls back to 0, so a stored "abc" shows as 0 hours
        // instead of failing; the price line below falls back the same way.
        val freeHours = preferences.getConfigParam("params/parkingFreeHours", "0").toIntOrNull() ?: 0
        val pricePerHour = preferences.getConfigParam("params/parkingPricePerHour", "0").toDoubleOrNull() ?: 0.0
        with(binding) {
            // The count is passed twice: as digits, and to PluralsFormatter, which picks the form
            // of the hours word for that count.
            firstTwoHoursText.text = getString(
                R.string.parking_ticket_value, freeHours.toString(),
                PluralsFormatter.format(this@ParkingFragment, R.plurals.plurals_hours, freeHours)
            )
            nextHoursText.text = getString(R.string.parking_ticket_price, AmountFormatter2.format(pricePerHour))
            scanButton.setOnClickListener { navigateTo(R.id.parkingCameraFragment) }
        }
    }
}
