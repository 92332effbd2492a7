/*
 * Scans parking ticket barcodes with the camera and turns the view model's lookup result into
 * navigation or a dialog. A scanned barcode goes to ParkingCameraViewModel, whose ticketLoadable
 * LiveData is observed in onViewCreated and routed by showTicketStatusDialog or one of the error
 * dialogs. Most dialogs offer a retry through bindAnalysis and a close through navigateUp. When
 * camera permission is denied, or the user taps the manual link, the screen moves to manual input
 * instead.
 */
package com.zalderia.ui.parking.input

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.camera.view.PreviewView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.AnalyticsEvent
import com.zalderia.barslona.R
import com.zalderia.booking.hasCameraPermission
import com.zalderia.booking.showDoubleActionFragmentDialog
import com.zalderia.booking.showSingleActionFragmentDialog
import com.zalderia.booking.extensions.hide
import com.zalderia.booking.utils.makeLinkClickable
import com.zalderia.booking.extensions.show
import com.zalderia.base.CameraFragment
import com.zalderia.ui.base.viewmodel.LoadableObserver
import com.zalderia.core.scanner.BarcodeAnalyzer
import com.zalderia.binding.ParkingScannerBinding
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.ParkingTicket

class ParkingCameraFragment : CameraFragment(R.layout.fragment_parking_camera) {

    override val viewModel: ParkingCameraViewModel by viewModels()
    override fun getPreviewView(): PreviewView = binding.preview
    override fun getFlashButton(): ImageView = binding.flashIcon

    private val binding: ParkingScannerBinding by viewBinding(ParkingScannerBinding::bind)

    /**
     * The request code and the arrays are not read; only the current permission state decides
     * between binding the camera and leaving for manual input.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (hasCameraPermission()) {
            bindCamera()
        } else {
            navigateToDirection(ParkingCameraFragmentDirections.manualInput())
        }
    }

    /**
     * After the base class stops analysis, a fresh BarcodeAnalyzer is installed, so the next
     * bindAnalysis call has an analyzer ready.
     */
    override fun stopAnalyzer() {
        super.stopAnalyzer()
        // Each barcode is tracked, then handed to the view model; once the view model reports
        // isScanned, its state is reset and the analyzer is stopped so the same ticket is not
        // processed again while the result is shown.
        setAnalyzer(BarcodeAnalyzer(1) { barcode: String ->
            App.getKoinApp()
                ?.track(AnalyticsEvent.SCANNED_PARKING_BARCODE_ON_SCANNER_SCREEN)
            viewModel.onBarcodeScanned(barcode)
            if (viewModel.isScanned.value == true) {
                viewModel.reset()
                getAnalyzer()?.stop()
            }
        })
    }

    /**
     * The camera is bound again on every resume, but only if permission is already granted;
     * otherwise it waits for onRequestPermissionsResult.
     */
    override fun onResume() {
        super.onResume()
        if (hasCameraPermission()) {
            bindCamera()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backIcon.setOnClickListener { findNavController().navigateUp() }
        // The three callbacks cover loading, success and error: the loader is shown while loading
        // and hidden before either result dialog appears.
        viewModel.ticketLoadable.observe(viewLifecycleOwner, LoadableObserver { loadable: Loadable<ParkingTicket> ->
            handleLoadable(
                loadable,
                { show(binding.loader) },
                {
                    hide(binding.loader)
                    showTicketStatusDialog(it)
                },
                {
                    hide(binding.loader)
                    // Connection failures, server error codes and any other failures each get
                    // their own dialog, and all three let the user retry scanning.
                    showCustomExceptionDialog(
                        it,
                        onConnection = { showConnectionErrorDialog() },
                        onErrorCode = { code, _ -> showErrorCodeDialog(code) },
                        onOtherCodes = { showScanErrorDialog() }
                    )
                }
            )
        })
        // The link text is drawn with colour -1 and an underline; tapping it is tracked before
        // leaving for manual input.
        binding.dontReadText.makeLinkClickable(color = -1, underline = true, onClickListener = {
            App.getKoinApp()
                ?.track(AnalyticsEvent.CLICK_PARKING_MANUAL_INPUT_BUTTON_ON_SCANNER_SCREEN)
            navigateToDirection(ParkingCameraFragmentDirections.manualInput())
        })
    }

    private fun showScanErrorDialog() {
        showDoubleActionFragmentDialog(
            messageRes = R.string.parking_ticket_dialog_title_error,
            positiveRes = R.string.parking_ticket_scan,
            negativeRes = R.string.action_close,
            positiveAction = { bindAnalysis() },
            negativeAction = { findNavController().navigateUp() }
        )
    }

    private fun showConnectionErrorDialog() {
        showDoubleActionFragmentDialog(
            messageRes = R.string.error_connection,
            positiveRes = R.string.parking_ticket_scan,
            negativeRes = R.string.action_close,
            positiveAction = { bindAnalysis() },
            negativeAction = { findNavController().navigateUp() },
            dismissAction = { bindAnalysis() }
        )
    }

    /**
     * The raw code is first turned into a TicketErrorCode; a null code or an unlisted value falls
     * to the generic unknown-error message.
     */
    private fun showErrorCodeDialog(errorCode: Int?) {
        val messageResId = when (ParkingTicket.convertCode(errorCode)) {
            ParkingTicket.TicketErrorCode.NOT_ENOUGH_FUNDS -> R.string.parking_error_not_enough_funds
            ParkingTicket.TicketErrorCode.INCORRECT_BARCODE -> R.string.parking_error_incorrect_barcode
            ParkingTicket.TicketErrorCode.CALCULATING_BONUSES_ERROR -> R.string.parking_error_calculating_bonuses
            ParkingTicket.TicketErrorCode.BARCODE_EXPIRED -> R.string.parking_error_barcode_expired
            ParkingTicket.TicketErrorCode.ZEO_SUM -> R.string.parking_error_zero_sum
            else -> R.string.error_unknown
        }
        // Unlike the scan error dialog, dismissing this one also re-binds analysis, so the scanner
        // does not stay idle.
        showDoubleActionFragmentDialog(
            titleRes = R.string.parking_ticket_dialog_title_error,
            messageRes = messageResId,
            positiveRes = R.string.parking_ticket_scan,
            negativeRes = R.string.action_close,
            positiveAction = { bindAnalysis() },
            negativeAction = { findNavController().navigateUp() },
            dismissAction = { bindAnalysis() }
        )
    }

    private fun showTicketStatusDialog(ticket: ParkingTicket?) {
        // The status is null both when the ticket itself is null and when it has no status, and
        // both cases show the not-found dialog.
        when (val ticketStatus = ticket?.status) {
            ParkingTicket.TicketStatus.ACTIVATE -> navigateToDirection(ParkingCameraFragmentDirections.activateTicket(ticket))
            ParkingTicket.TicketStatus.NOT_ACTIVATE -> {
                // The price must equal exactly 0.0 for the not-activated message. Any other price,
                // for example 150.0, shows the server error text. A null ticket cannot reach this
                // branch.
                val messageResId = if (ticket?.price == 0.0)
                    R.string.parking_ticket_not_activate
                else
                    R.string.error_server_no_code

                // The main action closes the screen and the secondary action resumes scanning.
                showSingleActionFragmentDialog(
                    titleRes = R.string.parking_ticket_dialog_title,
                    messageRes = messageResId,
                    action = { findNavController().navigateUp() },
                    secondaryAction = { bindAnalysis() },
                )
            }
            ParkingTicket.TicketStatus.NOT_VALID -> showSingleActionFragmentDialog(
                titleRes = R.string.parking_ticket_dialog_title,
                messageRes = R.string.parking_ticket_not_valid,
                action = { findNavController().navigateUp() },
                secondaryAction = { bindAnalysis() },
            )
            null -> {
                showDoubleActionFragmentDialog(
                    messageRes = R.string.parking_ticket_not_found,
                    positiveRes = R.string.parking_ticket_scan,
                    negativeRes = R.string.action_close,
                    positiveAction = { bindAnalysis() },
                    negativeAction = { findNavController().navigateUp() }
                )
            }
            else -> Unit
        }
    }
}
