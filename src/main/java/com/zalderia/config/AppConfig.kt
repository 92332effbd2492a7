package com.zalderia.config

import com.zalderia.booking.FeatureFlags

object AppConfig {
    /**
     * Geo-push runs only where the server config turns the feature on.
     */
    fun isGeoPushEnabled(): Boolean = FeatureFlags.isEnabled("geoPush")
}
