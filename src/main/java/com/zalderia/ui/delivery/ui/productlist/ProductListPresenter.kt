/*
 * Loads the product list of one category for one restaurant and keeps the screen's cart counter in
 * step with that restaurant's shopping cart. Each user action starts a coroutine stored in a Job
 * field and is launched only when that field's isNullOrCompleted check passes. Add, add-amount and
 * minus share listenerJob, so only one quantity change is in flight at a time. Cart reads run on
 * Dispatchers.IO, and their results are sent back to the view.
 */
package com.zalderia.ui.delivery.ui.productlist

import com.zalderia.base.core.coroutines.launch
import com.zalderia.base.mvp.BasePresenter
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.delivery.ShopCartModel
import com.zalderia.staff.room.tables.CategoryOfProducts
import com.zalderia.staff.room.tables.ProductItem
import com.zalderia.staff.room.tables.RestaurantModel
import com.zalderia.usecases.productlist.ProductListUc
import com.zalderia.usecases.shopcart.ShopCartUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class ProductListPresenter(
    private val restaurantModel: RestaurantModel,
    private val category: CategoryOfProducts
) : BasePresenter<ProductListView>() {
    /**
     * Fetches the product list; it gets requestErrorHandler as its failure callback.
     */
    private val repository: ProductListUc by inject()
    private val shopService: ShopCartUc by inject()
    private var listenerJob: Job? = null
    private var shopCounterJob: Job? = null
    private var getAmountJob: Job? = null
    private var startLoadingJob: Job? = null
    /**
     * Sends request failures to handleRequestError, which does nothing, so a failed load ends in
     * the null-or-empty path of loadProducts.
     */
    private val requestErrorHandler = object : RequestErrorHandler {
        override suspend fun requestWithError() {
            handleRequestError()
        }
    }

    private fun showProducts(products: List<ProductItem>) {
        view.showProducts(products)
    }

    /**
     * The count is the number of cart entries, not the sum of quantities: two entries with counts
     * 3 and 1 show 2.
     */
    fun loadCartCount() {
        // Shares getAmountJob with openCart, so while one of them is running the other call is
        // skipped.
        if (getAmountJob.isNullOrCompleted()) {
            getAmountJob = launch {
                val model = getShopCart()
                val amount = model.products.size
                view.setCartCount(amount)
            }
        }
    }

    suspend fun getShopCart(): ShopCartModel {
        return withContext(Dispatchers.IO) {
            shopService.getShopCartModel(restaurantModel.id)
        }
    }

    fun listenerAdd(product: ProductItem) {
        // Changes the shared ProductItem in place, so the view refreshes the same object it
        // already shows.
        if (listenerJob.isNullOrCompleted()) {
            listenerJob = launch {
                product.productCount++
                shopService.removeProduct(product)
                view.refreshProduct(product)
                updateShopCounter()
            }
        }
    }

    fun listenerAddAmount(product: ProductItem){
        if (listenerJob.isNullOrCompleted()) {
            listenerJob = launch {
                product.productCount++
                shopService.removeProduct(product)
                view.refreshProduct(product)
                updateShopCounter()
            }
        }
    }

    /**
     * With count 3 the count drops to 2 and only removeProduct runs. With count 1 it drops to 0,
     * addProduct runs and the counter refreshes. With count 0 nothing happens.
     */
    fun listenerMinus(product: ProductItem) {
        if (listenerJob.isNullOrCompleted()) {
            listenerJob = launch {
                // The count never goes below zero; the step that brings it to zero drops the line
                // from the cart.
                if (product.productCount > 0) {
                    product.productCount--
                    view.refreshProduct(product)
                    if (product.productCount == 0) {
                        shopService.addProduct(product)
                        updateShopCounter()
                    } else shopService.removeProduct(product)
                }
            }
        }
    }

    private suspend fun loadProductsForCart(cart: ShopCartModel): List<ProductItem>? {
        return repository.getProductList(cart.products.toList(), category.id, requestErrorHandler)
    }

    suspend fun handleRequestError() {
        // Nothing to do on a failed request
    }

    fun openCart() {
        if (getAmountJob.isNullOrCompleted()) {
            getAmountJob = launch {
                val cart = withContext(Dispatchers.IO) {
                    shopService.getShopCartModel(restaurantModel.id)
                }
                // The view receives only whether the cart is empty, not the cart itself.
                val noProducts = cart.products.isEmpty()
                view.navigateToCart(noProducts)
            }
        }
    }

    fun openProductDetail(product: ProductItem) {
        view.openProduct(product)
    }

    fun loadProducts() {
        if (startLoadingJob.isNullOrCompleted()) {
            // Unlike the other launches, this one is given the view.
            startLoadingJob = launch(view) {
                val cart = getShopCart()
                val cartAmount = cart.products.size
                view.setCartCount(cartAmount)

                val products = withContext(Dispatchers.IO) {
                    // Reads the cart a second time on the IO thread; this copy supplies the
                    // product ids sent to the repository.
                    val currentCart = getShopCart()

                    val loadedProducts = loadProductsForCart(currentCart)

                    loadedProducts?.forEach {
                        // Rewrites each product's image list in place against the base URL and
                        // keeps a null list null.
                        it.images = it.images?.resolveImageUrls(getImageBaseUrl())?.toList()
                    }

                    loadedProducts
                }

                withContext(Dispatchers.Main) {
                    // A null result, for example after a failed request, is shown as an empty
                    // list.
                    showProducts(products ?: emptyList())
                }
            }
        }
    }

    fun updateShopCounter() {
        // A call made while a count refresh is running is dropped, so a second change in quick
        // succession does not start another read.
        if (shopCounterJob.isNullOrCompleted()) {
            shopCounterJob = launch {
                val shopCartAmount = withContext(Dispatchers.IO) {
                    getShopCart().products.size
                }
                view.setCartCount(shopCartAmount)
            }
        }
    }

}
