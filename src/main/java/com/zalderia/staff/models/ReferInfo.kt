package com.zalderia.staff.models

/** Referrals of one level counted over one period, with the bonuses they brought. */
data class ReferInfo(
    val period: String = "",
    val count: Int = 0,
    val bonuses: Double = 0.0
)
