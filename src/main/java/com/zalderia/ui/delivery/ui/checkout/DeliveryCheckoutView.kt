/*
 * Callbacks the checkout presenter drives: one error per invalid field, switching between pickup
 * and delivery states, order confirmation, and card display with a preformatted availability time.
 */
package com.zalderia.ui.delivery.ui.checkout

import com.zalderia.base.mvp.view.BaseView
import com.zalderia.base.mvp.view.LoadingIndicator
import com.zalderia.staff.domain.Card
import moxy.MvpView

interface DeliveryCheckoutView : MvpView, BaseView, LoadingIndicator {
    fun showPhoneError()
    fun showPickupState()
    fun showDeliveryState()
    fun showAddressError()
    fun showOrderPlaced()
    fun showCardInfo(card: Card, formatAvailableTime: String)
    fun showEmailError()
}
