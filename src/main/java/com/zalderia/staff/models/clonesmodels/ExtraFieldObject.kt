package com.zalderia.staff.models.clonesmodels

import com.zalderia.staff.room.tables.ProfileExtraFieldData

/** The profile's extra fields with the user's stored answers. */
data class ExtraFieldObject(
    val extraFieldList: List<ProfileExtraField>,
    val extraFieldDataList: List<ProfileExtraFieldData>
)
