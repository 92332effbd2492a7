/*
 * Two constants naming a click and a share of an item.
 */
package com.zalderia.tracking

enum class KaroFilmAnalyticsEvent {
    CLICK_KARO_FILMS_ITEM_ON_MAIN_SCREEN,
    SHARE_KARO_FILMS_ITEM_ON_MAIN_SCREEN
}
