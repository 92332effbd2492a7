package com.zalderia.staff.api.responses

/**
 * A good of the star showcase. currency is "star" or "bonus"; purchaseInterval is the number of
 * days before the good may be bought again, available whether it may be bought now. A non-empty
 * message is an error with statusCode.
 */
data class StarGoodResponse(
    val statusCode: Int = 0,
    val message: String? = null,
    val id: Long = 0,
    val name: String? = null,
    val price: Int = 0,
    val currency: String? = null,
    val category: String? = null,
    val bonusPercent: String? = null,
    val partner: String? = null,
    val partnerUrl: String? = null,
    val activationDate: String? = null,
    val description: String? = null,
    val howToGet: String? = null,
    val imageUrl: String? = null,
    val purchaseInterval: Int = 0,
    val available: Boolean = true
)
