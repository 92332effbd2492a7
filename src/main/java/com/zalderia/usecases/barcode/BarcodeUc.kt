/*
 * Builds a code string, hands it to a registered callback, stores it in code, then renders it with
 * ZXing as a QR, PDF417 or Data Matrix bitmap. Static codes are a prefix plus the card number.
 * One-time codes hash the build check and user id with a two-minute time slot taken from TrueTime
 * network time, or from the device clock when that fails. setCallback must run before either
 * generate method. generateDelta must run before buildCodeString, or the slot text in the hash is
 * null.
 */
package com.zalderia.usecases.barcode

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import com.zalderia.staff.utils.prefs.PreferenceManager
import com.zalderia.registration.CardUc
import com.zalderia.usecases.settings.SettingsUc
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.instacart.library.truetime.TrueTime
import java.util.EnumMap
import kotlin.math.floor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BarcodeUc(cardUc: CardUc,
                private val settingsUc: SettingsUc,
                private val preferenceManager: PreferenceManager) {
    private val writer: MultiFormatWriter by lazy { MultiFormatWriter() }
    /**
     * Receives every new code before it is rendered; only setCallback assigns it.
     */
    private lateinit var qrCallback: (String) -> Unit
    /**
     * Reused across renders; only MARGIN is put into it.
     */
    private val hints: EnumMap<EncodeHintType, Any> by lazy {
        EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
    }
    var code: String = ""
        private set
    /**
     * Index of the current two-minute window; generateDelta writes it and buildCodeString reads
     * it.
     */
    private var timeSlot: Long? = null

    val buildCheck: String
        get() = preferenceManager.getString("buildCheck", "")

    private fun renderBitmap(contents: String, formatv: BarcodeFormat, width: Int,
                             height: Int, scale: Float): Bitmap? {

        val colorBarcodeValue = preferenceManager.getParam("params/visual/barcode_color", "")

        // parseColor throws IllegalArgumentException for an unparseable value, and the
        // WriterException catch below does not cover it.
        val forecolor: Int = if (colorBarcodeValue.isNotEmpty()) Color.parseColor(colorBarcodeValue)
        else
            Color.BLACK

        try {
            hints.put(EncodeHintType.MARGIN, 0)
            // scale multiplies the requested size, truncated by toInt: a 148 by 148 QR at scale
            // 1.5 asks for 222 by 222.
            val result = writer.encode(contents, formatv,
                    (width * scale).toInt(), (height * scale).toInt(), hints)
            val matrixWidth = result.width
            val matrixHeight = result.height
            // A new bitmap starts fully transparent, so only set modules get colour and the
            // background stays clear.
            val bmp = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_4444)
            for (x in 0 until matrixWidth) {
                for (y in 0 until matrixHeight) {
                    if (result.get(x, y)) {
                        bmp.setPixel(x, y, forecolor)
                    }
                }
            }
            return bmp
        } catch (e: WriterException) {
            // Encoding failure is logged and the method returns null.
            Log.e("writerException", "Writer exception: $e")
        }
        return null
    }

    private fun renderByFormat(scale: Float, format: Int): Bitmap? {
        // 0 gives QR at 148 by 148, 1 gives PDF417 at 386 by 150, and 2 gives Data Matrix at 144
        // by 144.
        when (format) {
            0 -> {
                return renderBitmap(code, BarcodeFormat.QR_CODE,
                        148, 148, scale)
            }
            1 -> {
                return renderBitmap(code, BarcodeFormat.PDF_417,
                        386, 150, scale)
            }
            2 -> {
                return renderBitmap(code, BarcodeFormat.DATA_MATRIX,
                        144, 144, scale)
            }
        }

        // Unknown formats fall back to a QR code
        return renderBitmap(code, BarcodeFormat.QR_CODE,
                148, 148, scale)
    }

    fun initTrueTime() {
        try {
            // Runs the setup only once; later calls skip it. initialize makes a network request,
            // so any failure, including no connection, is only logged.
            if (!TrueTime.isInitialized()) {
                TrueTime.build()
                        .withNtpHost("time.apple.com")
                        .withRootDelayMax(750f)
                        .withRootDispersionMax(100f)
                        .withServerResponseDelayMax(750)
                        .initialize()
            }
        } catch (e: Exception) {
            Log.e("initTimeException", "Init true time exception: $e")
        }
    }

    suspend fun generateDelta(): Flow<Long> {
        return flow {
            // TrueTime.now throws when it is not initialized, and the device clock is used
            // instead.
            val nowd = try {
                val now = TrueTime.now()
                now.time
            } catch (e: Exception) {
                System.currentTimeMillis()
            }
            // Codes rotate in two-minute slots; emit the milliseconds left in the current one
            timeSlot = floor(nowd.toDouble() / 1000 / (60 * 2)).toLong()
            timeSlot?.let {
                // Example: nowd 1,000,000 gives 1,000 seconds, slot floor(8.33) = 8, next boundary
                // 9 × 120,000 = 1,080,000, and delta 80,000 ms.
                val delta = (it + 1) * 1000 * (60 * 2) - nowd
                emit(delta)
            }
        }
    }

    suspend fun generateOnetimeBarcode(isBankCardUsed: Boolean, brightness: Float,
                                       visualType: Int, cardNumber: String, userId: String): Bitmap? {
        // Arguments map positionally, so userId becomes the type used in the hash.
        val caveats = buildCodeString(isBankCardUsed, userId, cardNumber)
        // setCallback must run first, or reading the lateinit callback throws.
        qrCallback(caveats)
        code = caveats
        // brightness serves as the size scale and visualType picks the format; both read the code
        // stored just above.
        return renderByFormat(brightness, visualType)
    }


    suspend fun buildCodeString(isGeneric: Boolean, type: String, cardNumber: String): String {

        val Gen_BUILD_CHECK = preferenceManager.getString("buildCheck", "")
        // Parts are joined as text: build check "abc", type "42" and slot 8 hash "abc428".
        val hash = settingsUc.hash(Gen_BUILD_CHECK + type + timeSlot)
        // The code ends with the card number followed by 1 when generic, 0 otherwise
        val payload: String = "" + cardNumber + (if (isGeneric) "1" else "0")
        // Result is BMSQR_, then the hash, the card number and the flag digit.
        val code: String = "BMSQR_$hash$payload"
        Log.d(BarcodeUc::class.java.name, "generateCodeString: code generated, length = " + code.length)
        return code
    }

    fun generateBarcode(cardNumber: String, brightness: Float, visualType: Int): Bitmap {
        val p = preferenceManager.getParam("params/barcodePrefix", "")
        // No time component, so the same card number always yields the same code.
        val newCode = p + cardNumber
        qrCallback(newCode)
        code = newCode

        // The non-null assertion throws when encoding fails, because renderByFormat returns null
        // on WriterException.
        return renderByFormat(brightness, visualType)!!
    }

    fun isSetupRequired(): Boolean {
        // Setup is needed when no build check is stored or the oldCreditional flag is true.
        return buildCheck == "" || preferenceManager.getBoolean("oldCreditional", false)
    }

    fun setCallback(callback: (String) -> Unit) {
        qrCallback = callback
    }

}
