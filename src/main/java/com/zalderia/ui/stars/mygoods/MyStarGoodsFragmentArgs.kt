/*
 * Reads the screen's single required argument, phoneNumber, from a navigation Bundle. fromBundle
 * throws IllegalArgumentException when the key is absent or holds null, so every instance it
 * returns carries a non-null string.
 */
package com.zalderia.ui.stars.mygoods

import android.os.Bundle
import androidx.navigation.NavArgs

data class MyStarGoodsFragmentArgs(
  val phoneNumber: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MyStarGoodsFragmentArgs {
      // The class loader is set before anything is read, so values are unpacked with this app's
      // classes.
      bundle.setClassLoader(MyStarGoodsFragmentArgs::class.java.classLoader)
      val __phoneNumber : String?
      if (bundle.containsKey("phoneNumber")) {
        __phoneNumber = bundle.getString("phoneNumber")
        if (__phoneNumber == null) {
          throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
      }
      return MyStarGoodsFragmentArgs(__phoneNumber)
    }
  }
}
