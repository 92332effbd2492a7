/*
 * Handles the product screen's add-to-cart request: a count below one is rejected through the
 * view; otherwise a ShopCartUc call runs on the IO dispatcher inside a job started by
 * launchRequest, and the view is then asked to close.
 */
package com.zalderia.ui.delivery.ui.product

import com.zalderia.base.core.coroutines.launchRequest
import com.zalderia.base.mvp.BasePresenter
import com.zalderia.staff.room.tables.ProductItem
import com.zalderia.usecases.shopcart.ShopCartUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class ProductPresenter : BasePresenter<ProductView>() {

    private val shopCartUc: ShopCartUc by inject()

    /**
     * Keeps the last launched request so that isJobFinished can decide whether a new one may
     * start.
     */
    private var job: Job? = null

    fun addToCart(productItem: ProductItem) {
        val count = productItem.productCount
        if (count < 1) {
            view.showWrongProductCountError()
            return
        }
        // Ignore repeated taps while a previous request is still running
        if (job.isJobFinished()) {
            job = launchRequest {
                withContext(Dispatchers.IO) { shopCartUc.removeProduct(productItem) }
                view.closeScreen()
            }
        }
    }
}
