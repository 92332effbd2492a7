package com.zalderia.staff.domain

import java.io.File

/** The draft of a gift card being created, kept between the creating and the payment screen. */
data class CreatingGiftCard(
    val amount: Double = 0.0,
    val phone: String = "",
    val congratulation: String = ""
) {
    fun toCreatingGiftCardFull(imageFile: File, hasBankCard: Boolean) =
        CreatingGiftCardFull(amount, phone, congratulation, imageFile, hasBankCard)
}
