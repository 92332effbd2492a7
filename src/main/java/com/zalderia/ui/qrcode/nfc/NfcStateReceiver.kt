/*
 * Mirrors the NFC adapter's on and off broadcasts into BarcodeFeatureState.state.
 */
package com.zalderia.ui.qrcode.nfc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import com.zalderia.core.feature.barcode.BarcodeFeatureState

/**
 * Follows the NFC adapter being turned on and off.
 */
class NfcStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Without the extra the state reads as off; the turning-on and turning-off states match
        // neither branch and leave the state unchanged.
        when (intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF)) {
            NfcAdapter.STATE_ON -> BarcodeFeatureState.state = BarcodeFeatureState.State.ENABLE
            NfcAdapter.STATE_OFF -> BarcodeFeatureState.state = BarcodeFeatureState.State.DISABLE
        }
    }
}
