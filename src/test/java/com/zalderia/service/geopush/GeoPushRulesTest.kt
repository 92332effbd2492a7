package com.zalderia.service.geopush

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.location.Location
import android.location.LocationManager
import com.zalderia.AppHarness
import com.zalderia.data.LocalDataSource
import com.zalderia.data.location.LocationPrefs
import com.zalderia.place.repository.PlaceRepository
import com.zalderia.staff.models.GeoPushNotificationStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Geo-push's rules: a silent time after each notification, and a place announced once a day. */
@RunWith(RobolectricTestRunner::class)
class GeoPushRulesTest {
    @After
    fun tearDown() {
        GeoPushWorker.cancel()
        AppHarness.close()
    }

    @Test
    fun silentTimeoutAndOncePerDayPerPlace() {
        AppHarness.port
        runBlocking { GlobalContext.get().get<PlaceRepository>().getPlaces(true, null) }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        GlobalContext.get().get<LocationPrefs>().setEnabled(true)
        GeoPushWorker.schedule(app, false)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun texts() = notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }
        // at Cafe Aurora; Style Shop is 22 m away, Pizza Nord 25 m, all within their push radius. The fixes come
        // 11 minutes apart, as the update interval (10) lets them through.
        var fixes = 0L
        fun atCafe(count: Int) {
            shadowOf(locations).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
                latitude = 59.9360; longitude = 30.3150; time = System.currentTimeMillis()
                elapsedRealtimeNanos = TimeUnit.MINUTES.toNanos(11 * ++fixes)
            })
            AppHarness.waitUntil(3000) { texts().size >= count }
        }

        atCafe(1)
        atCafe(2)
        assertEquals(1, texts().size)
        assertEquals(true, texts()[0].contains("Cafe Aurora"))

        // the silent time is over: the place announced today is passed over for the next one near
        val earlier = Date(System.currentTimeMillis() - 31 * 60_000)
        GlobalContext.get().get<LocalDataSource>().setGeoPushStatus(GeoPushNotificationStatus(earlier, listOf(1)))
        atCafe(2)
        val day = SimpleDateFormat("yyyyMMdd")
        val next = if (day.format(earlier) == day.format(Date())) "Style Shop" else "Cafe Aurora" // a new day starts anew
        assertEquals(true, texts().any { it.contains(next) })
    }
}
