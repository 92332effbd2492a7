/*
 * Carries the selected StarGood as a navigation argument under the "good" key. toBundle and
 * fromBundle must use the same key, and a bundle without it makes fromBundle throw
 * IllegalArgumentException.
 */
package com.zalderia.ui.stars.good

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalderia.staff.models.clonesmodels.StarGood

/** The good that the showcase opens ("good", required). */
data class StarGoodArgs(val good: StarGood) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("good", good) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StarGoodArgs {
            // The bundle is given StarGood's class loader so the Parcelable can be unmarshalled.
            bundle.classLoader = StarGood::class.java.classLoader
            val good = bundle.getParcelable<StarGood>("good")
                ?: throw IllegalArgumentException("Required argument \"good\" is missing")
            return StarGoodArgs(good)
        }
    }
}
