package com.zalderia.staff.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A news item of the partners. networkId is the partner network, points the partner places it
 * belongs to.
 */
@Parcelize
data class NewsItem(
    val title: String = "",
    val content: String = "",
    val networkId: Int? = null,
    val points: List<String>? = null,
    val images: List<String>? = null
) : Parcelable
