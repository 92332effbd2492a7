/*
 * Converts a List<Long> column to and from JSON text for Room, using Gson in both directions and
 * logging rather than throwing on bad input.
 */
package com.zalderia.staff.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LongListConverter {
    @TypeConverter
    fun toLongList(jsonString: String): List<Long> {
        return try {
            // The TypeToken keeps the List<Long> element type at runtime for Gson.
            Gson().fromJson(jsonString, object : TypeToken<List<Long>>() {}.type)
        } catch (e: Exception) {
            // If parsing fails, return an empty list
            e.printStackTrace()
            emptyList()
        }
    }

    @TypeConverter
    fun fromLongList(list: List<Long>): String {
        return Gson().toJson(list)
    }
}
