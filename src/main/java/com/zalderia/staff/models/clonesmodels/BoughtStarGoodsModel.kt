package com.zalderia.staff.models.clonesmodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The goods the user bought; code is the certificate that gets the good. */
data class BoughtStarGoodsModel(val goods: List<StarGoodItem>) {

    @Parcelize
    data class StarGoodItem(
        val id: Long,
        val name: String,
        val price: Int,
        val currency: Currency,
        val imageUrl: String,
        val code: String
    ) : Parcelable
}
