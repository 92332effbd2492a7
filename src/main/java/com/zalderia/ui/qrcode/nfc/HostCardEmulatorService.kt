package com.zalderia.ui.qrcode.nfc

import android.content.Intent
import android.nfc.cardemulation.HostApduService
import android.os.Bundle

/**
 * Card emulation of the card code: the barcode screen starts it with the code under "qr_code_tag"
 * (again with each new code), and a reader that selects the app's AID (res/xml/apduservice) gets
 * the code's bytes followed by the status 90 00.
 */
class HostCardEmulatorService : HostApduService() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.getStringExtra(QR_CODE_TAG)?.let { code = it }
        return START_NOT_STICKY
    }

    override fun processCommandApdu(commandApdu: ByteArray?, extras: Bundle?): ByteArray {
        if (commandApdu == null || commandApdu.size < 4) return STATUS_FAILED
        // CLA 00, INS A4, P1 04: SELECT by AID
        if (commandApdu[0] != 0x00.toByte() || commandApdu[1] != 0xA4.toByte() || commandApdu[2] != 0x04.toByte()) {
            return STATUS_UNKNOWN_COMMAND
        }
        return code.toByteArray() + STATUS_SUCCESS
    }

    override fun onDeactivated(reason: Int) {}

    companion object {
        const val QR_CODE_TAG = "qr_code_tag"

        private val STATUS_SUCCESS = byteArrayOf(0x90.toByte(), 0x00)
        private val STATUS_FAILED = byteArrayOf(0x6F, 0x00)
        private val STATUS_UNKNOWN_COMMAND = byteArrayOf(0x6D, 0x00)

        /** The code last handed in; it stays while the process lives. */
        @Volatile
        private var code: String = ""
    }
}
