package com.zalderia.ui.parking

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.base.CameraFragment
import com.zalderia.presentation.scanner.BarcodeScanner
import java.lang.reflect.Proxy
import java.nio.ByteBuffer

/** The camera is a device: these are its frames, handed to the analyzer of the scanner screen on show. */
object CameraFrames {

    /** A frame (its luminance plane) that shows the text as a barcode of the format. */
    fun of(text: String, format: BarcodeFormat = BarcodeFormat.CODE_128): ImageProxy {
        val matrix = MultiFormatWriter().encode(text, format, 400, if (format == BarcodeFormat.QR_CODE) 400 else 120)
        val y = ByteBuffer.allocate(matrix.width * matrix.height)
        for (r in 0 until matrix.height) for (c in 0 until matrix.width) y.put(if (matrix[c, r]) 0 else 255.toByte())
        val plane = proxy(ImageProxy.PlaneProxy::class.java) { if (it == "getBuffer") y.rewind() else if (it == "getRowStride") matrix.width else 1 }
        val info = proxy(ImageInfo::class.java) { if (it == "getRotationDegrees") 0 else null }
        return proxy(ImageProxy::class.java) {
            when (it) { "getPlanes" -> arrayOf(plane); "getWidth" -> matrix.width; "getHeight" -> matrix.height; "getImageInfo" -> info; else -> null }
        }
    }

    /** Hands the frame to the analyzer that the shown camera screen has bound. */
    fun show(activity: Activity, frame: ImageProxy) {
        val host = (activity as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val screen = host.childFragmentManager.primaryNavigationFragment as CameraFragment
        // CameraX hands the provider in later, and its bind replaces the analyzer: frames go to the one bound then
        val provider = CameraFragment::class.java.getDeclaredField("cameraProvider").apply { isAccessible = true }
        AppHarness.waitUntil { provider.get(screen) != null }
        val analyzer = CameraFragment::class.java.getDeclaredMethod("getAnalyzer").apply { isAccessible = true }.invoke(screen)
        (analyzer as BarcodeScanner).analyze(frame)
    }

    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })
}
