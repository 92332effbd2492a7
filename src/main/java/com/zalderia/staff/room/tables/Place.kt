/*
 * Holds a partner place and its nested Address, both Parcelable so they can be written into an
 * Android Parcel. Derived properties turn the string coordinates into doubles and build short
 * address text from the address parts. The companion's converter writes the units list to one JSON
 * string with Gson and reads it back.
 */
package com.zalderia.staff.room.tables

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.Parcelize

/**
 * A partner place, stored in placeTable with its address flattened into the last 13 columns.
 */
@Parcelize
data class Place(
    var id: Int? = null,
    var title: String? = null,
    var phone: String? = null,
    var currentBonus: String? = null,
    var pushRadius: Int? = null,
    var address: Address? = null,
    var partnerDescription: String? = null,
    var deliveryRootCategory: String? = null,
    var units: List<PlaceUnit> = emptyList(),
    var pictures: List<String>? = emptyList(),
    var booking: Boolean? = null,
    var rating: String? = null,
    var webAddresses: List<String> = emptyList(),
    var categoryName: String? = null,
    var categoryId: String? = null,
    var distance: Double = 0.0,
    var gisFirmId: String = "",
    var networkId: Int? = null,
    var telegramChatId: String? = null
) : Parcelable {

    /**
     * The latitude is parsed from text, and a missing or unparseable value becomes 0.0. For
     * example, "55.7" gives 55.7 and "abc" gives 0.0.
     */
    val lat: Double get() = address?.latitude?.toDoubleOrNull() ?: 0.0

    val lng: Double get() = address?.longitude?.toDoubleOrNull() ?: 0.0

    // City, street and house; parts that are missing or blank are left out.
    val addressTextShort: String
        get() = joinParts(address?.city, addressTextShortWithoutCity)

    /**
     * For street "Lenina" and house null the result is "Lenina", and with both missing it is "".
     */
    val addressTextShortWithoutCity: String
        get() = joinParts(address?.street, address?.house)

    /**
     * Blank parts are dropped before joining with ", ". For city "Omsk" with an empty street part,
     * the result is "Omsk" and not "Omsk, ".
     */
    private fun joinParts(vararg parts: String?) = parts.filterNot { it.isNullOrBlank() }.joinToString(", ")

    @Parcelize
    data class Address(
        var country: String? = null,
        var region: String? = null,
        var area: String? = null,
        var city: String? = null,
        var district: String? = null,
        var street: String? = null,
        var house: String? = null,
        var houseIndex: String? = null,
        var flat: String? = null,
        var index: String? = null,
        var building: String? = null,
        var longitude: String? = null,
        var latitude: String? = null
    ) : Parcelable

    companion object {
        // Stores the units of a place as one JSON text column.
        class PlaceUnitConverter {
            /**
             * The anonymous TypeToken subclass keeps the element type PlaceUnit, so Gson builds
             * PlaceUnit objects instead of generic maps. A new Gson is created on every call.
             */
            fun fromJsonString(jsonString: String): List<PlaceUnit> =
                Gson().fromJson(jsonString, object : TypeToken<List<PlaceUnit>>() {}.type)

            fun toJsonString(units: List<PlaceUnit>): String = Gson().toJson(units)
        }
    }
}
