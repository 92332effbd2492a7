package com.zalderia.staff.api.responses

data class BalanceResponse(val balance: Double = 0.0)
