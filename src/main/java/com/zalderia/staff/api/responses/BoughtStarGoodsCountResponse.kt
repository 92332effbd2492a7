package com.zalderia.staff.api.responses

data class BoughtStarGoodsCountResponse(val count: Int = 0)
