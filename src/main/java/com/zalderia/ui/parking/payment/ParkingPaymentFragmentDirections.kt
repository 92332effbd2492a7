package com.zalderia.ui.parking.payment

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.barslona.R
import java.util.Date

/** From the ticket payment: to binding a bank card, or once paid to the time left to exit. */
object ParkingPaymentFragmentDirections {

    fun actionBindCard(): NavDirections = ActionOnlyNavDirections(R.id.action_to_bank_card)

    fun actionSelectTime(paymentDate: Date): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.action_select_time
        override fun getArguments() = bundleOf("paymentDate" to paymentDate)
    }
}
