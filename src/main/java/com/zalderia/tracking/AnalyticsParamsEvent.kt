/*
 * Two constants naming a banner click and a place click.
 */
package com.zalderia.tracking

enum class AnalyticsParamsEvent {
    CLICK_BANNER_ON_MAIN_SCREEN,
    CLICK_PLACE_ON_NEWS_ITEM_SCREEN
}
