package com.zalderia.staff.api.requests

data class CodeRequest(val code: String)
