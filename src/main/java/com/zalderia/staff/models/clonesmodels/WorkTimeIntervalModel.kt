/*
 * Holds three strings, each defaulting to empty, that Gson fills through their serialized names
 * and that are written to and rebuilt from a Parcel in one fixed order.
 */
package com.zalderia.staff.models.clonesmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WorkTimeIntervalModel(
    @SerializedName("daysRu") val daysRu: String = "",
    @SerializedName("daysEng") val daysEng: String = "",
    @SerializedName("time") val time: String = "",
) : Parcelable {
    /**
     * The read order must match writeToParcel (daysRu, daysEng, time), and a null read throws at
     * the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(daysRu)
        parcel.writeString(daysEng)
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework calls this to rebuild instances or to make typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<WorkTimeIntervalModel> {
        override fun createFromParcel(parcel: Parcel): WorkTimeIntervalModel {
            return WorkTimeIntervalModel(parcel)
        }

        override fun newArray(size: Int): Array<WorkTimeIntervalModel?> {
            return arrayOfNulls(size)
        }
    }
}
