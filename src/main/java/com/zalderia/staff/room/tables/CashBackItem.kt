package com.zalderia.staff.room.tables

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable data class for CashBackItem.
 */
@Parcelize
data class CashBackItem(
    var name: String? = null,
    var link: String? = null,
    var action: String? = null,
    var image: String? = null,
    var rating: String? = null,
    var internalId: Long? = null
) : Parcelable
