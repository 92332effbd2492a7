/*
 * Builds GiftCardPaymentViewModel with the given amount for any requested modelClass, through an
 * unchecked cast.
 */
package com.zalderia.ui.giftcard.giftcardpayment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GiftCardPaymentViewModelFactory(
    private val amount: Double
) : ViewModelProvider.NewInstanceFactory() {
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
      GiftCardPaymentViewModel(amount) as T
}
