package com.zalderia.staff.domain

/** Whether a bound bank card pays the rest of a purchase the bonuses don't cover. */
enum class BankCardState {
    ACTIVE,
    INACTIVE
}
