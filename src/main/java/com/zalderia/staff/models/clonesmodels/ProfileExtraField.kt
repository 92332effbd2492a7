package com.zalderia.staff.models.clonesmodels

/** A question of the profile's extra fields; its answer is stored as ProfileExtraFieldData(key, value). */
data class ProfileExtraField(
    val key: String,
    val title: String
)
