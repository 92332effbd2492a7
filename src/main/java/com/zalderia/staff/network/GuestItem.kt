package com.zalderia.staff.network

import com.google.gson.annotations.SerializedName

/** A news item as rest/points/news sends it. */
data class GuestItem(
    val title: String = "",
    val content: String = "",
    @SerializedName("retailNetworkId") val networkId: Int? = null,
    val points: List<String>? = null,
    val images: List<String>? = null
)
