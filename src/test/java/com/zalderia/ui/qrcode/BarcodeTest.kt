/*
 * Checks the bonus card screen: its balance, its one-time code in two barcode formats, NFC card
 * emulation, card info and operation history. mainWithBalance makes a card, applies credits on the
 * stub and returns to the main activity. shownCode reads the pager's first image back into text
 * with ZXing. The one-time code is rebuilt from the stub's salt, card id and card number and the
 * current time slot, then compared with what the screen draws and what the emulation service
 * answers.
 */
package com.zalderia.ui.qrcode

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.nfc.NfcAdapter
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.zalderia.AppHarness
import com.zalderia.AppHarness.clickText
import com.zalderia.AppHarness.dialogTexts
import com.zalderia.barslona.R
import com.zalderia.staff.utils.prefs.PreferenceManager
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.ui.activities.MainActivity
import com.zalderia.ui.auth.AuthSteps.account
import com.zalderia.ui.auth.AuthSteps.click
import com.zalderia.ui.auth.AuthSteps.createCard
import com.zalderia.ui.auth.AuthSteps.find
import com.zalderia.ui.qrcode.nfc.HostCardEmulatorService
import com.zalderia.ui.qrcode.nfc.NfcStateReceiver
import com.zalderia.usecases.settings.SettingsUc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The bonus card's balance and codes, card info and operation history. */
@RunWith(RobolectricTestRunner::class)
class BarcodeTest {

    /** A new card with the bonuses on the stand-in, then the main screen. */
    private fun mainWithBalance(phone: String, vararg changes: Double): MainActivity {
        val a = createCard(phone)
        // Credits are applied in order, so 100 and −30 leave 70 on the card.
        changes.forEach { StubBackend.credit("7$phone", "balance", it) }
        a.onBackPressed()
        return AppHarness.follow(a).get()
    }

    private fun shownCode(a: MainActivity): Result {
        val pager = a.findViewById<ViewPager>(R.id.barcode_view_pager)
        // A copy in ARGB_8888 lets the pixels be read as 32-bit ints.
        val bitmap = ((pager.getChildAt(0) as ImageView).drawable as BitmapDrawable).bitmap.copy(Bitmap.Config.ARGB_8888, false)
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // the code is drawn on a transparent bitmap: read transparent as white
        val opaque = pixels.map { if (it ushr 24 == 0) -1 else it }.toIntArray()
        // Decoding throws when no barcode is found. The wait below turns that into false and
        // retries.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, opaque))))
    }

    @Test
    fun balanceOneTimeCodeFormatsAndCardEmulation() {
        AppHarness.port.also { StubBackend.feature("extraPayment", "enable") }
        val main = mainWithBalance("9110080001", 75.0)
        assertTrue(AppHarness.waitForText(main, "75 bonuses"))
        // the phone's NFC is on
        NfcStateReceiver().onReceive(main, Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED).putExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_ON))
        // without a stored salt the screen loads it and then shows the one-time code, with no error on the way
        ShadowLog.clear()
        GlobalContext.get().get<PreferenceManager>().putString("buildCheck", "")
        clickText(main, main.getString(R.string.bonus_card_hint))
        assertTrue(AppHarness.waitUntil { runCatching { shownCode(main).text.startsWith("BMSQR_") }.getOrDefault(false) })
        // Nothing was logged under ErrorDisplay while the code was loaded and shown.
        assertEquals(emptyList<String>(), ShadowLog.getLogsForTag("ErrorDisplay").map { it.msg })
        val card = account("cards/mycard")
        val salt = account("cards/mycard/salt")["text"].asString
        // The time slot counts 120,000-ms steps. For example, at 360,000 ms the slot is 3.
        val slot = System.currentTimeMillis() / 120_000
        val qr = shownCode(main)
        assertEquals(BarcodeFormat.QR_CODE, qr.barcodeFormat)
        // The expected text is the prefix, then the hash of salt, card id and slot, then the card
        // number and a final "0".
        assertEquals("BMSQR_" + SettingsUc().hash(salt + card["id"].asString + slot) + card["cardNum"].asString + "0", qr.text)
        click(main, R.id.arrow_right, 1500)
        // The next page shows the same text as a PDF_417 code.
        assertEquals(BarcodeFormat.PDF_417 to qr.text, shownCode(main).let { it.barcodeFormat to it.text })
        // with a signed-in session extra payment is not offered here: the label explains why
        clickText(main, main.getString(R.string.do_not_extrapay))
        assertTrue(dialogTexts().contains(main.getString(R.string.do_not_extrapay_expanded)))
        // a reader selecting the app's AID gets the code
        val started = generateSequence { shadowOf(main).nextStartedService }.last { it.component?.className == HostCardEmulatorService::class.java.name }
        val service = Robolectric.buildService(HostCardEmulatorService::class.java, started).create().startCommand(0, 1).get()
        val answer = service.processCommandApdu(byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, 0x07), null)
        // ISO-8859-1 maps each response byte to one char, so the answer is the code's text
        // followed by the two trailing bytes.
        assertEquals(qr.text + "\u0090\u0000", String(answer, Charsets.ISO_8859_1))
    }

    @Test
    fun cardInfoShowsBalanceAndHistory() {
        val main = mainWithBalance("9110080002", 100.0, -30.0)
        clickText(main, main.getString(R.string.bonus_card_hint))
        AppHarness.waitUntil { main.findViewById<ViewPager>(R.id.barcode_view_pager) != null }
        shadowOf(main).clickMenuItem(R.id.barCodeInfoIcon)
        AppHarness.idle(1500)
        // The total of 70.00 comes from the 100 and −30 credits.
        assertTrue(AppHarness.waitUntil { AppHarness.texts(main).containsAll(listOf("70.00", "Anna ")) })
        // the config's features.history "enable" shows the labelled entry; the values have labels
        val history = main.getString(R.string.card_info_history)
        assertTrue(AppHarness.texts(main).contains(history))
        val labels = mutableListOf<String>().also { l -> find(main.window.decorView) { if (it is TextInputLayout) l += it.hint.toString(); false } }
        assertTrue(labels.toString(), labels.containsAll(listOf("Card number", "Available to spend", "Total balance")))
        clickText(main, history)
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        // The history lists two entries, one for each credit made through mainWithBalance.
        assertTrue(AppHarness.waitUntil { list.adapter?.itemCount == 2 && AppHarness.texts(main).contains("100") })
    }
}
