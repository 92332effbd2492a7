/*
 * Carries the fragment's single navigation argument, openState, which defaults to
 * NOT_FROM_MAIN_SCREEN. fromBundle reads it from a Bundle: a missing key gives the default, and a
 * stored null throws IllegalArgumentException. If OpenStates is neither Parcelable nor
 * Serializable, it fails with UnsupportedOperationException.
 */
package com.zalderia.ui.profile.bankcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class BankCardFragmentArgs(val openState: OpenStates = OpenStates.NOT_FROM_MAIN_SCREEN) :
    NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BankCardFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal OpenStates values stored in it.
            bundle.classLoader = BankCardFragmentArgs::class.java.classLoader
            return BankCardFragmentArgs(
                if (bundle.containsKey("openState")) {
                    if (!Parcelable::class.java.isAssignableFrom(OpenStates::class.java) &&
                        !Serializable::class.java.isAssignableFrom(OpenStates::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            OpenStates::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle["openState"] as OpenStates?
                        ?: throw IllegalArgumentException(
                            "Argument \"openState\" is marked as non-null but was passed a null value."
                        )
                } else {
                    OpenStates.NOT_FROM_MAIN_SCREEN
                }
            )
        }
    }
}
