package com.zalderia.ui.delivery.ui.categories

import com.zalderia.staff.room.tables.CategoryOfProducts
import app.mvp.h_2
import com.zalderia.core.common.views.BaseView

interface DeliveryCategoriesView : h_2, BaseView, com.zalderia.core.mvp.presenter.BaseView {
    /**
     * Receives only a non-null list; a failed load goes to showError instead.
     */
    fun showCategories(categories: List<CategoryOfProducts>)
}
