/*
 * Holds one key/value extra field, mapped from the JSON names key and value by Gson and passed as
 * a Parcel. The nullable internalId is preceded by a 0/1 presence flag.
 */
package com.zalderia.staff.room.tables

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProfileExtraFieldData(
        var internalId: Long? = null,
        @SerializedName("key") val key: String = "",
        @SerializedName("value") val value: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeLong cannot express null, so the flag goes first. For example, an internalId of 7
        // writes 1 and then 7, while null writes only 0.
        if (internalId != null) {
            parcel.writeInt(1)
            parcel.writeLong(internalId as Long)
        } else{
            parcel.writeInt(0)
        }
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProfileExtraFieldData> {
        override fun createFromParcel(parcel: Parcel): ProfileExtraFieldData {
            return ProfileExtraFieldData(
                    if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                },
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProfileExtraFieldData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileExtraFieldData> = Creator()
    }

}
