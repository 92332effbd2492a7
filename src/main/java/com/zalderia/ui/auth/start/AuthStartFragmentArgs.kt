/*
 * Holds the optional string navigation argument "action" for the start screen and reads it from a
 * Bundle, using "-" when it is absent.
 */
package com.zalderia.ui.auth.start

import android.os.Bundle
import androidx.navigation.NavArgs

data class AuthStartFragmentArgs(val action: String = "-") : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthStartFragmentArgs {
            bundle.classLoader = AuthStartFragmentArgs::class.java.classLoader
            val __action: String?
            if (bundle.containsKey("action")) {
                __action = bundle.getString("action")
                if (__action == null) {
                    throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
                }
            } else {
                __action = "-"
            }
            return AuthStartFragmentArgs(__action)
        }
    }
}
