package com.zalderia.core.feature.barcode

/**
 * NFC state for paying with the card: NOT_SUPPORT on devices without NFC, else whether the
 * adapter is on. App seeds it and NfcStateReceiver follows the changes.
 */
object BarcodeFeatureState {
    enum class State { ENABLE, DISABLE, NOT_SUPPORT }

    var state: State = State.NOT_SUPPORT

    val isEnabled: Boolean
        get() = state == State.ENABLE
}
