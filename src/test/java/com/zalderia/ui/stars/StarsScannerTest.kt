/*
 * Tests the stars receipt scanner by showing it camera frames that hold a QR code. Each test signs
 * in a fresh phone, grants the camera permission and opens the scanner from the main screen's
 * stars widget. Results are read from dialog texts and from the card that StubBackend keeps.
 */
package com.zalderia.ui.stars

import android.Manifest
import android.view.View
import com.google.zxing.BarcodeFormat
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.ui.activities.MainActivity
import com.zalderia.ui.parking.CameraFrames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class StarsScannerTest {

    @Test
    fun receiptEarnsStarsOnce() {
        val activity = openScanner("9110004101")
        // t is the current minute in the receipt's yyyyMMdd'T'HHmm form, so the receipt is never
        // too old. fn and i name the bill that the second scan repeats.
        val receipt = "t=" + SimpleDateFormat("yyyyMMdd'T'HHmm").format(Date()) + "&s=5000.00&fn=9999000011&i=101&fp=1&n=1"
        scan(activity, receipt)
        assertTrue(AppHarness.waitUntil { AppHarness.dialogTexts().contains("You got 50 stars") })
        assertEquals(50.0, StubBackend.card("79110004101")["stars"].asDouble, 0.0)
        // Closes the first result so that the next dialog text comes from the second scan.
        ShadowDialog.getLatestDialog().cancel()
        AppHarness.idle()
        scan(activity, receipt)
        assertTrue(AppHarness.waitUntil { AppHarness.dialogTexts().contains("This receipt was already scanned") })
    }

    @Test
    fun codeThatIsNoReceiptIsNotSent() {
        val activity = openScanner("9110004102")
        // This code has an s parameter but no fn, i or t, so it cannot name a receipt.
        scan(activity, "https://example.org/?s=5000")
        assertTrue(AppHarness.waitUntil { AppHarness.dialogTexts().contains("This is not a receipt") })
        assertEquals(0.0, StubBackend.card("79110004102")["stars"].asDouble, 0.0)
    }

    private fun scan(activity: MainActivity, text: String) = CameraFrames.show(activity, CameraFrames.of(text, BarcodeFormat.QR_CODE))

    /** Signs in and opens the receipt scanner from the main screen's stars widget. */
    private fun openScanner(phone: String): MainActivity {
        // The value is discarded. It is read ahead of StubBackend.feature, whose config() reads
        // the seed.
        AppHarness.port
        StubBackend.feature("starBonuses", "enable")
        val activity = AppHarness.signIn(phone = phone).get()
        // Granted before the scanner opens, so no permission request interrupts the test.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.findViewById<View>(R.id.stars_card_scanner_button).performClick()
        AppHarness.idle(1500)
        return activity
    }
}
