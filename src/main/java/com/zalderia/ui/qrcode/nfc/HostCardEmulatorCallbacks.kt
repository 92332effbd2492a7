package com.zalderia.ui.qrcode.nfc

/**
 * The screen that hands its card code to NFC and hears when a reader took it.
 */
interface HostCardEmulatorCallbacks {
    fun onNfcSuccess()

    fun getBarcodeText(): String
}
