/*
 * Holds one account operation with all amounts kept as strings, and parcels it field by field. The
 * nullable internalId goes behind a 1/0 flag and the eight strings follow in declaration order,
 * and CREATOR reads them in that same order. The companion also turns one type or status into the
 * list of values that count as a match for it when grouping operations.
 */
package com.zalderia.staff.room.tables

import android.os.Parcel
import android.os.Parcelable

data class Operation(
    var internalId: Long? = null,
    var place: String? = "",
    var dateOperation: String? = "",
    var amountEarn: String? = "",
    var amountSpend: String? = "",
    var type: String? = "",
    var state: String? = "",
    var amount: String? = "0",
    var extraAmount: String? = "-1"
) : Parcelable {

    companion object {
        /**
         * Date pattern for day.month.year with 24-hour time, for example 05.03.2021 14:07:09.
         */
        const val DATE_FORMAT = "dd.MM.yyyy HH:mm:ss"

        @JvmField
        val CREATOR: Parcelable.Creator<Operation> = object : Parcelable.Creator<Operation> {
            // The read order must match writeToParcel: the flag and id first, then place through
            // extraAmount. readString may return null because every string field is nullable.
            override fun createFromParcel(source: Parcel) = Operation(
                if ( source.readInt() != 0) source.readLong() else null,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Operation>(size)
        }

        /**
         * PAYMENT expands to PAYMENT and PAYMENT_AND_CONFIRM, and EQUALIZING to EQUALIZING and
         * EXCHANGE. PAYMENT_AND_CONFIRM or EXCHANGE on its own gives an empty list.
         */
        @JvmStatic
        fun getAssociativeListBy(type: Types): ArrayList<Types> {
            val array = arrayListOf<Types>()
            when (type) {
                Types.PAYMENT -> {
                    array.add(Types.PAYMENT)
                    array.add(Types.PAYMENT_AND_CONFIRM)
                }
                Types.EQUALIZING -> {
                    array.add(Types.EQUALIZING)
                    array.add(Types.EXCHANGE)
                }
                Types.CASHBACK -> {
                    array.add(Types.CASHBACK)
                }
                Types.DEPOSIT -> {
                    array.add(Types.DEPOSIT)
                }
                else -> {}
            }
            return array
        }

        /**
         * PROCESSED also matches SUCCESS, and READY also matches NEW. SUCCESS or NEW on its own
         * falls to else and gives an empty list.
         */
        @JvmStatic
        fun getAssociativeListBy(status: Statuses): List<Statuses> {
            val statuses = arrayListOf<Statuses>()
            when (status) {
                Statuses.PROCESSED -> {
                    statuses.add(Statuses.PROCESSED)
                    statuses.add(Statuses.SUCCESS)
                }
                Statuses.READY -> {
                    statuses.add(Statuses.READY)
                    statuses.add(Statuses.NEW)
                }
                Statuses.CANCEL -> {
                    statuses.add(Statuses.CANCEL)
                }
                else -> {}
            }
            return statuses
        }

        enum class Types {
            PAYMENT,
            PAYMENT_AND_CONFIRM,
            DEPOSIT,
            CASHBACK,
            EQUALIZING,
            EXCHANGE
        }

        enum class Statuses {
            SUCCESS,
            PROCESSED,
            READY,
            NEW,
            CANCEL
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if ( internalId != null) {
            writeInt(1)
            writeLong(internalId!!)
        } else {
            writeInt(0)
        }
        writeString(place)
        writeString(dateOperation)
        writeString(amountEarn)
        writeString(amountSpend)
        writeString(type)
        writeString(state)
        writeString(amount)
        writeString(extraAmount)
    }
}
