/*
 * Reads the ParkingTicket passed under "ticket" for the payment screen.
 */
package com.zalderia.ui.parking.payment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalderia.staff.models.clonesmodels.ParkingTicket

/** The ticket to pay ("ticket", required). */
data class ParkingPaymentFragmentArgs(val ticket: ParkingTicket) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParkingPaymentFragmentArgs {
            // The class loader is set first so the Parcelable can be unmarshalled; a missing
            // ticket throws IllegalArgumentException instead of yielding null.
            bundle.classLoader = ParkingTicket::class.java.classLoader
            val ticket = bundle.getParcelable<ParkingTicket>("ticket")
                ?: throw IllegalArgumentException("Required argument \"ticket\" is missing")
            return ParkingPaymentFragmentArgs(ticket)
        }
    }
}
