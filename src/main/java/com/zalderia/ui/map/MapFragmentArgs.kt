/*
 * Navigation arguments for the map: a single locationAvailable flag read from a Bundle, defaulting
 * to false when the key is missing.
 */
package com.zalderia.ui.map

import android.os.Bundle
import androidx.navigation.NavArgs

data class MapFragmentArgs(
    val locationAvailable: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapFragmentArgs {
            bundle.classLoader = MapFragmentArgs::class.java.classLoader
            return MapFragmentArgs(bundle.getBoolean("locationAvailable", false))
        }
    }
}
