/*
 * A created gift card with its phone, amount, picture and number, made Parcelable by @Parcelize.
 */
package com.zalderia.staff.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreatedGiftCard(
    val id: Long = 0,
    val phone: String = "",
    val amount: Double = 0.0,
    val imageUrl: String = "",
    val cardNum: String = ""
) : Parcelable
