/*
 * build returns a NavDirections that looks up the action id from the fragment's class and bundles
 * the given pairs as arguments.
 */
package com.zalderia.utils.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.zalderia.barslona.R
import com.zalderia.ui.stars.mygoods.MyStarGoodsFragment
import com.zalderia.ui.stars.scanner.StarsScannerFragment
import kotlin.reflect.KClass

/**
 * Navigation straight to a fragment's destination in the main graph, with its arguments.
 */
object FragmentArgs {
    /**
     * Only these two fragment classes have destinations.
     */
    private val destinations: Map<KClass<out Fragment>, Int> = mapOf(
        StarsScannerFragment::class to R.id.starsScannerFragment,
        MyStarGoodsFragment::class to R.id.starsMyGoodsFragment
    )

    fun build(fragment: KClass<out Fragment>, vararg args: Pair<String, Any?>): NavDirections =
        object : NavDirections {
            // getValue throws for a class missing from the map, and it does so when the id is
            // read, not in build.
            override fun getActionId(): Int = destinations.getValue(fragment)

            // bundleOf throws for a value type that a Bundle cannot hold.
            override fun getArguments() = bundleOf(*args)
        }
}
