/*
 * Lets the user type a ticket number and looks it up through its own ParkingCameraViewModel,
 * exactly as a scanned code. A loader shows while the request runs. A ticket to activate leads to
 * payment with the ticket as argument, and other statuses and errors show a single-button dialog.
 */
package com.zalderia.ui.parking.input

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.binding.ParkingManualInputBinding
import com.zalderia.booking.showSingleActionFragmentDialog
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.ParkingTicket
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import com.zalderia.ui.base.viewmodel.LoadableObserver

/** A ticket number typed in when the scanner can't read it; found, it goes on as a scanned one. */
class ParkingManualInputFragment : BaseFragment2(R.layout.fragment_parking_manual_input) {

    override val viewModel: ParkingCameraViewModel by viewModels()
    private val binding: ParkingManualInputBinding by viewBinding(ParkingManualInputBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.continueButton.setOnClickListener {
            hideKeyboard()
            viewModel.onBarcodeScanned(binding.numberEditText.text.toString())
            // reset() runs right after the request starts, so isScanned never stays set here; the
            // lookup is not cancelled, and a second tap while it runs is ignored by the view
            // model.
            viewModel.reset()
        }
        // Errors are split by kind: no connection, a server error code (any code reads as ticket
        // not found), or anything else as unknown.
        viewModel.ticketLoadable.observe(viewLifecycleOwner, LoadableObserver { loadable: Loadable<ParkingTicket> ->
            handleLoadable(loadable,
                onLoading = { binding.loader.isVisible = true },
                onSuccess = { ticket ->
                    binding.loader.isVisible = false
                    when (ticket?.status) {
                        // A null ticket has a null status, so it falls to the else branch and is
                        // reported as not activated, like any other status.
                        ParkingTicket.TicketStatus.ACTIVATE ->
                            navigateToDirection(ParkingCameraFragmentDirections.activateTicket(ticket))
                        ParkingTicket.TicketStatus.NOT_VALID ->
                            showSingleActionFragmentDialog(messageRes = R.string.parking_ticket_not_valid)
                        else -> showSingleActionFragmentDialog(messageRes = R.string.parking_ticket_not_activate)
                    }
                },
                onError = { error ->
                    binding.loader.isVisible = false
                    showCustomExceptionDialog(error,
                        onConnection = { showSingleActionFragmentDialog(messageRes = R.string.error_connection) },
                        onErrorCode = { _, _ -> showSingleActionFragmentDialog(messageRes = R.string.parking_ticket_not_found) },
                        onOtherCodes = { showSingleActionFragmentDialog(messageRes = R.string.error_unknown) })
                })
        })
    }
}
