/*
 * Holds one bound bank card's display fields, its binding state and its pay limit, and lets
 * Android pass the card between components through a Parcel. writeToParcel writes the fields in a
 * fixed order, and the nested Creator reads them back in that same order, so any field change must
 * be made in both places.
 */
package com.zalderia.staff.domain

import android.os.Parcel
import android.os.Parcelable

data class BankCardData(
    var bindingId: Long = -1,
    var cardMask: String = "",
    var paymentSystem: String = "",
    var cardHolder: String = "",
    var bankName: String = "",
    var expiryDate: String = "",
    var bindingState: BankCardState = BankCardState.INACTIVE,
    var limitPay: Int = -1
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(bindingId)
        parcel.writeString(cardMask)
        parcel.writeString(paymentSystem)
        parcel.writeString(cardHolder)
        parcel.writeString(bankName)
        parcel.writeString(expiryDate)
        // The state travels as its enum constant name and is restored with valueOf, which throws
        // for a name that matches no constant.
        parcel.writeString(bindingState.name)
        parcel.writeInt(limitPay)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BankCardData> {
        override fun createFromParcel(parcel: Parcel): BankCardData {
            return BankCardData(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                BankCardState.valueOf(parcel.readString()!!),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BankCardData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankCardData> = Creator()
    }
}
