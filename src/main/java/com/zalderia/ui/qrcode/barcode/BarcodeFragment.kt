/*
 * Shows a paged barcode or QR code for payment, alongside an extra-payment switch and an optional
 * special-offer prompt. The view model supplies live data for the timer, QR text, barcode bitmap,
 * bank card and special offer, and the fragment renders each one. Each new QR text is passed to
 * HostCardEmulatorService, which runs only while the fragment is resumed and is stopped in onStop.
 * When the feature state allows it, NFC push callbacks are registered, and the user may be sent to
 * NFC settings, with a re-check on the next resume. Screen brightness is forced to full on resume
 * and put back on pause.
 */
package com.zalderia.ui.qrcode.barcode

import android.content.Context
import android.content.Intent
import android.nfc.NfcManager
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.AnalyticsEvent3
import com.zalderia.barslona.R
import com.zalderia.core.feature.barcode.BarcodeFeatureState
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import com.zalderia.binding.BarcodeViewBinding
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.domain.BankCardState
import com.zalderia.staff.domain.SpecialOffersItem
import com.zalderia.staff.utils.ConnectivityHelper
import com.zalderia.ui.profile.bankcard.OpenStates
import com.zalderia.ui.qrcode.nfc.HostCardEmulatorCallbacks
import com.zalderia.ui.qrcode.nfc.HostCardEmulatorService
import com.zalderia.ui.qrcode.nfc.NfcController
import com.zalderia.booking.FeatureFlags.ExtraFieldDefaults
import com.zalderia.booking.agreement.AgreementType
import com.zalderia.booking.showDoubleActionFragmentDialog
import com.zalderia.booking.showDoubleActionTextDialog
import com.zalderia.booking.showSingleActionFragmentDialog
import com.zalderia.booking.extensions.FragmentInjector
import com.zalderia.booking.extensions.ViewUtils

/**
 * Barcode screen.
 */
class BarcodeFragment : BaseFragment2(R.layout.fragment_barcode), HostCardEmulatorCallbacks {

    override val viewModel: BarcodeViewModel by viewModels()

    private val navArgs: BarcodeFragmentArgs by navArgs()
    /**
     * Screen brightness read just before it is forced to full; it stays null until the first
     * resume, and onPause restores it only when it is set.
     */
    private var savedBrightness: Float? = null
    private var awaitingNfcSettingsResult = false

    /**
     * Bound from requireView(), so it can only be read between onViewCreated and view destruction.
     */
    private val binding: BarcodeViewBinding by viewBinding { BarcodeViewBinding.bind(requireView()) }

    private val pagerAdapter: BarcodeAdapter by lazy { BarcodeAdapter() }
    /**
     * Created on first use, which happens in enableNfc, where it is registered as both NDEF push
     * callbacks.
     */
    private val nfcController: NfcController by lazy { NfcController(this) }

    override fun onResume() {
        super.onResume()
        updateArrowsVisibility()
        // The flag is set only by openNfcSettings. On the first resume after that trip, NFC is
        // registered again, which also re-checks and alerts while it is still off.
        // The flag is then cleared so this runs once per trip.
        if (awaitingNfcSettingsResult) {
            enableNfc()
            awaitingNfcSettingsResult = false
        }
        startHostCardEmulator(getBarcodeText())
        applyMaxBrightness()
    }

    override fun onStart() {
        super.onStart()
        setHasOptionsMenu(true)
        viewModel.loadSpecialOffer()
        // Starts the emulator only if the fragment is already resumed, since startHostCardEmulator
        // checks isResumed.
        startHostCardEmulator(getBarcodeText())
        viewModel.startBarcodeUpdates()
    }

    override fun onStop() {
        // The emulator service is stopped whenever the fragment leaves the foreground, pairing
        // with the start in onResume.
        activity?.stopService(Intent(activity, HostCardEmulatorService::class.java))
        // Pairs with startBarcodeUpdates in onStart, so barcode updates run only while the
        // fragment is started.
        viewModel.stopBarcodeUpdates()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the display density, which falls back to 1f when there is no activity.
        viewModel.setScreenBrightness(screenDensity)
        viewModel.setGiftCard(navArgs.giftCard)
        setupExtraPaySwitch()
        binding.description.text = infoText
        setupViewPager()
        // DISABLE asks the user to open NFC settings through a dialog that cannot be dismissed by
        // cancelling. ENABLE registers NFC at once, and any other state does neither.
        if (BarcodeFeatureState.state == BarcodeFeatureState.State.DISABLE) {
            showDoubleActionFragmentDialog(
                R.string.nfc_is_disable_alert_title,
                messageRes = R.string.nfc_is_disable_alert_message,
                positiveRes = R.string.nfc_is_disable_alert_agree_btn,
                negativeRes = R.string.nfc_is_disable_alert_disagree_btn,
                positiveAction = { openNfcSettings() },
                negativeAction = {},
                cancelable = false,
            )
        } else if (BarcodeFeatureState.state == BarcodeFeatureState.State.ENABLE)
            enableNfc()
        // Observers are attached last, after the pager and switch are set up, because their
        // callbacks write into those views.
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun onNfcSuccess() {
        // The toast is posted through runOnUiThread, so it appears on the main thread whichever
        // thread reports the success.
        activity?.runOnUiThread {
            showSimpleToast(getString(R.string.hint_nfc_success_text))
        }
    }

    /**
     * Supplies the emulator callbacks with the view model's current QR code text.
     */
    override fun getBarcodeText(): String {
        return viewModel.getQrCode()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The info icon opens the card info screen and home navigates up. The method returns true
        // for every item, including ones passed to super.
        when (item.itemId) {
            R.id.barCodeInfoIcon -> navigateToId(R.id.cardInfoFragment)
            android.R.id.home -> findNavController().navigateUp()
            else -> super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The info menu is only added when no gift card was passed in the navigation arguments.
        if (navArgs.giftCard == null)
            inflater.inflate(R.menu.m_barcode, menu)
        else
            super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPause() {
        savedBrightness?.let {
            activity?.window?.attributes = activity?.window?.attributes?.apply {
                screenBrightness = it
            }
        }
        super.onPause()
    }

    private fun updateExtraPayVisibility() {
        binding.description.apply {
            visibility = View.VISIBLE
            text = infoText
        }

        // INVISIBLE hides the extra-payment controls while keeping their layout space. They are
        // hidden once the agreement is accepted or while the view model reports an active session.
        val visibility = if (AgreementType.isAccepted() || isExtraPayBlocked())
            View.INVISIBLE
        else
            View.VISIBLE
        ViewUtils.setVisibility(
            visibility,
            binding.generalSwitch,
            binding.timerText,
            binding.extraPayText,
            binding.barcodeBottomHint
        )
    }

    private fun isExtraPayBlocked(): Boolean {
        return viewModel.hasActiveSession()
    }

    private fun updateArrowsVisibility() {
        // The adapter count is treated as a page position from 0 to 2. At 0 only the right arrow
        // is shown, at 2 only the left, and in between both are shown.
        when (pagerAdapter.count()) {
            0 -> {
                ViewUtils.hide(binding.arrowLeft)
                ViewUtils.show(binding.arrowRight)
            }
            2 -> {
                ViewUtils.show(binding.arrowLeft)
                ViewUtils.hide(binding.arrowRight)
            }
            else -> {
                ViewUtils.show(binding.arrowLeft)
                ViewUtils.show(binding.arrowRight)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            getTimeState().observe(viewLifecycleOwner) { state ->
                showLoadable(state, showError = {}, showContent = { timer ->
                    if (null != timer)
                        binding.timerText.text = timer
                })
            }
            getQrCallbackState().observe(viewLifecycleOwner) { state ->
                showLoadable(
                    state,
                    showError = {
                        showApiError(
                            it,
                            noConnectionHandler = {
                                showSimpleToast(getString(R.string.error_connection))
                            }
                        )
                    },
                    showContent = { textQR ->
                        if (null != textQR)
                            startHostCardEmulator(textQR)
                    }
                )
            }
            // Each new bitmap resets the adapter and jumps without animation to the page equal to
            // the adapter count.
            getBarcodeState().observe(viewLifecycleOwner) { state ->
                showLoadable(
                    state,
                    showError = {},
                    showContent = { barCode ->
                        if (barCode != null) {
                            pagerAdapter.setBitmap(barCode.bitmap)
                            binding.barcodeViewPager.adapter = pagerAdapter
                            binding.barcodeViewPager.setCurrentItem(pagerAdapter.count(), false)
                            // Any code that is not in the one-time state switches the screen to
                            // the gift-card layout.
                            if (!barCode.isOneTimeCodeState)
                                showGiftCardState()
                        }
                    }
                )
            }
            val dataState = getBankCardState()
            dataState.observe(viewLifecycleOwner) { data ->
                onDataLoaded(data)
            }
            val specialOfferState = getSpecialOfferState()
            specialOfferState.observe(viewLifecycleOwner) { specialOfferItem ->
                showSpecialOffersData(specialOfferItem)
            }
        }
    }

    private fun onDataLoaded(data: BankCardData?) {
        // The switch is checked only when a card is present and its binding state is ACTIVE. A
        // null card unchecks it.
        updateSwitchChecked(data?.bindingState == BankCardState.ACTIVE)
    }

    private fun showGiftCardState() {
        // Unlike updateExtraPayVisibility, this uses GONE, so the hidden controls also give up
        // their layout space.
        ViewUtils.setVisibility(
            View.GONE,
            binding.generalSwitch,
            binding.extraPayText,
            binding.timerText,
            binding.barcodeBottomHint
        )
        binding.description.apply {
            visibility = View.VISIBLE
            text = getString(R.string.qr_info_giftcard)
        }
        // When the agreement is not accepted, the extra-payment label is reused as a "do not
        // extra-pay" hint that opens an explanatory dialog on tap.
        if (!AgreementType.isAccepted()) {
            ViewUtils.show(binding.extraPayText)
            binding.extraPayText.setText(R.string.do_not_extrapay)
            binding.extraPayText.setOnClickListener {
                showSingleActionFragmentDialog(
                    messageRes = R.string.do_not_extrapay_expanded
                )
            }
        }
    }

    private fun setupViewPager() {
        binding.barcodeViewPager.let { pager ->
            pager.adapter = pagerAdapter
            pager.setPageTransformer(true) { page, position ->
                page.alpha = 1 - Math.abs(position)
            }
            // Every touch is consumed, so swiping is disabled and pages change only through the
            // arrows or code.
            pager.setOnTouchListener { _, _ ->
                return@setOnTouchListener true
            }
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageSelected(position: Int) {
                    pagerAdapter.setCurrent(position)
                }
            })

            binding.indicator.setViewPager(pager)

            binding.arrowLeft.setOnClickListener {
                // The count serves as the current position. For example, from 2 this shows the
                // right arrow, tells the view model -1, and moves to page 1. Nothing happens at 0.
                val buttonIndex = pagerAdapter.count()
                if (buttonIndex != 0) {
                    if (buttonIndex == 1) {
                        ViewUtils.hide(binding.arrowLeft)
                    }
                    if (buttonIndex == 2) {
                        ViewUtils.show(binding.arrowRight)
                    }
                    viewModel.updateStatusBarCode(-1)
                    pager.setCurrentItem(buttonIndex - 1, false)
                }
            }

            binding.arrowRight.setOnClickListener {
                // This mirrors the left arrow: from 1 it hides the right arrow, tells the view
                // model +1, and moves to page 2. Nothing happens at 2.
                val buttonIndex = pagerAdapter.count()
                if (buttonIndex != 2) {
                    if (buttonIndex == 0) {
                        ViewUtils.show(binding.arrowLeft)
                    }
                    if (buttonIndex == 1) {
                        ViewUtils.hide(binding.arrowRight)
                    }
                    viewModel.updateStatusBarCode(1)
                    pager.setCurrentItem(buttonIndex + 1, false)
                }
            }
        }
    }

    private fun setupExtraPaySwitch() {
        binding.extraPay.visibility = if (navArgs.isGiftCard) View.GONE else View.VISIBLE
        updateExtraPayVisibility()
        // Switch handling is wired up only when the extraPayment flag is on; otherwise the switch
        // and its label are hidden.
        if (ExtraFieldDefaults.isEnabled("extraPayment")) {
            binding.generalSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (ConnectivityHelper.isNetworkAvailable(App.getInstance())) {
                    val bankCardState = viewModel.getBankCardState()
                    // With no card loaded, the switch is forced off, and turning it on sends the
                    // user to add a card instead.
                    if (bankCardState.value == null) {
                        updateSwitchChecked(false)
                        if (isChecked)
                            navigateToAddCard()
                    } else {
                        // Sends a copy of the loaded card with its binding state set to ACTIVE or
                        // INACTIVE, following the new switch position.
                        viewModel.updateUserBankCard(viewModel.getBankCardState().value?.copy(bindingState = toBankCardState(isChecked)))
                    }
                } else {
                    showSimpleToast(getString(R.string.error_connection))
                    updateSwitchChecked(!isChecked)
                }
            }

            // Tapping the label toggles the switch, which goes through the same listener as a
            // direct toggle.
            binding.extraPayText.setOnClickListener { updateSwitchChecked(!binding.generalSwitch.isChecked) }
            binding.extraPayText.setText(R.string.extra_payment)

            // During an active session, the label's toggle action is replaced by a hint dialog.
            if (viewModel.hasActiveSession()) {
                ViewUtils.show(binding.extraPayText)
                binding.extraPayText.gravity = 4
                binding.extraPayText.setText(R.string.do_not_extrapay)
                binding.extraPayText.setOnClickListener {
                    showSingleActionFragmentDialog(
                        messageRes = R.string.do_not_extrapay_expanded
                    )
                }
            }
        } else {
            ViewUtils.hide(binding.generalSwitch)
            ViewUtils.hide(binding.extraPayText)
        }
    }


    private fun updateSwitchChecked(isChecked: Boolean) {
        binding.generalSwitch.isChecked = isChecked
    }

    private fun toBankCardState(isChecked: Boolean): BankCardState {
        return if (isChecked) {
            BankCardState.ACTIVE
        } else {
            BankCardState.INACTIVE
        }
    }

    private fun navigateToAddCard() {
        navigateToDirection(BarcodeFragmentDirections.actionToBankCard(OpenStates.NOT_FROM_MAIN_SCREEN))
    }

    private fun showSpecialOffersData(specialOffersItem: SpecialOffersItem?) {
        // The prompt is shown only when an offer exists, and activating it goes to
        // goToSpecialOffer.
        val message = if (specialOffersItem != null) {
            getString(R.string.special_offers_birthday_promotion_is_available)
        } else {
            null
        }
        if (specialOffersItem != null) {
            showDoubleActionTextDialog(message = message,
                positiveText = getString(R.string.action_activate),
                negativeText = getString(R.string.action_cancel),
                positiveAction = { goToSpecialOffer() },
                negativeAction = {})
        }

        // After the first value arrives, all observers of the offer state for this view are
        // removed, so the prompt appears at most once per view.
        viewModel.getSpecialOfferState().removeObservers(viewLifecycleOwner)
    }

    private fun goToSpecialOffer() {
        // Tracking and navigation happen only when the view model holds an offer with an id.
        viewModel.getSpecialOffer()?.id?.toLong()?.let { specialOfferId ->
            App.getKoinApp()?.trackEvent(AnalyticsEvent3.CLICK_SPECIAL_OFFERS_BUTTON)
            navigateToDirection(BarcodeFragmentDirections.actionToSpecialOffer(specialOfferId))
        }
    }

    private fun openNfcSettings() {
        // Setting the flag before leaving makes onResume register NFC again and re-check its state
        // on return.
        awaitingNfcSettingsResult = true
        startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
    }

    private fun openNfcPaymentSettings() {
        if (activity != null && isAdded) {
            val intent = Intent(Settings.ACTION_NFC_PAYMENT_SETTINGS)
            // When no activity handles the payment-settings intent, this falls back to general NFC
            // settings, which also arms the re-check on resume.
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(intent)
            } else {
                openNfcSettings()
            }
        }
    }

    private fun enableNfc() {
        // The push callbacks are registered only on devices that return an NFC adapter, but the
        // support check and alert run either way.
        val manager = App.getInstance().getSystemService(Context.NFC_SERVICE) as NfcManager
        val adapter = manager.defaultAdapter
        if (null != adapter) {
            adapter.setOnNdefPushCompleteCallback(nfcController, activity)
            adapter.setNdefPushMessageCallback(nfcController, activity)
        }
        checkNfcSupportAndAlert()
    }

    private fun startHostCardEmulator(qrCode: String) {
        // The service is started only when NFC is supported and the fragment is resumed. Each call
        // passes the given code under the "qr_code_tag" extra.
        if (BarcodeFeatureState.state != BarcodeFeatureState.State.NOT_SUPPORT) {
            if (isResumed) {
                activity?.let { act ->
                    val serviceIntent = Intent(activity, HostCardEmulatorService::class.java)
                    serviceIntent.putExtra("qr_code_tag", qrCode)
                    act.startService(serviceIntent)
                }
            }
        }
    }

    private fun applyMaxBrightness() {
        // The current brightness is saved before it is set to 1f, the maximum, so onPause can
        // restore it.
        activity?.window?.attributes.let { attrs ->
            savedBrightness = attrs?.screenBrightness
            attrs?.screenBrightness = 1f
            activity?.window?.attributes = attrs
        }
    }

    /**
     * The QR-only hint is shown when NFC is not supported; otherwise the NFC hint is shown.
     */
    private val infoText: String
        get() = if (BarcodeFeatureState.state == BarcodeFeatureState.State.NOT_SUPPORT)
            getString(R.string.qr_info) else getString(R.string.nfc_info)

    private val screenDensity: Float
        get() = activity?.application?.resources?.displayMetrics?.density ?: 1f

    private fun checkNfcSupportAndAlert() {
        // The dialog appears only when NFC is supported but BarcodeFeatureState reports it as not
        // enabled.
        if (BarcodeFeatureState.state != BarcodeFeatureState.State.NOT_SUPPORT)
            if (!BarcodeFeatureState.isEnabled) {
                showNfcDisabledDialog()
            }
    }

    private fun showNfcDisabledDialog() {
        // Its positive button leads to the NFC payment settings rather than the general NFC
        // settings used by the dialog in onViewCreated.
        showDoubleActionFragmentDialog(
            R.string.nfc_is_not_allowed_alert_title,
            messageRes = R.string.nfc_is_not_allowed_alert_message,
            positiveRes = R.string.nfc_is_disable_alert_agree_btn,
            negativeRes = R.string.nfc_is_disable_alert_disagree_btn,
            positiveAction = { openNfcPaymentSettings() },
            negativeAction = {},
            cancelable = false)
    }

}
