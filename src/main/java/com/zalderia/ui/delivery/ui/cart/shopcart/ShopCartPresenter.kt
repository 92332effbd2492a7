/*
 * Drives the shopping cart screen for one restaurant. A tap changes a product's count in memory
 * and passes the product to the ShopCartUc repository. The cart is then reread on the IO
 * dispatcher to refresh that row and the total price on the view. Count changes run in one guarded
 * job and loading in another, so a tap or load made while its job is active is dropped rather than
 * queued.
 */
package com.zalderia.ui.delivery.ui.cart.shopcart

import com.zalderia.base.mvp.BasePresenter
import com.zalderia.staff.room.tables.ProductItem
import com.zalderia.staff.room.tables.RestaurantModel
import com.zalderia.usecases.shopcart.ShopCartUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class ShopCartPresenter(private val restaurantModel: RestaurantModel) :
    BasePresenter<ShopCartView>() {

    // Adding and removing share one job so that count changes never overlap
    private var addJob: Job? = null
    private var loadJob: Job? = null
    private val repository: ShopCartUc by inject()

    fun listenerAdd(product: ProductItem) {
        if (isIdle(addJob)) {
            addJob = launch {
                product.productCount++
                repository.removeProduct(product)
                view.updateProduct(product)
                view.showTotalPrice("${getShopCart().getPrice()}")
            }
        }
    }


    fun listenerRemove(product: ProductItem) {
        if (isIdle(addJob)) {
            addJob = launch {
                // A product at count 1 is set to 0 instead of going negative. If the reread cart
                // then has no products, the empty state is shown and the row and price updates are
                // skipped.
                if (product.productCount > 1) {
                    product.productCount--
                    repository.removeProduct(product)
                } else {
                    product.productCount = 0
                    repository.addProduct(product)
                    if (getShopCart().products.isEmpty()) {
                        view.showEmptyCart()
                        return@launch
                    }
                }
                view.updateProduct(product)
                view.showTotalPrice("${getShopCart().getPrice()}")
            }
        }
    }

    fun loadData() {
        if (isIdle(loadJob)) {
            loadJob = launch {
                val shopCartModel = withContext(Dispatchers.IO) {
                    repository.getShopCartModel(restaurantModel.id)
                }
                view.showProducts(shopCartModel.products)
                view.showCartCount(shopCartModel.products.size)
                view.showTotalPrice("${shopCartModel.getPrice()}")
            }
        }
    }

    fun refreshCartView() {
        view.showLoading()
    }

    /**
     * Reads the cart again on each call, so the total shown comes from the repository after the
     * change, not from the in-memory product.
     */
    private suspend fun getShopCart() = withContext(Dispatchers.IO) {
        repository.getShopCartModel(restaurantModel.id)
    }
}
