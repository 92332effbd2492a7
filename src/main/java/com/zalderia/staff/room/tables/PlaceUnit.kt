/*
 * Parcels a place as an optional internal id, an optional place id and a title, and Gson reads
 * placeId from the JSON key place_id. Each nullable Int or Long is written after a 1/0 presence
 * flag, and CREATOR reads the fields back in the same order.
 */
package com.zalderia.staff.room.tables

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PlaceUnit(
    var internalId: Long? = null,
    @SerializedName("place_id") var placeId: Int? = 0,
    var title: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (internalId != null) {
            writeInt(1)
            writeLong(internalId!!)
        } else {
            writeInt(0)
        }
        if (placeId != null) {
            writeInt(1)
            writeInt(placeId!!)
        } else {
            writeInt(0)
        }
        writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<PlaceUnit> {
        /**
         * The first flag decides whether a Long is read and the second whether an Int is read,
         * matching writeToParcel.
         */
        override fun createFromParcel(source: Parcel) = PlaceUnit(
            if (source.readInt() != 0) source.readLong() else null,
            if (source.readInt() != 0) source.readInt() else null,
            source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<PlaceUnit>(size)
    }
}
