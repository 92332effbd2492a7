/*
 * Carries the required offer id for this screen and rebuilds it from a Bundle.
 */
package com.zalderia.ui.specialoffers

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SpecialOffersFragmentArgs(
  public val specialOfferId: Long
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SpecialOffersFragmentArgs {
      bundle.setClassLoader(SpecialOffersFragmentArgs::class.java.getClassLoader())
      val __specialOfferId : Long
      // If the key is missing, an IllegalArgumentException is thrown instead of a default value
      // being used. Any id present, including 0, is accepted.
      if (bundle.containsKey("specialOfferId")) {
        __specialOfferId = bundle.getLong("specialOfferId")
      } else {
        throw IllegalArgumentException("Required argument \"specialOfferId\" is missing and does not have an android:defaultValue")
      }
      return SpecialOffersFragmentArgs(__specialOfferId)
    }
  }
}
