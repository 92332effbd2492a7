/*
 * Drives the delivery checkout screen: it validates the contact fields, places an order for this
 * restaurant's cart in the background, and loads the current card for display. The sendOrderJob
 * and loadCardJob fields keep a second request of the same kind from starting while one is
 * unfinished. Results go to the view, and on a successful order the cart is cleared before the
 * confirmation is shown.
 */
package com.zalderia.ui.delivery.ui.checkout

import com.zalderia.App
import com.zalderia.barslona.R
import com.zalderia.base.mvp.BasePresenter
import com.zalderia.booking.EmailValidator
import com.zalderia.registration.CardUc
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.delivery.payment.PaymentAdditionalInfo
import com.zalderia.staff.room.tables.RestaurantModel
import com.zalderia.usecases.delivery.checkout.DeliveryCheckoutUc
import com.zalderia.usecases.shopcart.ShopCartUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import java.text.SimpleDateFormat
import java.util.Date

class DeliveryCheckoutPresenter(private val restaurant: RestaurantModel) : BasePresenter<DeliveryCheckoutView>() {

    /**
     * An empty implementation passed to placeOrder, so it relies only on the members
     * RequestErrorHandler itself provides.
     */
    val requestErrorHandler: RequestErrorHandler = object : RequestErrorHandler {}
    private val userRepository: CardUc by inject()
    private val orderRepository: DeliveryCheckoutUc by inject()
    private val cartRepository: ShopCartUc by inject()
    private var sendOrderJob: Job? = null
    private var loadCardJob: Job? = null

    /**
     * Checks run in a fixed order and only the first failure is reported: empty phone, then empty
     * address, then an email that EmailValidator rejects. The address is required even for pickup
     * orders.
     */
    private fun validateCheckoutFields(number: String, address: String, email: String): Boolean {
        if (number.isEmpty()) {
            view.showPhoneError()
            return false
        }
        if (address.isEmpty()) {
            view.showAddressError()
            return false
        }
        if (!EmailValidator().isValid(email)) {
            view.showEmailError()
            return false
        }

        return true
    }

    /**
     * True switches the view to its pickup state and false to its delivery state.
     */
    fun setLoadingState(active: Boolean) {
        if (active) {
            view.showPickupState()
        } else {
            view.showDeliveryState()
        }
    }

    fun sendOrder(phone: String, address: String, paymentType: String, email: String, time: String, comment: String, isPickup: Boolean) {
        // Validation runs first, so field errors still appear while an earlier order is in flight.
        // The job check is reached only when every field passes.
        val isCanceledOrRunning =
            validateCheckoutFields(phone, address, email) && isJobFinished(
                sendOrderJob
            )
        if (!isCanceledOrRunning) {
            return
        }
        sendOrderJob = launchRequest(view, Dispatchers.IO) {
            val shopCart = cartRepository.getShopCartModel(restaurant.id)
            // Returns a Boolean where true means the order was placed. The payment type becomes a
            // bonus flag, and isPickup selects "pickup" or "delivery".
            val orderNum = orderRepository.placeOrder(
                shopCart.products,
                restaurant.id,
                isBonusPaymentType(paymentType), phone, requestErrorHandler,
                PaymentAdditionalInfo(if (isPickup) "pickup" else "delivery", address, time, comment)
            )
            // On failure the coroutine ends here and the cart is kept.
            if (!orderNum) {
                return@launchRequest
            }
            // The cart is cleared on IO before switching to Main, so the confirmation appears only
            // after the cart is emptied.
            cartRepository.clearCart()
            withContext(Dispatchers.Main) {
                view.hideLoading()
                view.showOrderPlaced()
            }
        }
    }

    fun setData() {
        // Repeat calls are ignored while a card load is still unfinished.
        if (isJobFinished(loadCardJob)) {
            loadCardJob = launchRequest {
                // Only the fetch runs on IO, and the view is updated afterwards. A null card leads
                // to requestFailedError.
                val user = withContext(Dispatchers.IO) { userRepository.getCurrentCard() }
                if (user != null) {
                    view.showCardInfo(user, formatAvailableTime())
                } else {
                    requestFailedError()
                }
            }
        }
    }

    private fun formatAvailableTime(): String {
        // Formats the current device time in 24-hour form, for example 14:05, and inserts it into
        // the delivery_available_time string.
        val formatter = SimpleDateFormat("HH:mm")
        return App.context.getString(
            R.string.delivery_available_time,
            formatter.format(Date())
        )
    }

    /**
     * Only "bonus_and_card" and "pay_bonus" count as bonus payment; any other string gives false.
     */
    private fun isBonusPaymentType(paymentType: String) = when (paymentType) {
        "bonus_and_card" -> true
        "pay_bonus" -> true
        else -> false
    }
}
