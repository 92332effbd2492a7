package com.zalderia.ui.parking.input

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.barslona.R
import com.zalderia.staff.models.clonesmodels.ParkingTicket

/** From the ticket scanner: to the manual input, or with a found ticket to its payment. */
object ParkingCameraFragmentDirections {

    fun manualInput(): NavDirections = ActionOnlyNavDirections(R.id.action_manual_input)

    fun activateTicket(ticket: ParkingTicket): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.action_activate_ticket
        override fun getArguments() = bundleOf("ticket" to ticket)
    }
}
