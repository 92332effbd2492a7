/*
 * Lists one restaurant's product categories in a two-column grid, with the restaurant taken from
 * the navigation arguments. The fragment is the view for DeliveryCategoriesPresenter.
 * onViewCreated asks the presenter to load categories, and they come back through showCategories.
 * Creating the menu asks the presenter for the cart count, which returns through updateCartCount.
 * Tapping a category opens the product list for that category and restaurant, and tapping the cart
 * asks the presenter, which answers through openShopCart with the empty-cart screen or the cart
 * screen. presenter is lateinit and must be set before onViewCreated runs.
 */
package com.zalderia.ui.delivery.ui.categories

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.ui.adapter.BaseListAdapter
import com.zalderia.booking.extensions.hide
import com.zalderia.booking.extensions.show
import com.zalderia.booking.extensions.showToast
import com.zalderia.binding.CategoriesBinding
import com.zalderia.base.DeliveryBaseFragment
import com.zalderia.staff.room.tables.CategoryOfProducts
import com.zalderia.staff.room.tables.RestaurantModel
import com.zalderia.ui.delivery.ui.categories.adapter.CategoryAdapter

open class DeliveryCategoriesFragment : DeliveryBaseFragment(R.layout.fragment_delivery_categories),
  DeliveryCategoriesView {

  private val adapter: CategoryAdapter by lazy { CategoryAdapter() }

  private val binding by viewBinding { fragment: Fragment ->
    CategoriesBinding.bind(fragment.requireView())
  }

  private val navArgs: DeliveryCategoriesFragmentArgs by navArgs()

  /**
   * Lazy, so the arguments are only read once the fragment is in use. It is protected so
   * subclasses of this open class can use it.
   */
  protected val restaurant: RestaurantModel by lazy { navArgs.restaurantModel }

  lateinit var presenter: DeliveryCategoriesPresenter

  /**
   * Holds the cart menu item so updateCartCount can reach its badge; while it is still null, count
   * updates are silently dropped.
   */
  private var cartMenuItem: MenuItem? = null

  override fun showMessage(msg: String) {
    requireContext().showToast(msg)
  }

  override fun openShopCart(show: Boolean) {
    // show is true when the cart is empty, as in the product list.
    if (show) navigateTo(R.id.empty_shop_cart_fragment) else navigateTo(
        DeliveryCategoriesFragmentDirections.actionToShopCart(restaurant)
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    adapter.setListener(object : BaseListAdapter.ItemClickListener<CategoryOfProducts> {
      override fun onItemClick(model: CategoryOfProducts, view: View) {
        navigateTo(
            DeliveryCategoriesFragmentDirections.actionToProductList(
                categoryOfProduct = model,
                restaurantModel = restaurant
            )
        )
      }

      override fun onItemLongClick(model: CategoryOfProducts, view: View) = false
    })

    with(binding) {
      categoriesRecyclerView.apply {
        // Fixed size only tells the RecyclerView that item changes do not resize the grid itself.
        setHasFixedSize(true)
        layoutManager = GridLayoutManager(context, 2)
        adapter = this@DeliveryCategoriesFragment.adapter
      }
      categoriesMainText.text = restaurant.title
      deliveryRules.text = restaurant.deliveryRules
    }

    // Touches the lateinit presenter, so it fails with UninitializedPropertyAccessException if
    // nothing assigned it beforehand.
    presenter.loadCategories(restaurant.id)
  }

  override fun showCategories(categories: List<CategoryOfProducts>) {
    adapter.replaceItems(categories)
  }

  /**
   * Builds a new presenter bound to this screen's restaurant; it does not assign the presenter
   * property.
   */
  fun providePresenter(): DeliveryCategoriesPresenter {
    return DeliveryCategoriesPresenter(restaurant)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        findNavController().navigateUp()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun updateCartCount(count: Int) {
    cartMenuItem
        ?.actionView
        ?.findViewById<TextView>(R.id.shop_cart_counter)
        ?.let {
          // Counts of zero or less hide the badge; a count of 3 shows it with the text "3".
          if (count < 1) {
            it.hide()
          } else {
            it.show()
            it.text = count.toString()
          }
        }
  }

  override fun onCreateOptionsMenu(
    menu: Menu,
    inflater: MenuInflater
  ) {
    inflater.inflate(R.menu.m_delivery, menu)
    menu.findItem(R.id.delivery_basket).also {
      // The cart item uses an action view, so its taps are handled by this listener rather than by
      // onOptionsItemSelected.
      it.actionView.setOnClickListener { presenter.openCartFragment() }
      cartMenuItem = it
    }
    // Called after cartMenuItem is set, so the resulting updateCartCount call can find the counter
    // view.
    presenter.updateShopCounter()
  }
}
