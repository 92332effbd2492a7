/*
 * Screen callbacks the cart presenter uses to show products, the cart count, the total price as
 * preformatted text, and empty or loading states.
 */
package com.zalderia.ui.delivery.ui.cart.shopcart

import com.zalderia.staff.room.tables.ProductItem
import moxy.MvpView

interface ShopCartView: MvpView {

    fun showCartCount(count: Int)

    fun showTotalPrice(price: String)

    fun updateProduct(product: ProductItem)

    fun showProducts(products: List<ProductItem>)

    fun showEmptyCart()

    fun showLoading()

}
