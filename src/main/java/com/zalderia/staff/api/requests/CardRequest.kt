package com.zalderia.staff.api.requests

import com.zalderia.staff.network.Card2

data class CardRequest(val card: Card2)
