/*
 * Parcels a gift card background as its id and then its url, and CREATOR reads them back in that
 * same order.
 */
package com.zalderia.staff.room.tables

import android.os.Parcel
import android.os.Parcelable

data class GiftCardBackgroundEntity(
    val id: Long = 0,
    val url: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<GiftCardBackgroundEntity> {
        /**
         * url is non-nullable when written, so the assertion holds for parcels that writeToParcel
         * produced.
         */
        override fun createFromParcel(source: Parcel) = GiftCardBackgroundEntity(
            source.readLong(),
            source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<GiftCardBackgroundEntity>(size)
    }
}
