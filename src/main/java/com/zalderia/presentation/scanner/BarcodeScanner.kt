/*
 * Finds barcodes in CameraX frames. analyze copies each frame's luminance plane; decode turns it
 * upright when the frame is a quarter turn off and runs zxing's reader. A text that is found is
 * posted to the main thread, where the stopped flag is checked again, so a result posted before
 * stop() is dropped.
 */
package com.zalderia.presentation.scanner

import android.os.Handler
import android.os.Looper
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer

/** The scanner of the stars screen: a BarcodeScanner by the name that it uses. */
typealias ScanResultListener = BarcodeScanner

/**
 * Decodes the camera's frames (their luminance plane) with zxing and hands each text found to
 * onResult on the main thread, until stop(). formats is a mask of the FORMAT_ flags below.
 */
open class BarcodeScanner(formats: Int, private val onResult: (String) -> Unit) : ImageAnalysis.Analyzer {

    private val reader = MultiFormatReader().apply {
        setHints(
            mapOf(
                DecodeHintType.POSSIBLE_FORMATS to FORMATS.filterKeys { formats and it != 0 }.values.toList(),
                DecodeHintType.TRY_HARDER to true
            )
        )
    }
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var stopped = false

    override fun analyze(image: ImageProxy) {
        try {
            if (!stopped) {
                val plane = image.planes[0]
                // duplicate() has its own position, so rewinding and reading leave the frame's
                // buffer untouched.
                val buffer = plane.buffer.duplicate().apply { rewind() }
                // The copy keeps any row padding: rows are rowStride bytes apart, which decode
                // relies on.
                val data = ByteArray(buffer.remaining()).also { buffer.get(it) }
                decode(data, plane.rowStride, image.height, image.width, image.imageInfo.rotationDegrees)
                    ?.let { text -> mainHandler.post { if (!stopped) onResult(text) } }
            }
        } finally {
            // Closing in finally returns the frame to CameraX even if decoding throws, so the next
            // frame can arrive.
            image.close()
        }
    }

    /** The text of the barcode in this luminance picture, turned upright first, or null. */
    fun decode(luminance: ByteArray, rowStride: Int, height: Int, width: Int, rotationDegrees: Int = 0): String? {
        var data = luminance
        var dataWidth = rowStride
        var w = width
        var h = height
        if (rotationDegrees % 180 != 0) {
            // A quarter turn clockwise
            data = ByteArray(width * height)
            // Pixel (x, y) moves to row x, column height-1-y. With width 4 and height 2, (0,0)
            // lands at index 1, the top right of the 2-wide result. Row padding is dropped.
            for (y in 0 until height) for (x in 0 until width) data[x * height + height - 1 - y] = luminance[y * rowStride + x]
            dataWidth = height
            w = height
            h = width
        }
        val source = PlanarYUVLuminanceSource(data, dataWidth, h, 0, 0, w, h, false)
        return try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        } finally {
            // reset in finally runs after a hit and a miss alike, before the next frame is
            // decoded.
            reader.reset()
        }
    }

    fun stop() {
        stopped = true
    }

    companion object {
        const val FORMAT_CODE_128 = 1
        const val FORMAT_QR_CODE = 256

        private val FORMATS = mapOf(
            FORMAT_CODE_128 to BarcodeFormat.CODE_128,
            2 to BarcodeFormat.CODE_39,
            4 to BarcodeFormat.CODE_93,
            8 to BarcodeFormat.CODABAR,
            16 to BarcodeFormat.DATA_MATRIX,
            32 to BarcodeFormat.EAN_13,
            64 to BarcodeFormat.EAN_8,
            128 to BarcodeFormat.ITF,
            FORMAT_QR_CODE to BarcodeFormat.QR_CODE,
            512 to BarcodeFormat.UPC_A,
            1024 to BarcodeFormat.UPC_E,
            2048 to BarcodeFormat.PDF_417,
            4096 to BarcodeFormat.AZTEC
        )
    }
}
