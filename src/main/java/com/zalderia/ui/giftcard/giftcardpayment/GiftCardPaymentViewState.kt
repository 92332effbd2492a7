/*
 * Screen state snapshot. The isExtraPaymentEnabled default reads the "extraPayment" flag when the
 * state is constructed, and copy keeps the existing value.
 */
package com.zalderia.ui.giftcard.giftcardpayment

import com.zalderia.booking.FeatureFlags

data class GiftCardPaymentViewState(
    val phone: String = "",
    val isPhoneValid: Boolean = true,
    val congratulation: String = "",
    val isExtraPaymentEnabled: Boolean = FeatureFlags.isEnabled("extraPayment"),
    val hasBankCard: Boolean = false
)
