package com.zalderia.ui.giftcard.giftcardcreating

/**
 * The creating screen: the bonus balance, the amount (-1 while none is chosen) picked from the
 * presets or typed, and the chosen background.
 */
data class GiftCardCreatingViewState(
    val balance: Double = 0.0,
    val isAmountsSelected: Boolean = true,
    val amounts: List<Int> = listOf(500, 1000, 2000, 3000, 5000),
    val amount: Int = -1,
    val isAmountValid: Boolean = true,
    val backgroundUrl: String? = null
)
