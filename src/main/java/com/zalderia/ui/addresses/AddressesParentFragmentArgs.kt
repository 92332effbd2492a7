/*
 * Holds the single navigation argument isFromMain for the addresses parent screen; fromBundle
 * reads it from a Bundle and falls back to false when the key is absent.
 */
package com.zalderia.ui.addresses

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddressesParentFragmentArgs(
        val isFromMain: Boolean = false
    ): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressesParentFragmentArgs {
            bundle.classLoader = AddressesParentFragmentArgs::class.java.classLoader
            val __isFromMain : Boolean
            if (bundle.containsKey("isFromMain")) {
                __isFromMain = bundle.getBoolean("isFromMain")
            } else {
                __isFromMain = false
            }
            return AddressesParentFragmentArgs(__isFromMain)
        }
    }
}
