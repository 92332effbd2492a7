package com.zalderia.analytics

/**
 * Receives the app's analytics events and user properties. Events are enum constants of the
 * app's event classes, params one of the analytics.models classes or null.
 */
interface AnalyticsTracker {

    fun track(event: Enum<*>, params: Any? = null)

    fun setPref(key: PrefKey, value: Any?)

    fun trackScreen(screenName: String)

    // The other names callers use for the same two calls
    fun trackEvent(event: Enum<*>, params: Any? = null) = track(event, params)
    fun logEvent(event: Enum<*>, params: Any? = null) = track(event, params)
    fun trackWithParams(event: Enum<*>, params: Any?) = track(event, params)
    fun trackEventWithParams(event: Enum<*>, params: Any?) = track(event, params)
    fun trackNewsEvent(event: Enum<*>, params: Any?) = track(event, params)
    fun putPref(key: PrefKey, value: Any?) = setPref(key, value)
    fun set(key: PrefKey, value: Any?) = setPref(key, value)
}
