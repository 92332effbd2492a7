package com.zalderia.ui.qrcode.nfc

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.NfcEvent

/**
 * NDEF push of the screen's card code; a finished push is reported back to the screen.
 */
class NfcController(
    private val callbacks: HostCardEmulatorCallbacks
) : NfcAdapter.CreateNdefMessageCallback, NfcAdapter.OnNdefPushCompleteCallback {

    override fun createNdefMessage(event: NfcEvent?): NdefMessage =
        NdefMessage(NdefRecord.createTextRecord(null, callbacks.getBarcodeText()))

    override fun onNdefPushComplete(event: NfcEvent?) {
        callbacks.onNfcSuccess()
    }
}
