/*
 * Shows the empty-cart screen of the delivery flow and routes the user back from it. Its button
 * pops the back stack down to the restaurants destination, and the toolbar home item pops a single
 * entry. The delivery basket menu item is hidden and disabled while this screen is shown.
 */
package com.zalderia.ui.delivery.ui.cart.emptyshopcart

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding

import com.zalderia.barslona.R
import com.zalderia.binding.EmptyCartBinding
import com.zalderia.base.DeliveryBaseFragment

class EmptyShopCartFragment : DeliveryBaseFragment(R.layout.fragment_empty_shop_cart) {
    private val binding by viewBinding(EmptyShopCartBindingFactory())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.emptyCartButton.setOnClickListener {
            // Passing false as the inclusive flag keeps restaurants_fragment on the stack and
            // removes only the destinations above it.
            findNavController().popBackStack(R.id.restaurants_fragment, false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val basketItem = menu.findItem(R.id.delivery_basket)
        basketItem?.isVisible = false
        basketItem?.isEnabled = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            findNavController().popBackStack()
            true
        }
        else ->
            super.onOptionsItemSelected(item)
    }

    /**
     * Binds to the fragment's existing view through requireView, so the binding may only be read
     * while that view exists.
     */
    private class EmptyShopCartBindingFactory : (Fragment) -> EmptyCartBinding {
        override fun invoke(fragment: Fragment): EmptyCartBinding {
            return EmptyCartBinding.bind(fragment.requireView())
        }
    }
}
