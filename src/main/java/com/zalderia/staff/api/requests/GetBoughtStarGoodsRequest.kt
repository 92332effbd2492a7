package com.zalderia.staff.api.requests

data class GetBoughtStarGoodsRequest(
    val phone: String,
    val sort: String,
    val size: Int,
    val page: Int
)
