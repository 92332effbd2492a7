package com.zalderia.staff.api.requests

data class DeleteExtraFieldDataRequest(val key: String)
