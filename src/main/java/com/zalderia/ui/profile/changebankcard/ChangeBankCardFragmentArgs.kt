/*
 * Rebuilds the optional bank card navigation argument from a Bundle, and a Bundle without the
 * "bankCard" key yields a null card.
 */
package com.zalderia.ui.profile.changebankcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalderia.staff.domain.BankCardData
import java.io.Serializable

data class ChangeBankCardFragmentArgs(

    val bankCard: BankCardData? = null
) : NavArgs {
    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ChangeBankCardFragmentArgs {
            // Sets the class loader so the card object stored in the Bundle can be rebuilt with
            // this app's classes.
            bundle.classLoader = ChangeBankCardFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("bankCard")) {
              return ChangeBankCardFragmentArgs()
            } else {
              // Checks the card type at runtime and only allows types that can be stored in a
              // Bundle.
              val tmpBankCard = if (Parcelable::class.java.isAssignableFrom(BankCardData::class.java) ||
                  Serializable::class.java.isAssignableFrom(BankCardData::class.java))
                    // A null stored value gives a null card, and a value of another type makes the
                    // cast throw.
                    bundle.get("bankCard") as BankCardData?
                else {
                    throw UnsupportedOperationException(BankCardData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                }
              return ChangeBankCardFragmentArgs(tmpBankCard)
            }
        }
    }
}
