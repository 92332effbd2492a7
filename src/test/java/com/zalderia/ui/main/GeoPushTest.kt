/*
 * Checks that a network location fix near a partner ends in a posted notification naming that
 * partner. Fine location is granted, the network provider is enabled and the stored location
 * preference is switched on before sign-in, so all three already hold when the main screen starts.
 * The simulated fix then goes through the shadow location manager, and the notification manager's
 * shadow is polled until one notification's content text contains the partner's name.
 */
package com.zalderia.ui.main

import android.Manifest
import android.app.NotificationManager
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import com.zalderia.AppHarness
import com.zalderia.data.location.LocationPrefs
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 30: with location allowed, MainActivity starts the geo-push, and a fix near a partner posts its notification. */
@RunWith(RobolectricTestRunner::class)
class GeoPushTest {
    @After
    fun tearDown() = AppHarness.close()

    @Test
    fun aFixNearAPartnerPostsItsNotification() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        GlobalContext.get().get<LocationPrefs>().setEnabled(true)
        AppHarness.signIn(phone = "9110005010")

        shadowOf(locations).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 59.9360
            longitude = 30.3150
            // The fix carries the current elapsed-realtime stamp instead of the default zero.
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(AppHarness.waitUntil {
            // A notification with no content text counts as a miss, because null compared to true
            // is false.
            notifications.allNotifications.any { shadowOf(it).contentText?.contains("Cafe Aurora") == true }
        })
    }
}
