package com.zalderia.analytics

/**
 * User properties sent with analytics events.
 */
enum class PrefKey {
    USER_PHONE_NUMBER,
    USER_IS_AUTH,
    BANK_CARD_IS_ADDED,
    FCM_PUSH_IS_CHECKED,
    GEO_PUSH_IS_CHECKED
}
