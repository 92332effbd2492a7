package com.zalderia.staff.domain

/**
 * The user's bonus card with the owner's profile. code is the server's result code of the last
 * card request ("3": registration not finished).
 */
data class Card(
    var id: Long = 0,
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var birthDate: String = "",
    var phone: String = "",
    var code: String = "0",
    var cardNum: String = "",
    var cardMask: String = "",
    var balance: Double = 0.0,
    var amount: Double = 0.0,
    var bonusAmount: Double = 0.0,
    var stars: Double = 0.0,
    var starGoodsCount: Int = 0
) {
    val lastCardNumber: String
        get() = cardMask.takeLast(4)
}
