/*
 * Shows the table booking form and sends each edit to BookingViewModel, which a factory builds
 * from the "placeId" argument. Each text field pushes its value on every change. The persons
 * picker is read only when the book button is pressed, just before submitBooking. Four LiveData
 * streams come back: the place fills the address line, and the card fills name and phone. The form
 * state sets the date and persons count, and the booking result drives progress, navigation to the
 * success screen or an error message.
 */
package com.zalderia.ui.booking

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.binding.BookingBinding
import com.zalderia.booking.BookingHelper
import com.zalderia.booking.extensions.hide
import com.zalderia.booking.extensions.show
import com.zalderia.ui.base.fragment.BaseFragment

/**
 * Table booking for the place given as "placeId": name, phone, date, time and persons; a stored
 * reservation opens the success screen.
 */
class BookingFragment : BaseFragment(R.layout.fragment_booking) {

    /**
     * The factory reads "placeId" the first time viewModel is used; requireArguments throws if the
     * fragment has no arguments, and getInt gives 0 if the key is absent.
     */
    override val viewModel by viewModels<BookingViewModel> {
        BookingViewModelFactory(requireArguments().getInt("placeId"))
    }

    private val binding by viewBinding(BookingBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            firstNameEditText.doAfterTextChanged { viewModel.setFirstName(it.toString()) }
            phoneEditText.doAfterTextChanged { viewModel.setPhoneNumber(it.toString()) }
            dateEditText.doAfterTextChanged { viewModel.setDate(it.toString()) }
            timeEditText.doAfterTextChanged { viewModel.setTime(it.toString()) }
            // Both pickers are shown in the child fragment manager, so they belong to this
            // fragment and not to the activity.
            dateEditText.setOnClickListener {
                BookingHelper.showBookingDatePicker(childFragmentManager, dateEditText, timeEditText)
            }
            timeEditText.setOnClickListener {
                BookingHelper.showBookingTimePicker(childFragmentManager, dateEditText, timeEditText)
            }
            bookTableButton.setOnClickListener {
                // The picker has no listener of its own, so its count is taken on submit.
                viewModel.setNumberOfPersons(numberOfPersonsPicker.value)
                viewModel.submitBooking()
            }
        }
        observeViewModel()
    }

    private fun observeViewModel() = with(viewModel) {
        placeState.observe(viewLifecycleOwner) {
            handleLoadable(it, onSuccess = { place -> binding.addressText.text = place?.address }, onError = ::showLoadError)
        }
        // Card data fills a field only while it is empty, so text already typed or restored is not
        // overwritten when cardState emits again.
        cardState.observe(viewLifecycleOwner) {
            handleLoadable(it, onSuccess = { card ->
                card?.let {
                    if (binding.firstNameEditText.text.isNullOrEmpty()) binding.firstNameEditText.setText(card.firstName)
                    if (binding.phoneEditText.text.isNullOrEmpty()) binding.phoneEditText.setText(card.phone)
                }
            }, onError = ::showLoadError)
        }
        // The date keeps the same empty-only rule, but the persons count is set on every emission.
        formState.observe(viewLifecycleOwner) {
            if (binding.dateEditText.text.isNullOrEmpty()) binding.dateEditText.setText(it.date)
            binding.numberOfPersonsPicker.value = it.numberOfPersons
        }
        // Only this stream is wrapped in a Resource, so a result that was already handled is
        // skipped when a new view re-observes it, and the success navigation does not run twice.
        bookingResult.observe(viewLifecycleOwner) { resource ->
            resource.getContentIfNotHandled()?.let {
                handleLoadable(
                    it,
                    onLoading = { showProgress(true) },
                    onSuccess = {
                        showProgress(false)
                        navigateTo(R.id.bookingSuccessFragment)
                    },
                    onError = { error ->
                        showProgress(false)
                        handleApiError(
                            error,
                            onNetworkError = { showError(R.string.error_connection) },
                            onOthers = { _, _ -> showError(R.string.error_server) }
                        )
                    }
                )
            }
        }
    }

    private fun showLoadError(error: com.zalderia.network.error.ApiError) =
        handleApiError(error, onNetworkError = { showError(R.string.error_connection) }, onOthers = { _, _ -> showError(R.string.error_server) })

    /**
     * The button stays disabled while a request runs, so no second submit can start until a result
     * or error arrives.
     */
    private fun showProgress(show: Boolean) {
        binding.bookTableButton.isEnabled = !show
        if (show) binding.progressBar.show() else binding.progressBar.hide()
    }
}
