package com.zalderia.staff.api.responses

import com.zalderia.staff.room.tables.ProfileExtraFieldData

/** Answer of rest/associationList: "success" state and the stored profile fields. */
data class ExtraFieldDataResponse(
    val state: String = "",
    val parameters: List<ProfileExtraFieldData> = emptyList()
)
