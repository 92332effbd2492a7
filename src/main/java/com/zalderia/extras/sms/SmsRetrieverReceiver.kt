/*
 * Broadcast receiver for SMS Retriever results that forwards the consent intent to the callback
 * held in REGISTRAR. The callback lives in the companion, so every receiver instance shares it,
 * and it must be set before the broadcast arrives. With no callback, or with no consent intent in
 * the extras, the broadcast is dropped. The receiver never starts the consent activity itself.
 */
package com.zalderia.extras.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsRetrieverReceiver : BroadcastReceiver() {

    /**
     * One process-wide callback. A later setConsentCallback replaces the earlier one, and null stops
     * delivery.
     */
    companion object REGISTRAR {
        private var consentCallback: ((Intent) -> Unit)? = null

        fun setConsentCallback(callback: ((Intent) -> Unit)?) {
            consentCallback = callback
        }
    }

    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        if (intent.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
            val extras = intent.extras
            if (extras != null) {
                val smsRetrieverStatus = extras.get(SmsRetriever.EXTRA_STATUS) as Status

                // Only SUCCESS is handled; any other status, such as a timeout, ends here without
                // calling the callback.
                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val consentIntent: Intent? = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
                        consentIntent?.let { _ ->
                            consentCallback?.invoke(consentIntent)
                        }
                    }
                }
            }
        }
    }

}
