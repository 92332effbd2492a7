/*
 * Scans QR codes with the camera, hands each code to StarsScannerViewModel and answers the outcome
 * with dialogs. The camera is bound from onResume or from the permission result once the
 * permission is granted. The listener installed in stopAnalyzer forwards one code and then stops
 * the analyzer. The view model's starsEarned loadable drives the loader and picks either the
 * catalog dialog or one of the error dialogs. In most dialogs, the scan-again button and dismissal
 * call bindAnalysis to resume scanning, while close navigates up and leaves the screen.
 */
package com.zalderia.ui.stars.scanner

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
import com.zalderia.databinding.FragmentStarScannerBinding
import com.zalderia.ui.base.viewmodel.LoadableObserver
import com.zalderia.base.CameraFragment
import com.zalderia.presentation.scanner.ScanResultListener
import com.zalderia.staff.models.clonesmodels.StarsEarnModel
import com.zalderia.staff.models.clonesmodels.StarsEarnModel.StarsErrorCode
import com.zalderia.booking.AppSettingsIntents
import com.zalderia.booking.PermissionUtils
import com.zalderia.booking.extensions.AmountFormatter
import com.zalderia.booking.text.PluralsFormatter
import com.zalderia.booking.extensions.ViewUtils
import com.zalderia.booking.showDoubleActionFragmentDialog
import com.zalderia.booking.showSingleActionFragmentDialog
import com.zalderia.booking.showTripleActionDialog

class StarsScannerFragment : CameraFragment(R.layout.fragment_star_scanner) {

    /**
     * Overrides the base class property with an instance scoped to this fragment through
     * viewModels().
     */
    override val viewModel: StarsScannerViewModel by viewModels()
    private val binding: FragmentStarScannerBinding by viewBinding(FragmentStarScannerBinding::bind)

    /**
     * Shown only when the camera permission is permanently denied. The settings button opens this
     * app's system settings, and cancel or dismissal leave the screen, because scanning cannot
     * work without the camera.
     */
    private fun showCameraPermissionDenied() {
        showDoubleActionFragmentDialog(
            messageRes = R.string.stars_scanner_message_if_never_ask_camera_again,
            positiveRes = R.string.action_to_settings,
            negativeRes = R.string.action_cancel,
            positiveAction = { startActivity(AppSettingsIntents.getAppSettingsIntent(requireContext())) },
            negativeAction = { findNavController().navigateUp() },
            dismissAction = { findNavController().navigateUp() }
        )
    }

    /**
     * Fallback for exceptions that fit no other case. Retry and dismissal both rebind analysis, so
     * only the close button leaves the screen.
     */
    private fun showScannerError() {
        showDoubleActionFragmentDialog(
            messageRes = R.string.stars_scanner_title_internal_error,
            positiveRes = R.string.stars_scanner_message_scanner,
            negativeRes = R.string.action_close,
            positiveAction = { bindAnalysis() },
            negativeAction = { findNavController().navigateUp() },
            dismissAction = { bindAnalysis() }
        )
    }

    /**
     * Used for call failures reported by handleCustomException. It has the same retry and dismiss
     * behaviour as the scanner error dialog.
     */
    private fun showConnectionError() {
        showDoubleActionFragmentDialog(
            messageRes = R.string.error_connection,
            positiveRes = R.string.stars_scanner_message_scanner,
            negativeRes = R.string.action_close,
            positiveAction = { bindAnalysis() },
            negativeAction = { findNavController().navigateUp() },
            dismissAction = { bindAnalysis() }
        )
    }

    /**
     * Two separate lookups on StarsEarnModel shape the dialog: isDefiniteError picks the title and
     * convertCode picks the message. Any converted code that the when below does not list falls to
     * the generic internal error message.
     */
    private fun showStarsErrorDialog(code: Int?) {
        val isDefError = StarsEarnModel.isDefiniteError(code)
        val title = if (isDefError) R.string.stars_scanner_dialog_title else R.string.stars_scanner_title_internal_error

        val convertedCode = StarsEarnModel.convertCode(code)
        val message =
            when (convertedCode) {
                StarsErrorCode.OUT_OF_DATE -> R.string.stars_scanner_message_out_of_date
                StarsErrorCode.STAR_BILL_DUPLICATE -> R.string.stars_scanner_message_bill_duplicate
                StarsErrorCode.TARGET_PROMOTER_NOT_FOUND -> R.string.stars_scanner_message_promoter_not_found
                StarsErrorCode.CLIENT_NOT_FOUND -> R.string.stars_scanner_message_client_not_found
                StarsErrorCode.NOT_ENOUGH_STARS -> R.string.stars_scanner_message_not_enough_stars
                StarsErrorCode.SMALL_SUM -> R.string.stars_scanner_message_small_sum
                StarsErrorCode.INCORRECT_QR_REQUEST -> R.string.stars_scanner_message_incorrect_qr_request
                StarsErrorCode.BILL_DAY_REACHED -> R.string.stars_scanner_message_bill_day_reached
                StarsErrorCode.BILL_WEEK_REACHED -> R.string.stars_scanner_message_bill_week_reached
                StarsErrorCode.BILL_MONTH_REACHED -> R.string.stars_scanner_message_bill_month_reached
                StarsErrorCode.BILL_SCHEDULED -> R.string.stars_scanner_message_bill_scheduled
                else -> R.string.stars_scanner_message_internal_error
            }

        // Definite errors other than a duplicate bill also offer to write to support
        val isNotDuplicate = convertedCode != StarsErrorCode.STAR_BILL_DUPLICATE
        // A duplicate bill still gets the definite title, but it goes to the two-button dialog
        // below with no support option.
        if (isDefError && isNotDuplicate) {
            showTripleActionDialog(
                titleTextRes = title,
                messageTextRes = message,
                positiveTextRes = R.string.stars_scanner_message_scanner,
                neutralTextRes = R.string.stars_scanner_message_write_support,
                negativeTextRes = R.string.action_close,
                positiveAction = { bindAnalysis() },
                neutralAction = { sendEmail("helpdesk@support.example", getString(R.string.main_message_subject)) },
                negativeAction = { findNavController().navigateUp() },
                cancelAction = { bindAnalysis() }
            )
        } else {
            // Non-definite errors reach this branch with the internal error title, whatever
            // message their converted code selects.
            showDoubleActionFragmentDialog(
                titleRes = title,
                messageRes = message,
                positiveRes = R.string.stars_scanner_message_scanner,
                negativeRes = R.string.action_close,
                positiveAction = { bindAnalysis() },
                negativeAction = { findNavController().navigateUp() },
                dismissAction = { bindAnalysis() }
            )
        }
    }

    /**
     * A null count is shown as 0 and picks the plural form for 0. A count of 2.7
     * picks the plural form for 2, because toInt drops the fraction.
     */
    private fun showCatalogDialog(starsCount: Double?) {
        // The first message argument is the formatted amount and the second is the plural word for
        // the truncated count. The catalog button logs its analytics event before navigating to
        // the showcase. Scan again and cancel resume analysis.
        showTripleActionDialog(
            titleTextRes = R.string.stars_scanner_dialog_title,
            messageTextRes = R.string.stars_scanner_dialog_msg,
            messageArgs = arrayOf(
                AmountFormatter.format(starsCount ?: 0.0),
                PluralsFormatter.format(this, R.plurals.plurals_stars, starsCount?.toInt() ?: 0)
            ),
            positiveTextRes = R.string.stars_scanner_message_scanner,
            neutralTextRes = R.string.stars_scanner_message_catalog,
            negativeTextRes = R.string.action_close,
            positiveAction = { bindAnalysis() },
            neutralAction = {
                App.getAnalyticsTracker()?.trackEvent(AnalyticsEvent.CLICK_STARS_CATALOG_ON_SCANNER_SCREEN)
                navigateToDirection(StarsScannerFragmentDirections.actionStarsScannerFragmentToStarsShowcaseFragment())
            },
            negativeAction = { findNavController().navigateUp() },
            cancelAction = { bindAnalysis() }
        )
    }

    /**
     * After the base stop, a fresh listener is installed so that the next bind has one ready. Each
     * listener handles a single code: it logs the scan, passes the code to the view model and
     * stops the analyzer. Further frames are then ignored until a dialog action calls
     * bindAnalysis.
     */
    override fun stopAnalyzer() {
        super.stopAnalyzer()
        setAnalyzer(ScanResultListener(256) { code ->
            App.getAnalyticsTracker()?.trackEvent(AnalyticsEvent.SCANNED_QR_ON_STARS_SCANNER)
            viewModel.onQrCode(code)
            getAnalyzer()?.stop()
        })
    }

    /**
     * The request code and the result arrays are ignored, and the permission state is read again
     * through PermissionUtils. When the permission is neither granted nor permanently denied, the
     * screen is left.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when {
            PermissionUtils.isGranted(this) -> bindCamera()
            PermissionUtils.isPermanentlyDenied(this) -> showCameraPermissionDenied()
            else -> findNavController().navigateUp()
        }
    }

    /**
     * Rebinding here also covers a return from the system settings screen after the permission was
     * granted there.
     */
    override fun onResume() {
        super.onResume()

        if (PermissionUtils.isGranted(this)) bindCamera()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // The scannerDontRead view is hidden as soon as the view is created.
            scannerDontRead.visibility = View.GONE

            scannerBack.setOnClickListener { findNavController().navigateUp() }
        }

        // A scanned code that is not a receipt shows a one-button dialog, and its OK resumes
        // analysis.
        viewModel.notReceiptEvent.observe(viewLifecycleOwner, LoadableObserver {
            showSingleActionFragmentDialog(
                R.string.stars_scanner_title_not_receipt,
                messageRes = R.string.stars_scanner_message_not_receipt,
                okRes = R.string.ok,
                action = { bindAnalysis() }
            )
        })

        // The loader is shown while loading and hidden on both success and error before any dialog
        // opens. The error branch sends call failures, coded errors and unknown exceptions to
        // their separate dialogs.
        viewModel.starsEarned.observe(viewLifecycleOwner) { loadable ->
            loadable.updateUi(
                onLoading = { ViewUtils.show(binding.scannerLoader) },
                onSuccess = { starsCount ->
                    ViewUtils.hide(binding.scannerLoader)

                    App.getAnalyticsTracker()?.trackEvent(AnalyticsEvent.EARNED_QR_ON_STARS_SCANNER)
                    showCatalogDialog(starsCount)
                },
                onError = { exception ->
                    ViewUtils.hide(binding.scannerLoader)

                    exception.handleCustomException(
                        onCallError = { showConnectionError() },
                        onError = { code, _ -> showStarsErrorDialog(code) },
                        onUnknownException = { showScannerError() }
                    )
                }
            )
        }
    }

    /**
     * Hooks required by CameraFragment, which supply the flash button and the preview surface from
     * this layout.
     */
    override fun getFlashButton(): ImageView = binding.scannerIconFlash
    override fun getPreviewView(): PreviewView = binding.scannerPreview
}
