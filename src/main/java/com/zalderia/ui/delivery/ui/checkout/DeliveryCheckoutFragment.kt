/*
 * Shows the delivery checkout form and passes its input to a DeliveryCheckoutPresenter, which
 * answers through the DeliveryCheckoutView methods. Those methods prefill the form, switch the
 * pickup or delivery hints, mark a bad email, phone or address, and move on once the order is
 * placed. onViewCreated wires the bonus radio button, keyboard dismissal, phone mask and toolbar,
 * then asks the presenter for data. The order button reads every field and hands them to
 * sendOrder. presenter is lateinit and is used at once in onViewCreated, so it must be assigned
 * before the view is created.
 */
package com.zalderia.ui.delivery.ui.checkout

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.booking.FeatureFlags
import com.zalderia.booking.InputErrorHelper
import com.zalderia.booking.ToolbarHelper
import com.zalderia.booking.extensions.EditTextHelper
import com.zalderia.booking.extensions.ViewUtils
import com.zalderia.binding.CheckoutBinding
import com.zalderia.base.DeliveryBaseFragment
import com.zalderia.staff.domain.Card

class DeliveryCheckoutFragment : DeliveryBaseFragment(R.layout.fragment_delivery_checkout), DeliveryCheckoutView {

    lateinit var presenter: DeliveryCheckoutPresenter

    /**
     * Builds a presenter for the restaurant passed in the navigation arguments. It reads args, so
     * it only works once the fragment has its arguments.
     */
    fun createPresenter() = DeliveryCheckoutPresenter(restaurantModel)

    private val binding by viewBinding { CheckoutBinding.bind(requireView()) }

    private val args by navArgs<DeliveryCheckoutFragmentArgs>()
    /**
     * Lazy, so the arguments are read on first use rather than at construction, when the fragment
     * may not have them yet.
     */
    private val restaurantModel by lazy { args.restaurantModel }

    private var isBonusPayment = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gives the presenter its starting state before the radio button listener below can report
        // changes. After that, each checked change is passed on as it happens.
        presenter.setLoadingState(isBonusPayment)
        binding.run {
            // The total is taken straight from the arguments bundle under the finalPrice key and
            // shown as given, with no formatting.
            checkoutSumAmount.text = this@DeliveryCheckoutFragment.arguments?.getString("finalPrice")
            checkoutRadioButton.setOnCheckedChangeListener { _, isChecked ->
                presenter.setLoadingState(isChecked)
            }
            // A tap on any empty part of the form clears the focused field and hides the soft
            // keyboard.
            root.setOnClickListener {
                activity?.currentFocus?.clearFocus()
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        EditTextHelper.setupPhoneMask(binding.checkoutPhone)
        showExtraPaymentOption()
        ToolbarHelper.setupToolbar(activity as AppCompatActivity, R.string.delivery_checkout_title, R.drawable.ic_back)

        presenter.setData()

        binding.orderButton.setOnClickListener {
            val phone = binding.checkoutPhone.text.toString()
            val address = binding.checkoutAddress.text.toString()
            val paymentType = getPaymentType()
            val email = binding.checkoutEmail.text.toString()
            val time = binding.checkoutTime.text.toString()
            val comment = binding.checkoutComment.text.toString()

            // The fields go as raw text. The checked state of the bonus radio button is passed
            // last.
            presenter.sendOrder(phone, address, paymentType, email, time, comment, binding.checkoutRadioButton.isChecked)
        }
    }

    /**
     * Prefills the name, phone and time from the presenter's data. The restaurant title comes from
     * the navigation arguments, not from the card.
     */
    override fun showCardInfo(user: Card, availableTime: String) {
        binding.run {
            checkoutName.setText(user.firstName)
            checkoutPhone.setText(user.phone)
            checkoutRestaurant.setText(restaurantModel.title)
            checkoutTime.setText(availableTime)
        }
    }

    override fun showPickupState() {
        binding.run {
            checkoutRestaurantLayout.visibility = View.GONE
            checkoutRestaurantLayout.visibility = View.VISIBLE
            checkoutAddressLayout.hint = getString(R.string.delivery_checkout_pickup_address)
            checkoutTimeLayout.hint = getString(R.string.delivery_checkout_pickup_time)
        }
    }

    override fun showDeliveryState() {
        binding.run {
            checkoutRestaurantLayout.visibility = View.VISIBLE
            checkoutRestaurantLayout.visibility = View.GONE
            checkoutAddressLayout.hint = getString(R.string.delivery_checkout_address)
            checkoutTimeLayout.hint = getString(R.string.delivery_checkout_time)
        }
    }

    /**
     * Each error method puts its message on the matching input layout through InputErrorHelper.
     */
    override fun showEmailError() =
        InputErrorHelper.showError(this, binding.checkoutEmailLayout,
            getString(R.string.delivery_checkout_email_error))

    override fun showPhoneError() =
        InputErrorHelper.showError(this, binding.checkoutPhoneLayout,
            getString(R.string.delivery_checkout_phone_error))

    override fun showAddressError() =
        InputErrorHelper.showError(this, binding.checkoutAddressLayout,
            getString(R.string.delivery_checkout_address_error))

    // The payment type is kept in the tag of the checked radio button
    private fun getPaymentType(): String {
        return view?.findViewById<AppCompatRadioButton>(binding.paymentTypeRadioGroup.checkedRadioButtonId)?.tag.toString()
    }

    override fun showOrderPlaced() {
        // Opens the delivery finish screen through the action in DeliveryCheckoutDirections.
        navigate(DeliveryCheckoutDirections.actionCheckoutToDeliveryFinish())
    }

    private fun showExtraPaymentOption() {
        // The bonus-and-card payment option is shown only when the extraPayment flag is on.
        // Otherwise its visibility stays as the layout sets it.
        if (FeatureFlags.ExtraFieldDefaults.isEnabled("extraPayment")) {
            ViewUtils.show(binding.rbPayBonusAndCard)
        }
    }
}
