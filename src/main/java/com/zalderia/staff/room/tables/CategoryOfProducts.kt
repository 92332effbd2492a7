/*
 * Parcelable product category whose fields all have defaults, so it can be built with no
 * arguments.
 */
package com.zalderia.staff.room.tables

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryOfProducts(
    var internalItemId: Int  = 0,
    var id: String = "",
    var name: String? = "",
    var parentCategory: String? = "",
    var description: String? = "",
    var images: List<String> = emptyList()
) : Parcelable
