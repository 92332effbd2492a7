/*
 * Lists the calls the presenter makes on the product list screen: showing the list, updating one
 * item, opening a product, going to the cart and setting the cart count.
 */
package com.zalderia.ui.delivery.ui.productlist

import moxy.MvpView
import com.zalderia.base.mvp.view.LoadingIndicator
import com.zalderia.base.mvp.view.BaseView
import com.zalderia.staff.room.tables.ProductItem

interface ProductListView : MvpView, LoadingIndicator, BaseView {
    fun showProducts(productList: List<ProductItem>)
    fun refreshProduct(product: ProductItem)
    fun openProduct(product: ProductItem)
    fun navigateToCart(cartEmpty: Boolean)
    fun setCartCount(count: Int)
}
