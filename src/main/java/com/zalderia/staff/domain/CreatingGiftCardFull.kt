package com.zalderia.staff.domain

import java.io.File

/** A gift card ready to be sent: the draft with its background picture and whether a bank card may pay the rest. */
data class CreatingGiftCardFull(
    val amount: Double,
    val phone: String,
    val congratulation: String,
    val imageFile: File,
    val hasBankCard: Boolean
)
