package com.zalderia.ui.profile.bankcard

/** Where the bank card screen was opened from. */
enum class OpenStates {
    NOT_FROM_MAIN_SCREEN,
    FROM_GIFT_CARD_PAYMENT
}
