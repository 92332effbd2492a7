/*
 * Shows one category's products for one restaurant, with quantity controls and a cart counter in
 * the toolbar. The navigation arguments supply the restaurant and the category, and
 * createPresenter hands both to the presenter. The presenter then sends back full lists, single
 * updated items, cart counts and navigation requests through the ProductListView methods. Adapter
 * callbacks and the cart menu action pass user input on to the presenter.
 */
package com.zalderia.ui.delivery.ui.productlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.base.RefreshFragment
import com.zalderia.ui.adapter.BaseListAdapter
import com.zalderia.booking.extensions.hide
import com.zalderia.booking.extensions.show
import com.zalderia.binding.ProductListBinding
import com.zalderia.staff.room.tables.ProductItem
import com.zalderia.ui.delivery.ui.productlist.adapter.ProductListAdapter

class ProductListFragment    :
    RefreshFragment(R.layout.fragment_product_list), ProductListView {

    /**
     * Read in onViewCreated and onCreateOptionsMenu, so it has to be set before the view is
     * created; reading it earlier makes lateinit throw.
     */
    lateinit var presenter: ProductListPresenter

    /**
     * Read from the current binding on each access, because the binding can only be read once the
     * view exists and the view may be recreated; null without a view.
     */
    private val refresherLazy: SwipeRefreshLayout? get() = view?.let { binding.refreshLayout }
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = refresherLazy

    private val binding by viewBinding(ProductListBinding::bind)
    private val argsLazy by navArgs<ProductListFragmentArgs>()

    /**
     * Lazy, so the navigation arguments are read on first use, when the fragment already has them;
     * later reads reuse the same value.
     */
    private val categoryLazy by lazy { argsLazy.categoryOfProduct }
    private val restaurantLazy by lazy { argsLazy.restaurantModel }

    private lateinit var adapter: ProductListAdapter

    /**
     * Null until onCreateOptionsMenu runs; while it is null, setCartCount does nothing.
     */
    private var cartMenuItem: MenuItem? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // The adapter is built before the loads start, so results the presenter delivers have an
        // adapter to land in.
        setupAdapter()
        presenter.loadCartCount()
        presenter.loadProducts()
    }

    private fun setupAdapter() {
        adapter = ProductListAdapter(
            onItemAddedCallback = presenter::listenerAdd,
            onItemAmountIncreased = presenter::listenerAddAmount,
            onItemAmountDecreased = presenter::listenerMinus
        )

        // Tapping a row opens its detail; a long press returns false, so it is not consumed.
        adapter.setListener(object :
            BaseListAdapter.ItemClickListener<ProductItem> {
            override fun onItemClick(model: ProductItem, view: View) = presenter.openProductDetail(model)
            override fun onItemLongClick(model: ProductItem, view: View): Boolean = false
        })

        binding.productList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@ProductListFragment.adapter
        }
    }

    /**
     * Pull-to-refresh reloads only the product list, not the cart count.
     */
    override fun onRefresh() = presenter.loadProducts()

    /**
     * Replaces the whole list, whereas refreshProduct updates a single row, for example after its
     * amount changes.
     */
    override fun showProducts(productList: List<ProductItem>) = adapter.replaceItems(productList)

    override fun refreshProduct(product: ProductItem) = adapter.updateItem(product)

    override fun openProduct(product: ProductItem) {
        navigateToDirection(ProductListFragmentDirections.toProduct(restaurantLazy, product))
    }

    /**
     * An empty cart goes to a separate destination that takes no arguments; otherwise the
     * restaurant is passed on to the cart screen.
     */
    override fun navigateToCart(cartEmpty: Boolean) {
        if(cartEmpty)
            navigateToDirection(ProductListFragmentDirections.toEmptyShopCart())
        else
            navigateToDirection(ProductListFragmentDirections.toShopCart(restaurantLazy))
    }

    override fun setCartCount(count: Int) {
        // If the menu, its action view or the counter view is missing, the call does nothing. A
        // count of 0 or less hides the badge, and a count of 3 shows it with the text "3".
        cartMenuItem?.actionView?.findViewById<TextView>(R.id.shop_cart_counter)?.apply {
            if (count < 1) hide() else {
                show()
                text = count.toString()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.m_delivery, menu)
        val action = menu.findItem(R.id.delivery_basket)
        // The listener goes on the action view because a custom action view takes the clicks
        // itself instead of the menu item.
        action.actionView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.openCart()
            }
        })
        cartMenuItem = action
        // The count is requested only after cartMenuItem is stored, so the value the presenter
        // sends back can reach the badge.
        presenter.updateShopCounter()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The result of navigateUp is ignored, and the event is reported as handled either
            // way.
            android.R.id.home -> findNavController().navigateUp().let { true }
            else -> super.onOptionsItemSelected(item)
        }

    fun createPresenter(): ProductListPresenter = ProductListPresenter(
        restaurantModel = restaurantLazy,
        category = categoryLazy
    )
}
