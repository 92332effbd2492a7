package com.zalderia.ui.delivery.ui.categories

import com.zalderia.staff.room.tables.CategoryOfProducts
import moxy.MvpView
import com.zalderia.core.common.views.BaseView

interface DeliveryCategoriesView : MvpView, BaseView, com.zalderia.core.mvp.presenter.BaseView {
    /**
     * Receives only a non-null list; a failed load goes to showError instead.
     */
    fun showCategories(categories: List<CategoryOfProducts>)
}
