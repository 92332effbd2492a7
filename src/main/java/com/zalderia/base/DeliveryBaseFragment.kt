package com.zalderia.base

import android.os.Bundle

/**
 * Base of the delivery screens. Each takes part in the toolbar menu, where the cart button of the
 * delivery menu lives.
 */
abstract class DeliveryBaseFragment(layoutId: Int) : BaseFragment(layoutId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }
}
