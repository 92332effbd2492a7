package com.zalderia.booking.extensions

import androidx.fragment.app.Fragment
import com.google.android.material.transition.MaterialSharedAxis

/**
 * Koin's delegates (by inject(), by viewModel()) resolve on first use, so the inject calls have
 * nothing left to do, nor do register/unregister/block. The transition calls set Material shared-axis transitions on the given axis.
 */
object FragmentInjector {

    @Suppress("UNUSED_PARAMETER")
    fun inject(fragment: Fragment, mode: Int = 0) = Unit

    fun injectDependencies(fragment: Fragment, mode: Int) = inject(fragment, mode)

    fun injectViewModels(fragment: Fragment, mode: Int) = inject(fragment, mode)

    fun register(fragment: Fragment) = inject(fragment)

    fun unregister(fragment: Fragment) = inject(fragment)

    fun block(fragment: Fragment) = inject(fragment)

    fun applyEnterTransition(fragment: Fragment, axis: Int) {
        fragment.enterTransition = MaterialSharedAxis(axis, true)
        fragment.returnTransition = MaterialSharedAxis(axis, false)
    }

    fun applyExitTransition(fragment: Fragment, axis: Int) {
        fragment.exitTransition = MaterialSharedAxis(axis, true)
        fragment.reenterTransition = MaterialSharedAxis(axis, false)
    }
}
