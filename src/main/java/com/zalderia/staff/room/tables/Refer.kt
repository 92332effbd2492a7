/*
 * Holds a referral level and a list of ReferInfo entries, with a converter that turns that list to
 * a JSON string and back through Gson.
 */
package com.zalderia.staff.room.tables

import com.zalderia.staff.models.ReferInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class Refer(
        var internalId: Long? = null,
        var level: Int? = 0,
        var referalInfoPerTimes: List<ReferInfo>? = emptyList()
) {
    companion object {
        // Converts referral info lists to and from JSON strings.
        class ReferalInfoConverter {
            fun fromJsonString(jsonString: String): List<ReferInfo> {
                // The anonymous TypeToken keeps the List element type for Gson. Any parse
                // exception is printed and returns an empty list rather than propagating.
                return try {
                    Gson().fromJson(jsonString, object : TypeToken<List<ReferInfo>>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return emptyList()
                }
            }

            fun toJsonString(refInf: List<ReferInfo>): String {
                return Gson().toJson(refInf)
            }
        }
    }

}
