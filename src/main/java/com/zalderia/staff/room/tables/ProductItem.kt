/*
 * Lets a product record pass between Android components as a Parcel. writeToParcel writes the
 * eleven fields in a fixed order, and the nested Creator, exposed as CREATOR, reads them back in
 * that same order.
 */
package com.zalderia.staff.room.tables

import android.os.Parcel
import android.os.Parcelable

data class ProductItem(
    var id: String = "",
    var placeId: String? = "",
    var name: String? = "",
    var category: String? = "",
    var description: String? = "",
    var price: String? = "",
    var weight: String? = "",
    var vendorCode: String? = "",
    var images: List<String>? = emptyList(),
    var number: String? = "0",
    var productCount: Int = 0
) : Parcelable {

    /**
     * The write order must match the reads in createFromParcel exactly. If a field is added or
     * moved on only one side, the later values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(placeId)
        parcel.writeString(name)
        parcel.writeString(category)
        parcel.writeString(description)
        parcel.writeString(price)
        parcel.writeString(weight)
        parcel.writeString(vendorCode)
        // writeStringList stores a length before the items, so a null list comes back as null and
        // an empty list comes back empty.
        parcel.writeStringList(images)
        parcel.writeString(number)
        parcel.writeInt(productCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductItem> {
        override fun createFromParcel(parcel: Parcel): ProductItem {
            // The first string is forced non-null with !!, so a parcel carrying a null id throws
            // here.
            return ProductItem(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ProductItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductItem> = Creator()
    }

}
