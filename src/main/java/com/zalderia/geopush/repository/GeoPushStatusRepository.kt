/*
 * Declares the geo-push calls that GeoPushStatusRepositoryImpl implements. The getters read stored
 * flags, numbers and texts, and the setters and clearPushFlags change that stored state.
 */
package com.zalderia.geopush.repository

import com.zalderia.staff.models.GeoPushNotificationStatus

interface GeoPushStatusRepository {
    fun setGeoPushEnabled(enabled: Boolean)
    fun getPushCounter(): Int
    fun setUserWentToAppSettings(isInAppSettings: Boolean)
    fun isGeoEnabled(): Boolean
    fun getLaunchCount(): Int
    /**
     * May return null, while setStatus accepts only a non-null status.
     */
    fun getStatus(): GeoPushNotificationStatus?
    fun getPushToken(): String
    fun setLocationDialogShown()
    fun isPushSuppressed(): Boolean
    fun clearPushFlags()
    fun isPushRegistered(): Boolean
    fun getRegion(): String
    fun getPushMessage(isTest: Boolean): String
    fun isPermissionGranted(): Boolean
    fun setStatus(value: GeoPushNotificationStatus)
}
