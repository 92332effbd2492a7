/*
 * Maps a nullable List<String> column to Gson JSON text and back so Room can store it in one
 * column.
 */
package com.zalderia.staff.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringListConverter {
    @TypeConverter
    fun toStringList(jsonString: String?): List<String>? {
        return try {
            // Malformed JSON falls to the catch and yields an empty list.
            Gson().fromJson(jsonString, object : TypeToken<List<String>>(){}.type)
        } catch (e: Exception) {
            // If parsing fails, return an empty list
            e.printStackTrace()
            emptyList()
        }
    }

    @TypeConverter
    fun fromStringList(list: List<String>?): String {
        return Gson().toJson(list)
    }
}
