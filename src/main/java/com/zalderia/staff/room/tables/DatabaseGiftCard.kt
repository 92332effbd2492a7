package com.zalderia.staff.room.tables

/**
 * A gift card from the purchase history, stored in giftCardFromHistoryTable.
 */
data class DatabaseGiftCard(
    var internalId: Long? = null,
    var id: Long? = null,
    var phone: String? = null,
    var date: String? = null,
    var imageUrl: String? = null,
    var balance: String? = null,
    var cardNum: String? = null
)
