package com.zalderia.model.offers

/** Kind of a special offer; kinds the app doesn't know are read as null. */
enum class SpecialOffersType {
    HAPPY_BIRTHDAY
}
