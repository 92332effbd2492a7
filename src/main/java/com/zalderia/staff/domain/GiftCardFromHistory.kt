package com.zalderia.staff.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A gift card given to the user; selected marks the one chosen on the choose screen. */
@Parcelize
data class GiftCardFromHistory(
    val id: Long = 0,
    val phone: String = "",
    val date: String = "",
    val imageUrl: String = "",
    val balance: String = "0",
    val cardNum: String = "",
    var selected: Boolean = false
) : Parcelable
