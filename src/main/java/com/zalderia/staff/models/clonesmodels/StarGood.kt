package com.zalderia.staff.models.clonesmodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A good of the star showcase; optional texts are empty when the good has none. */
@Parcelize
data class StarGood(
    val id: Long = 0,
    val name: String = "",
    val price: Int = 0,
    val currency: Currency = Currency.STAR,
    val category: String = "",
    val bonusPercent: String = "",
    val partner: String = "",
    val partnerUrl: String = "",
    val activationDate: String = "",
    val description: String = "",
    val howToGet: String = "",
    val imageUrl: String = ""
) : Parcelable
