package com.zalderia.staff.api.requests

import com.zalderia.staff.room.tables.ProfileExtraFieldData

data class ExtraFieldDataRequest(val attributes: List<ProfileExtraFieldData>)
