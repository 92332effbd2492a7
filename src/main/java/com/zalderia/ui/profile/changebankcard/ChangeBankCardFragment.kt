/*
 * Shows a bank card's masked number and spending limit, lets the user save a new limit and delete
 * the card after confirming. The card from the navigation arguments fills the fields first, and
 * the same binding runs again whenever the view model publishes updated card data. Save parses the
 * limit field and hands it to the view model, and the observers turn its card and delete results
 * into field states, messages or navigation. The save button is disabled after every bind and on
 * each click, and only editing the limit field enables it again.
 */
package com.zalderia.ui.profile.changebankcard

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.AnalyticsEvent3
import com.zalderia.analytics.PrefKey
import com.zalderia.barslona.R
import com.zalderia.booking.extensions.ResourceUtils
import com.zalderia.booking.showDoubleActionFragmentDialog
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import com.zalderia.binding.ChangeBankCardBinding
import com.zalderia.staff.domain.BankCardData
import com.zalderia.ui.widgets.TextInputLayoutWithRightAlignError

class ChangeBankCardFragment : BaseFragment2(R.layout.fragment_change_bank_card) {

    private val binding: ChangeBankCardBinding by viewBinding(ChangeBankCardBinding::bind)

    // =================================================================================================================
    //  Instance
    // =================================================================================================================

    private val cardViewModel: ChangeBankCardViewModel by viewModels()
    /**
     * Hands the base class the same view model instance this fragment observes, so shared loading
     * and error handling act on one object.
     */
    override val viewModel: ChangeBankCardViewModel get() = cardViewModel

    // =================================================================================================================
    //  Args
    // =================================================================================================================

    val args: ChangeBankCardFragmentArgs by navArgs()

    // =================================================================================================================
    //  Fragment
    // =================================================================================================================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Panning keeps the focused input visible above the keyboard without resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // show data
        args.bankCard?.let { bindCardData(it) }

        // widget listeners
        setupListeners()
        // observers
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the click listener so the save lambda no longer holds this fragment's binding once
        // the view is gone.
        binding.saveButton.setOnClickListener(null)
        hideKeyboard()
    }

    // =================================================================================================================
    //  ViewModel
    // =================================================================================================================

    private fun observeViewModel() {
        cardViewModel.getCardData().observe(viewLifecycleOwner) {
            // A non-null card means the save went through: fields are rebound and both layouts
            // marked successful. A null result is treated as a load failure.
            handleLoadable(it, onSuccess = { data ->
                if (data != null) {
                    bindCardData(data)
                    binding.numberLayout.setSuccess(requireActivity())
                    binding.limitLayout.setSuccess(requireActivity())
                    showMessage(R.string.msg_card_updated)
                } else {
                    showMessage(R.string.msg_error_cant_load_card)
                }
            }, onError = { errorCode ->
                handleApiError(errorCode, onIllegal = { code, message ->
                    showMessage(getString(R.string.msg_error_cant_load_card))
                }, onConnection = {
                    showMessage(getString(R.string.error_connection))
                })
            })
        }

        cardViewModel.getDeleteResult().observe(viewLifecycleOwner) {
            handleLoadable(it,
                onSuccess = { result ->
                    if (result == getString(R.string.success_response)) {
                        showCardDeletedToast()
                        findNavController().navigateUp()
                    } else {
                        showMessage(R.string.msg_error_cant_delete_card)
                    }
                },
                onError = { error ->
                    handleApiError(error, onIllegal = { _: Int, _: String? ->
                        showMessage(getString(R.string.msg_error_cant_delete_card))
                    }, onConnection = {
                        showMessage(getString(R.string.error_connection))
                    })
                })
        }
    }

    // =================================================================================================================
    //  Widget listeners
    // =================================================================================================================

    private fun setupListeners() {
        // save click
        binding.saveButton.setOnClickListener {
            // Blocks repeat submits until the user edits the limit again, when the text watcher
            // re-enables it.
            binding.saveButton.isEnabled = false

            val limitInput = binding.limitInput.text.toString()
            // Accepts an empty field or a whole number, e.g. "250" or "-1";
            // anything else shows an error instead of saving.
            if (limitInput.isEmpty() || limitInput.toIntOrNull() != null) {
                // an empty limit is sent as -1
                val limit = when {
                    // For example, an empty field sends -1, "250" sends 250, and "12a" fails
                    // toIntOrNull and shows the field error instead.
                    limitInput.isEmpty() -> -1
                    else -> limitInput.toInt()
                }
                // The card may be null here if no card was passed in the arguments, and it is
                // forwarded as is.
                cardViewModel.configBankCard(args.bankCard, limit)
            } else {
                binding.limitLayout.isErrorEnabled = true
                binding.limitLayout.error = getString(R.string.profile_empty_text_error)
            }
        }

        // background click
        binding.container.setOnClickListener {
            hideKeyboard()
        }

        // delete click
        binding.deleteButton.setOnClickListener {
            showDeleteConfirmDialog()
        }

        // limit input
        binding.limitInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                clearError(binding.limitLayout)
                // Any edit, including a programmatic setText, clears the limit error and
                // re-enables saving.
                binding.saveButton.isEnabled = true
            }
        })
    }

    // =================================================================================================================
    //  Utils
    // =================================================================================================================

    private fun bindCardData(data: BankCardData) {
        // number
        binding.numberInput.setText(String.format(resources.getString(R.string.profile_mask_long), data.cardMask.substring(8)))

        // limit
        val limitText = when (data.limitPay.toString()) {
            "-1", "0" -> getString(R.string.profile_change_bank_no_limit)
            else -> data.limitPay.toString()
        }
        binding.limitInput.setText(limitText)
        // Has to come after setText, because setText fires the watcher, which would otherwise
        // leave the button enabled.
        binding.saveButton.isEnabled = false
    }

    private fun clearError(layout: TextInputLayoutWithRightAlignError) {
        layout.isErrorEnabled = false
    }

    private fun showCardDeletedToast() {
        context?.let { ctx -> ResourceUtils.showToast(ctx, getString(R.string.msg_card_deleted)) }
    }

    private fun showDeleteConfirmDialog() {
        showDoubleActionFragmentDialog(
            messageRes = R.string.delete_card_mes,
            positiveRes = R.string.yes,
            negativeRes = R.string.no,
            positiveAction = {
                cardViewModel.deleteCard(args.bankCard!!)
                cardViewModel.release()

                App.AppHelper.getKoinApp()?.logEvent(AnalyticsEvent3.REMOVE_BANK_CARD)
                App.AppHelper.getKoinApp()?.putPref(PrefKey.BANK_CARD_IS_ADDED, false)
            },
            negativeAction = {},
            cancelable = false
        )
    }

    // =================================================================================================================
    //  Menu
    // =================================================================================================================

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow goes back like the system back action and consumes the event.
            android.R.id.home -> {
                findNavController().navigateUp()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
