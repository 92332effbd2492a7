/*
 * Carries a news entry as a Parcelable, and Gson reads networkId from the JSON key
 * retailNetworkId. writeToParcel and CREATOR.createFromParcel mirror each other field for field,
 * so any change to one must be made in the same order in the other. Each nullable number is
 * written after an int flag: 1 when the value is present, 0 when it is null.
 */
package com.zalderia.staff.room.tables

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DatabaseNewsItem(
    var internalId: Long? = null,
    var title: String = "",
    var content: String = "",
    @SerializedName("retailNetworkId") var networkId: Int? = null,
    var points: List<String>? = null,
    var images: List<String>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The flag comes first so the reader knows whether a Long follows; a null id writes only
        // the 0.
        if (internalId != null) {
            writeInt(1)
            writeLong(internalId!!)
        } else {
            writeInt(0)
        }
        writeString(title)
        writeString(content)
        if (networkId != null) {
            writeInt(1)
            writeInt(networkId!!)
        } else {
            writeInt(0)
        }
        writeStringList(points)
        writeStringList(images)
    }

    companion object CREATOR : Parcelable.Creator<DatabaseNewsItem> {
        /**
         * The two non-null assertions hold because title and content are non-nullable, so
         * writeToParcel never writes null for them.
         */
        override fun createFromParcel(source: Parcel): DatabaseNewsItem = DatabaseNewsItem(
            if (source.readInt() != 0) source.readLong() else null,
            source.readString()!!,
            source.readString()!!,
            if (source.readInt() != 0) source.readInt() else null,
            source.createStringArrayList(),
            source.createStringArrayList()
        )

        override fun newArray(size: Int): Array<DatabaseNewsItem?> = arrayOfNulls(size)
    }
}
