/*
 * Displays the shopping cart for one restaurant as a Moxy view driven by ShopCartPresenter. The
 * presenter is built from the restaurant_model argument and asked to load data in onCreate. It
 * then calls back through the ShopCartView methods to fill the adapter, set prices, update counts,
 * or navigate. Add and remove taps in the adapter reach the presenter through two small function
 * objects. The order button asks the presenter to refresh. showLoading navigates to checkout with
 * the displayed total and the same restaurant.
 */
package com.zalderia.ui.delivery.ui.cart.shopcart

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import com.zalderia.barslona.R
import com.zalderia.binding.ShopCartBinding
import com.zalderia.base.DeliveryBaseFragment
import com.zalderia.staff.room.tables.ProductItem
import com.zalderia.staff.room.tables.RestaurantModel
import com.zalderia.ui.delivery.ui.cart.shopcart.adapter.ShopCartAdapter

class ShopCartFragment : DeliveryBaseFragment(R.layout.fragment_shop_cart_constraint), ShopCartView {
    private val binding by viewBinding(ShopCartBindingFactory())

    /**
     * Lazy, so presenter is read on first use instead of at construction, when the lateinit
     * property is not yet set.
     */
    private val cartAdapter: ShopCartAdapter by lazy {
        ShopCartAdapter(AddItemReference(presenter), RemoveItemReference(presenter))
    }

    private val restaurantModel: RestaurantModel? by lazy<RestaurantModel?> { arguments?.getParcelable("restaurant_model") }

    @InjectPresenter
    lateinit var presenter: ShopCartPresenter

    private class AddItemReference(
        private val presenter: ShopCartPresenter,
    ) : (ProductItem) -> Unit {
        override fun invoke(item: ProductItem) {
            presenter.listenerAdd(item)
        }
    }

    private class RemoveItemReference(
        private val presenter: ShopCartPresenter,
    ) : (ProductItem) -> Unit {
        override fun invoke(item: ProductItem) {
            presenter.listenerRemove(item)
        }
    }

    @ProvidePresenter
    fun createPresenter(): ShopCartPresenter {
        // Requires the "restaurant_model" argument. If it is missing, the !! throws while the presenter
        // is created.
        return ShopCartPresenter(restaurantModel!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so it happens once per fragment instance and
        // not each time the view is recreated.
        presenter.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recycler = binding.cartRecycler
        // With no item animator, adapter updates apply without change animations.
        recycler.itemAnimator = null
        recycler.adapter = cartAdapter

        binding.makeOrderButton.setOnClickListener {
            presenter.refreshCartView()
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

    override fun showTotalPrice(finalPrice: String) {
        binding.orderPriceText.text = finalPrice
        binding.finalPriceText.text = finalPrice
    }

    override fun showProducts(productList: List<ProductItem>) {
        cartAdapter.addItems(productList)
    }

    override fun updateProduct(productItem: ProductItem) {
        cartAdapter.updateProduct(productItem)
        // The title is recomputed from the adapter's item count after every product update, and
        // the decorations are then invalidated so they are laid out again.
        showCartCount(cartAdapter.itemCount)
        binding.cartRecycler.invalidateItemDecorations()
    }

    override fun showLoading() {
        // Passes on the price as the text showFinalPrice last set, not as a number, and
        // restaurantModel!! relies on the same argument that createPresenter required.
        val finalPrice = binding.finalPriceText.text.toString()
        val action = ShopCartFragmentDirections.toCheckout(finalPrice, restaurantModel!!)
        navigateTo(action)
    }

    override fun showEmptyCart() {
        safeNavigate(R.id.empty_shop_cart_fragment)
    }

    override fun showCartCount(cartCount: Int) {
        // Chooses among three strings. A count of 1 gives the singular string, 5 and above give
        // cart_size_positions, and everything else, including 0, uses cart_size_position. For
        // example, 3 gives cart_size_position formatted with 3.
        binding.productCountTitle.text = if (cartCount == 1) {
            getString(R.string.cart_size_one_position)
        } else {
            if (cartCount < 5) {
                getString(R.string.cart_size_position, cartCount)
            } else {
                getString(R.string.cart_size_positions, cartCount)
            }
        }
    }

    private class ShopCartBindingFactory : (Fragment) -> ShopCartBinding {
        override fun invoke(fragment: Fragment): ShopCartBinding {
            return ShopCartBinding.bind(fragment.requireView())
        }
    }
}
