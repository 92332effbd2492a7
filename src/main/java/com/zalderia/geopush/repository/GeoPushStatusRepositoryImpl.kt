/*
 * Implements GeoPushStatusRepository by forwarding each call, one to one, to a LocalDataSource
 * method, with no caching, checks or remote calls of its own. Several interface names differ from
 * the storage methods they reach, so the LocalDataSource call decides what each one returns, not
 * the interface name. Context and remoteDataSource are only passed on to BaseRepository.
 */
package com.zalderia.geopush.repository

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.models.GeoPushNotificationStatus

class GeoPushStatusRepositoryImpl(
    context: Context, localDataSource: LocalDataSource, remoteDataSource: RemoteDataSource,
) :
    BaseRepository(context, localDataSource, remoteDataSource), GeoPushStatusRepository {

    override fun setGeoPushEnabled(enabled: Boolean) {
        return localDataSource.setGeoPushEnabled(enabled)
    }

    /**
     * Returns getGeoPushSilentTimeout. Likewise, getLaunchCount below returns getGeoPushMaxPerDay.
     */
    override fun getPushCounter(): Int {
        return localDataSource.getGeoPushSilentTimeout()
    }

    override fun setUserWentToAppSettings(isInAppSettings: Boolean) {
        localDataSource.setUserWentToAppSettings(isInAppSettings)
    }

    override fun isGeoEnabled(): Boolean {
        return localDataSource.isGeoPushEnabled()
    }

    override fun getLaunchCount(): Int {
        return localDataSource.getGeoPushMaxPerDay()
    }

    override fun getStatus(): GeoPushNotificationStatus? {
        return localDataSource.getGeoPushStatus()
    }

    /**
     * Returns whatever string getGeoPushLocationUpdateInterval holds.
     */
    override fun getPushToken(): String {
        return localDataSource.getGeoPushLocationUpdateInterval()
    }

    override fun setLocationDialogShown() {
        localDataSource.setLocationDialogShown()
    }

    /**
     * Returns isLocationDialogWasShown, so the result depends on the location dialog flag.
     */
    override fun isPushSuppressed(): Boolean {
        return localDataSource.isLocationDialogWasShown()
    }

    override fun clearPushFlags() {
        localDataSource.resetGeoPushStatus()
    }

    override fun isPushRegistered(): Boolean {
        return localDataSource.isGeoPushPending()
    }

    override fun getRegion(): String {
        return localDataSource.getGeoPushTitle()
    }

    override fun getPushMessage(isTest: Boolean): String {
        return localDataSource.getGeoPushText(isTest)
    }

    /**
     * Returns isUserWentToAppSettings from LocalDataSource, and no system permission API is
     * queried here.
     */
    override fun isPermissionGranted(): Boolean {
        return localDataSource.isUserWentToAppSettings()
    }

    override fun setStatus(value: GeoPushNotificationStatus) {
        localDataSource.setGeoPushStatus(value)
    }
}
