/*
 * Holds four string fields, each defaulting to empty, that Gson fills through their serialized
 * names and that are flattened into a Parcel in one fixed order and rebuilt from it.
 */
package com.zalderia.staff.models.clonesmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TemporarilyClosedPartners(
    @SerializedName("titleRu") val titleRu: String = "",
    @SerializedName("titleEng") val titleEng: String = "",
    @SerializedName("textRu") val textRu: String = "",
    @SerializedName("textEng") val textEng: String = "",
):Parcelable{
    /**
     * Reads the four strings in the same order writeToParcel writes them, and a null string fails
     * the !! with an exception.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
         parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titleRu)
        parcel.writeString(titleEng)
        parcel.writeString(textRu)
        parcel.writeString(textEng)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it as the static creator when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<TemporarilyClosedPartners> {
        override fun createFromParcel(parcel: Parcel): TemporarilyClosedPartners {
            return TemporarilyClosedPartners(parcel)
        }

        override fun newArray(size: Int): Array<TemporarilyClosedPartners?> {
            return arrayOfNulls(size)
        }
    }
}
