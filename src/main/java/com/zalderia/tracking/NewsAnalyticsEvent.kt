/*
 * Three constants naming news item clicks on two screens and a share.
 */
package com.zalderia.tracking

enum class NewsAnalyticsEvent {
    CLICK_NEWS_ITEM_ON_MAIN_SCREEN,
    CLICK_NEWS_ITEM_ON_PLACE_SCREEN,
    SHARE_NEWS_ITEM_ON_MAIN_SCREEN
}
