/*
 * Carries a user's contact and card details across Android Parcels, and writeToParcel uses the
 * same field order as the reading constructor. Only internalId may be null; it is sent as a
 * presence flag followed by the long. The constructor asserts that every string field is non-null
 * when it reads it.
 */
package com.zalderia.staff.room.tables

import android.os.Parcel
import android.os.Parcelable

data class User(
        var internalId: Long? = null,
        var firstName: String = "",
        var surName: String = "",
        var phoneNumber: String = "",
        var email: String = "",
        var hasPlasticCard: Boolean = false,
        var plasticCardNumber: String = "",
        var rrn: String = "") : Parcelable {
    /**
     * If one read falls out of step with the write order, every later value is misaligned.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An id of 42 is written as 1 then 42L, and null is written as 0 only.
        if (internalId != null) {
            parcel.writeInt(1)
            parcel.writeLong(internalId!!)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(firstName)
        parcel.writeString(surName)
        parcel.writeString(phoneNumber)
        parcel.writeString(email)
        // The constructor treats any nonzero int as true.
        parcel.writeInt(if (hasPlasticCard) 1 else 0)
        parcel.writeString(plasticCardNumber)
        parcel.writeString(rrn)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }

}
