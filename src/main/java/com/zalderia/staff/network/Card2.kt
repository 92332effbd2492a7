package com.zalderia.staff.network

/**
 * The bonus card as the card service sends and takes it (rest/cards...).
 */
data class Card2(
    val id: Long = 0,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val birthDate: String? = null,
    val phone: String? = null,
    val code: String? = null,
    val cardNum: String? = null,
    val cardMask: String? = null,
    val balance: Double = 0.0,
    val amount: Double = 0.0,
    val bonusAmount: Double = 0.0,
    val stars: Double = 0.0,
    val starGoodsCount: Int = 0
)
