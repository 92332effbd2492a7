package com.zalderia.staff.room.tables

import com.zalderia.staff.domain.BankCardState

/**
 * Stores a BankCardState as its ordinal in the bindingState column.
 */
class DatabaseBankCardStateConverter {
    fun toInt(state: BankCardState): Int = state.ordinal

    fun toBankCardState(value: Int): BankCardState = BankCardState.values()[value]
}
