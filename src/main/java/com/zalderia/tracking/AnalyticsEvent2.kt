/*
 * A single constant naming a gift card change event.
 */
package com.zalderia.tracking

enum class AnalyticsEvent2 {
    CHANGE_GIFT_CARD
}
