/*
 * Holds one restaurant's fields and flattens them into an Android Parcel so instances can be
 * passed between components. The Parcel constructor must read values in the same order that
 * writeToParcel writes them, because the parcel stores no field names. Nullable numbers are
 * written as an int flag, followed by the value only when the flag is 1. Android uses the CREATOR
 * field to rebuild single instances and arrays.
 */
package com.zalderia.staff.room.tables

import android.os.Parcel
import android.os.Parcelable

data class RestaurantModel(
        var internalItemId: Int = 0,
        var id: String = "",
        var feedBackEmail: String?,
        var title: String?,
        var rating: Float?,
        var likes: Int?,
        var pictures: List<String>?,
        var deliveryEnabled: Boolean = false,
        var cuisine: String?,
        var deliveryRules: String?,
        var managers: String?
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them, and a null id read from the parcel
     * throws at the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readFloat() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.createStringArrayList(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(internalItemId)
        parcel.writeString(id)
        parcel.writeString(feedBackEmail)
        parcel.writeString(title)
        // A rating of 4.5 is written as 1 then 4.5, and null is written as 0 alone; the
        // constructor reads the flag before deciding whether to read a float.
        if (rating != null) {
            parcel.writeInt(1)
            parcel.writeFloat(rating!!)
        } else {
            parcel.writeInt(0)
        }

        if (likes != null) {
            parcel.writeInt(1)
            parcel.writeInt(likes!!)
        } else {
            parcel.writeInt(0)
        }

        // A null list is written as a marker, so createStringArrayList gives back null rather than
        // an empty list.
        parcel.writeStringList(pictures)
        parcel.writeInt(if (deliveryEnabled) 1 else 0)
        parcel.writeString(cuisine)
        parcel.writeString(deliveryRules)
        parcel.writeString(managers)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RestaurantModel> {
        override fun createFromParcel(parcel: Parcel): RestaurantModel {
            return RestaurantModel(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantModel> = Creator()
    }
}
