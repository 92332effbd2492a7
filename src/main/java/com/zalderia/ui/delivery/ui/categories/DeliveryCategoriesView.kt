/*
 * Callbacks the categories presenter uses to show categories, errors and cart state.
 */
package com.zalderia.ui.delivery.ui.categories

import com.zalderia.staff.room.tables.CategoryOfProducts
import moxy.MvpView
import com.zalderia.base.mvp.view.BaseView

interface DeliveryCategoriesView : MvpView, BaseView {
    fun showCategories(categories: List<CategoryOfProducts>)
    fun showMessage(msg: String)
    /**
     * show is true when the cart is empty.
     */
    fun openShopCart(show: Boolean)
    fun updateCartCount(count: Int)
}
