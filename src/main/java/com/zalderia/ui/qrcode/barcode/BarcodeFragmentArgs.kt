package com.zalderia.ui.qrcode.barcode

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalderia.staff.domain.GiftCardFromHistory

/**
 * The gift card whose code is shown, or null for the user's own card.
 */
data class BarcodeFragmentArgs(val giftCard: GiftCardFromHistory? = null) : NavArgs {

    val isGiftCard: Boolean
        get() = giftCard != null

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BarcodeFragmentArgs {
            bundle.classLoader = BarcodeFragmentArgs::class.java.classLoader
            return BarcodeFragmentArgs(bundle.getParcelable("giftCard"))
        }
    }
}
