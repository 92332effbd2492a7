package com.zalderia.staff.room.tables

/**
 * The user's bonus card as stored in cardTable; the table holds at most one row.
 */
data class DatabaseCard(
    var code: String = "",
    var message: String = "",
    var cardNum: String = "",
    var phone: String = "",
    var id: Long? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var balance: Float = 0f,
    var amount: Float = 0f,
    var stars: Float = 0f,
    var starGoodsCount: Int = 0,
    var updateTime: Long = 0,
    var middleName: String? = null,
    var birthDate: String? = null,
    var cardMask: String? = null
)
