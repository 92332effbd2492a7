/*
 * Shows a parking ticket's payment screen and lets the user pay with bonuses, with stars, or, when
 * the extraPayment flag is on, with a bank-card surcharge. When the view is created, the fragment
 * asks the view model to load the loyalty card and the bank card. It then picks a free or paid
 * layout from the ticket price and starts observing three loadables. The card result recomputes
 * how much of the price bonuses cover, fills in the ticket texts and enables or disables the stars
 * option. Each loadable disables the pay button while loading, and the button comes back only when
 * none is loading.
 */
package com.zalderia.ui.parking.payment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.AnalyticsEvent3
import com.zalderia.barslona.R
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import com.zalderia.base.EventObserver
import com.zalderia.binding.ParkingPaymentBinding
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.BuyTicketModel
import com.zalderia.staff.models.clonesmodels.ParkingTicket
import com.zalderia.ui.activities.MainActivity
import com.zalderia.booking.FeatureFlags
import com.zalderia.booking.extensions.AmountFormatter
import com.zalderia.booking.format.AmountFormatter2
import com.zalderia.booking.text.PluralsFormatter
import com.zalderia.booking.extensions.ViewUtils
import com.zalderia.booking.showAlertFragmentDialog
import com.zalderia.booking.showDoubleActionFragmentDialog
import com.zalderia.booking.showTextFragmentDialog
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class ParkingPaymentFragment : BaseFragment2(R.layout.fragment_parking_payment) {
    override val viewModel: ParkingPaymentViewModel by viewModels()
    private val binding by viewBinding(ParkingPaymentBinding::bind)
    private val navArgs: ParkingPaymentFragmentArgs by navArgs()
    /**
     * Resolved on first use from the navigation arguments. The card observer later mutates this
     * same object, so every bind after that reads the recomputed withdraw amounts.
     */
    private val parkingTicket: ParkingTicket by lazy { navArgs.ticket }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Loads start before the observers are attached. LiveData hands its latest value to an
        // observer when it starts observing, so a result that arrives in between is still
        // delivered.
        viewModel.loadCard()
        viewModel.loadBankCard()
        setupPaymentView()
        observeViewModel()
    }

    private fun bindTicketDetails() {
        // Entry and exit dates share one locale-dependent pattern: time first, then day, month and
        // four-digit year.
        val dateFormat = SimpleDateFormat("HH:mm:ss dd.MM.yyyy", Locale.getDefault())
        val ticketEntryDate = dateFormat.format(parkingTicket.entryDate)
        val ticketExitDate = dateFormat.format(parkingTicket.exitDate)
        val priceFormat = DecimalFormat()
        priceFormat.isDecimalSeparatorAlwaysShown = false

        val bindings = binding.parkingTicket
        bindings.ticketEntryDateText.text =
            getString(R.string.parking_ticket_entry_date, ticketEntryDate)
        // The number shown is the duration's own string form, while the plural word is chosen from
        // the value returned by toInt().
        bindings.ticketTotalTimeText.text =
            getString(
                R.string.parking_ticket_value,
                parkingTicket.duration.toString(),
                PluralsFormatter.format(
                    this,
                    R.plurals.plurals_hours,
                    parkingTicket.duration.toInt()
                )
            )
        // The plural falls back to 0 when freeHours is null.
        bindings.ticketFreeTimeText.text = getString(
            R.string.parking_ticket_value, viewModel.freeHours.toString(),
            PluralsFormatter.format(this, R.plurals.plurals_hours, viewModel.freeHours ?: 0)
        )

        // Each call writes the bonus figures into the amount rows, so the rows show the bonus view
        // after every card result.
        bindPaymentAmounts()

        // The availability message quotes the exit date formatted above.
        binding.ticketAvailabilityMessageText.text =
            getString(R.string.parking_payment_ticket_availability_message, ticketExitDate)
    }

    /**
     * Fills the amount rows for the bonuses option: hourly price, bonuses from bonusesWithdraw and
     * the remainder from totalWithdraw. The card observer recomputes both withdraw fields, so any
     * values shown before the card loads are those the ticket carried in its navigation arguments.
     */
    private fun bindPaymentAmounts() {
        val bindings = binding.parkingTicket
        bindings.ticketPriceForHourText.text =
            getString(R.string.parking_ticket_price, AmountFormatter2.format(viewModel.pricePerHour))
        bindings.ticketBonusesWithdrawText.text =
            getString(R.string.parking_ticket_value, AmountFormatter.format(parkingTicket.bonusesWithdraw), PluralsFormatter.format(this, R.plurals.plurals_bonuses,parkingTicket.bonusesWithdraw.toInt()))
        bindings.ticketTotalWithdrawText.text =
            getString(R.string.parking_ticket_price, AmountFormatter.format(parkingTicket.totalWithdraw))
    }

    /**
     * Reuses the same three rows for the stars option. The first row shows the literal 10 with the
     * stars plural, the middle row shows priceStars and the total row shows a literal 0.
     */
    private fun bindStarsPayment() {
        val bindings = binding.parkingTicket
        bindings.ticketPriceForHourText.text =
            getString(R.string.parking_ticket_value, "10", PluralsFormatter.format(this, R.plurals.plurals_stars, 10))
        bindings.ticketBonusesWithdrawText.text =
            getString(R.string.parking_ticket_value, AmountFormatter.format(parkingTicket.priceStars), PluralsFormatter.format(this, R.plurals.plurals_stars, parkingTicket.priceStars.toInt() ))
        bindings.ticketTotalWithdrawText.text =
            getString(R.string.parking_ticket_price, "0")
    }

    /**
     * Layout for a ticket with nothing to pay. Balances and amount rows are hidden, and the
     * save-ticket message, ticket icon, availability message and close button are shown. The
     * payment choice and pay button are hidden, so choosePayment cannot be reached.
     */
    private fun setupFreeTicketView() {
        binding.run {
            ViewUtils.hide(parkingBalancesWidget)

            parkingTicket.run {
                ViewUtils.hideAll(
                    arrayOf(
                        ticketPriceForHourLabelText,
                        ticketPriceForHourText,
                        ticketBonusesWithdrawLabelText,
                        ticketBonusesWithdrawText,
                        ticketTotalWithdrawLabelText,
                        ticketTotalWithdrawText
                    )
                )
                ViewUtils.show(saveTicketMessageText)
            }

            ViewUtils.showAll(
                arrayOf(
                    iconTicketImage,
                    ticketAvailabilityMessageText,
                    closePaymentButton
                )
            )
            // Pops back to the parking destination and keeps it on the stack, since inclusive is
            // false.
            closePaymentButton.setOnClickListener {
                findNavController().popBackStack(R.id.parking, false)
            }

            ViewUtils.hideAll(
                arrayOf(
                    parkingPaymentTypeRadioGroup,
                    parkingPayButton
                )
            )

            (requireActivity() as MainActivity).setBottomNavigationVisible()
        }
    }

    /**
     * Mirror of setupFreeTicketView for a priced ticket: each view shown there is hidden here and
     * the reverse. The bottom navigation is hidden and a back icon is set.
     */
    private fun setupPaidView() {
        binding.run {
            ViewUtils.show(parkingBalancesWidget)

            parkingTicket.run {
                ViewUtils.showAll(
                    arrayOf(
                        ticketPriceForHourLabelText,
                        ticketPriceForHourText,
                        ticketBonusesWithdrawLabelText,
                        ticketBonusesWithdrawText,
                        ticketTotalWithdrawLabelText,
                        ticketTotalWithdrawText
                    )
                )
                ViewUtils.hide(saveTicketMessageText)
            }

            ViewUtils.hideAll(
                arrayOf(
                    iconTicketImage,
                    ticketAvailabilityMessageText,
                    closePaymentButton
                )
            )

            ViewUtils.show(parkingPaymentTypeRadioGroup)
            parkingPaymentTypeRadioGroup.run {
                // Switching options only rebinds the amount rows; an id matching neither option
                // leaves them unchanged.
                setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        R.id.parking_payment_type_bonuses -> bindPaymentAmounts()
                        R.id.parking_payment_type_stars -> bindStarsPayment()
                    }
                }
            }
            // The bonuses subtext follows the same extraPayment flag that choosePayment checks
            // before offering a bank-card surcharge.
            if (FeatureFlags.isEnabled("extraPayment")) {
                parkingPaymentTypeBonuses.setSubText(getString(R.string.parking_payment_method_bonuses_additional))
            } else {
                parkingPaymentTypeBonuses.clearSubText()
            }

            ViewUtils.show(parkingPayButton)
            parkingPayButton.setOnClickListener {
                choosePayment()
            }

            val mainActivity = requireActivity() as MainActivity
            mainActivity.run {
                setBottomNavigationVisible(false)
                setNavigationIcon(R.drawable.ic_back)
            }
        }
    }

    private fun setupPaymentView() {
        // Exact comparison with 0.0, so only a price of exactly zero takes the free layout.
        if (parkingTicket.price == 0.0) {
            setupFreeTicketView()
        } else {
            setupPaidView()
        }
    }

    /**
     * With bonuses checked and totalWithdraw at 0.0, the bonuses cover the whole price and payment
     * goes straight through. Otherwise the flag chooses between the surcharge dialog and a
     * not-enough-funds alert. For example, price 150 and balance 100 leave totalWithdraw at 50, so
     * the second branch runs. Stars go straight to the view model, and with no option checked
     * nothing happens.
     */
    private fun choosePayment() {
        when (binding.parkingPaymentTypeRadioGroup.checkedRadioButtonId) {
            R.id.parking_payment_type_bonuses -> {
                if (parkingTicket.totalWithdraw == 0.0) {
                    submitPayment()
                } else if (FeatureFlags.isEnabled("extraPayment")) {
                    showBankCardDialog()
                } else {
                    showNotEnoughFundsDialog()
                }
            }
            R.id.parking_payment_type_stars -> {
                submitStarsPayment()
            }
        }
    }

    /**
     * additionalPaymentAllowed is true only from the surcharge dialog's continue action.
     */
    private fun submitPayment(additionalPaymentAllowed: Boolean = false) {
        viewModel.pay(parkingTicket, additionalPaymentAllowed)
    }

    private fun submitStarsPayment() {
        viewModel.payWithStars(parkingTicket)
    }

    /**
     * Used as the onLoading handler for all three loadables.
     */
    private fun disablePayButton() {
        binding.parkingPayButton.apply {
            isEnabled = false
        }
    }

    /**
     * Reads the bank card's current value without observing it. A null loadable or null data leads
     * to the bind-card branch, which logs an analytics event before navigating.
     */
    private fun showBankCardDialog() {
        val bankCardLoadable = viewModel.bankCardLoadable.value
        // message, positive button text and positive action, depending on whether a bank card is bound
        val action = if (bankCardLoadable?.data != null) {
            Triple(R.string.payment_message_surcharge, R.string.action_continue,
                {
                    submitPayment(additionalPaymentAllowed = true)
                })
        } else {
            Triple(R.string.payment_message_bind_bank_card, R.string.action_bind_card, {
                App.analyticsTracker?.track(AnalyticsEvent3.ADD_BANK_CARD_ON_PARKING_PAYMENT_SCREEN)
                navigateToDirection(ParkingPaymentFragmentDirections.actionBindCard())
            })
        }

        // Cancel runs an empty action, so the pay button state is left unchanged.
        showDoubleActionFragmentDialog(
            messageRes = action.first,
            positiveRes = action.second,
            negativeRes = R.string.action_cancel,
            positiveAction = action.third,
            negativeAction = {}
        )
    }

    private fun showNotEnoughFundsDialog() {
        showAlertFragmentDialog(message = R.string.parking_payment_message_not_enough, buttonText = R.string.action_cancel)
    }

    // Re-enables the pay button only when none of the loadables is still loading
    private fun enablePayButtonIfIdle() {
        // The date loadable is wrapped, so its inner loadable is unpacked here, and a null value
        // counts as not loading. This method never disables the button; that is left to
        // disablePayButton on each onLoading.
        val loadables = listOf<Loadable<*>?>(
            viewModel.bankCardLoadable.value,
            viewModel.cardLoadable.value,
            viewModel.dateLoadable.value?.loadable
        )
        val isLoading = loadables.any { it?.status == Loadable.Status.LOADING }
        if (!isLoading) {
            binding.parkingPayButton.isEnabled = true
        }
    }

    private fun observeViewModel() {
        // Handles the payment-date result. On success with a date, it navigates to time selection
        // and leaves the pay button disabled. A missing date or any error shows a dialog and
        // re-enables the button if nothing else is loading.
        viewModel.dateLoadable.observe(viewLifecycleOwner, EventObserver { loadable ->
            loadable.updateUi(
                onLoading = ::disablePayButton,
                onSuccess = { paymentDate ->
                    if (paymentDate != null) {
                        navigateToDirection(
                            ParkingPaymentFragmentDirections.actionSelectTime(paymentDate)
                        )
                    } else {
                        showAlertFragmentDialog(message = R.string.error_happened)
                        enablePayButtonIfIdle()
                    }
                },
                onError = { error ->
                    handleCustomException(
                        error,
                        onInternetError = {
                            showAlertFragmentDialog(message = R.string.error_connection)
                        },
                        onApiError = { code, _ ->
                            showAlertFragmentDialog(
                                message = when (BuyTicketModel.convertCode(code)) {
                                    BuyTicketModel.BuyTicketErrorCode.BARCODE_EXPIRED -> R.string.parking_error_barcode_expired
                                    BuyTicketModel.BuyTicketErrorCode.INCORRECT_BARCODE -> R.string.parking_error_incorrect_barcode
                                    BuyTicketModel.BuyTicketErrorCode.CALCULATING_BONUSES_ERROR -> R.string.parking_error_calculating_bonuses
                                    BuyTicketModel.BuyTicketErrorCode.NOT_ENOUGH_FUNDS -> R.string.parking_error_not_enough_funds
                                    // Running out of stars maps to the same not-enough-funds text
                                    // as bonuses. Codes with no branch fall through to
                                    // error_unknown.
                                    BuyTicketModel.BuyTicketErrorCode.NOT_ENOUGH_STARS -> R.string.parking_error_not_enough_funds
                                    BuyTicketModel.BuyTicketErrorCode.ZEO_SUM -> R.string.parking_error_zero_sum
                                    else -> R.string.error_unknown
                                }
                            )
                        },
                        onAnyError = {
                            showAlertFragmentDialog(message = R.string.error_unknown)
                        }
                    )
                    enablePayButtonIfIdle()
                }
            )
        })
        // The card result drives most of the screen, and a null card skips every update except
        // re-enabling the pay button. Errors show a connection dialog or the backend message, with
        // a generic text when that message is null.
        viewModel.cardLoadable.observe(viewLifecycleOwner, Observer {
            it.updateUi(
                onLoading = ::disablePayButton,
                onSuccess = { card ->
                    card?.apply {
                        binding.parkingWidgetBonuses.setAdditionalNumberValue(card.balance)
                        binding.parkingWidgetBonusesStars.setAdditionalNumberValue(card.stars)

                        // Bonuses cover up to the whole price and the rest becomes totalWithdraw.
                        // Price 150 with balance 100 gives 100 and 50. Balance 200 gives 150 and
                        // 0, which lets choosePayment pay directly.
                        parkingTicket.bonusesWithdraw = min(balance, parkingTicket.price)
                        parkingTicket.totalWithdraw = max(parkingTicket.price - balance, 0.0)

                        // Binding after the withdraw update makes the texts show the recomputed
                        // figures.
                        bindTicketDetails()

                        // The comparison is inclusive, so a star balance exactly equal to
                        // priceStars enables the stars option.
                        if (card.stars >= parkingTicket.priceStars) {
                            binding.parkingPaymentTypeStars.apply {
                                isEnabled = true
                                clearSubText()
                            }
                        } else {
                            binding.parkingPaymentTypeStars.apply {
                                isEnabled = false
                                setSubText(
                                    getString(R.string.parking_payment_method_stars_additional)
                                )
                            }
                        }
                    }
                    enablePayButtonIfIdle()
                },
                onError = { error ->
                    handleError(
                        error,
                        connectionError = {
                            showAlertFragmentDialog(message = R.string.error_connection)
                        },
                        backendError = { _, message ->
                            showTextFragmentDialog(
                                text = message ?: getString(R.string.error_server_no_code)
                            )
                        }
                    )
                    enablePayButtonIfIdle()
                }
            )
        })
        // Here the bank card result only gates the pay button; showBankCardDialog reads its data
        // later.
        viewModel.bankCardLoadable.observe(viewLifecycleOwner, Observer {
            it.updateUi(onLoading = ::disablePayButton,
                onError = { enablePayButtonIfIdle() },
                onSuccess = { enablePayButtonIfIdle() }
            )
        })
    }

}
