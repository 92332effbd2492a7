package com.zalderia.staff.api.requests

/** The card that invited this user. */
data class ReferrerRequest(val referrerId: Long)
