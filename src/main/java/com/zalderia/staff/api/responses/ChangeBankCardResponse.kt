package com.zalderia.staff.api.responses

data class ChangeBankCardResponse(val state: String? = null)
