package com.zalderia.service.geopush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalderia.booking.PermissionUtils

/**
 * Follows the location being turned on or off: geo-push runs only while it is on.
 */
class LocationProviderChangedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (GeoPushWorker.isLocationEnabled(context) && PermissionUtils.hasLocationPermission(context)) {
            GeoPushWorker.schedule(context, false)
        } else {
            GeoPushWorker.cancel()
        }
    }
}
