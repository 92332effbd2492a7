/*
 * Loads a restaurant's delivery categories and cart state on Dispatchers.IO and hands the results
 * to a DeliveryCategoriesView. Each action keeps its own Job, and a new coroutine is launched only
 * when isInactive allows it for that job.
 */
package com.zalderia.ui.delivery.ui.categories

import com.zalderia.base.core.coroutines.launch
import com.zalderia.base.mvp.BasePresenter
import com.zalderia.staff.models.delivery.ShopCartModel
import com.zalderia.staff.room.tables.RestaurantModel
import com.zalderia.usecases.delivery.categories.DeliveryCategoriesUc
import com.zalderia.usecases.shopcart.ShopCartUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class DeliveryCategoriesPresenter(private val restaurant: RestaurantModel) :
    BasePresenter<DeliveryCategoriesView>() {

    private var categoriesJob: Job? = null
    private var openCartJob: Job? = null
    private var updateCounterJob: Job? = null
    /**
     * Captured so the withContext lambda can pass the presenter, since this inside it refers to
     * the coroutine scope.
     */
    private val presenter = this
    private val categoryRepository: DeliveryCategoriesUc by inject()
    private val cartRepository: ShopCartUc by inject()

    fun loadCategories(placeId: String) {
        if (isInactive(categoriesJob)) {
            categoriesJob = launch {
                val loaded = withContext(Dispatchers.IO) {
                    // Each category's images are rebuilt as URLs from imageBaseUrl before reaching
                    // the view; a null list skips this.
                    categoryRepository.getCategoriesOfProducts(placeId, presenter).also { list ->
                        list?.forEach { category ->
                            category.images =
                                ArrayList(toImageUrls(category.images, imageBaseUrl()))
                        }
                    }
                }
                // A null result from the use case is treated as a failed load.
                if (loaded == null)
                    view.showMessage("can't load categories")
                else
                    view.showCategories(loaded)
            }
        }
    }

    /**
     * Suspends, so it must be called from a coroutine, as updateShopCounter does.
     */
    suspend fun getShopCart(): ShopCartModel = withContext(Dispatchers.IO) {
        cartRepository.getShopCartModel(restaurant.id)
    }

    fun openCartFragment() {
        if (isInactive(openCartJob)) {
            openCartJob = launch {
                withContext(Dispatchers.IO) {
                    cartRepository.getShopCartModel(restaurant.id)
                }.also {
                    // The view gets true when the cart has no products, false otherwise.
                    view.openShopCart(it.products.isEmpty())
                }
            }
        }
    }

    fun updateShopCounter() {
        if (isInactive(updateCounterJob)) {
            updateCounterJob = launch {
                withContext(Dispatchers.IO) {
                    getShopCart().products.size
                }.also { view.updateCartCount(it) }
            }
        }
    }
}
