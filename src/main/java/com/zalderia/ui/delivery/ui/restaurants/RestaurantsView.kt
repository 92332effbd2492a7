/*
 * Calls the presenter makes on the restaurants screen: show the list and open categories, plus the
 * base, error and loading behaviour it inherits.
 */
package com.zalderia.ui.delivery.ui.restaurants

import com.zalderia.base.mvp.view.BaseView
import com.zalderia.base.mvp.view.ErrorView
import com.zalderia.base.mvp.view.LoadingIndicator
import com.zalderia.staff.room.tables.RestaurantModel
import moxy.MvpView

interface RestaurantsView : MvpView, BaseView, ErrorView, LoadingIndicator {
    fun showRestaurants(list: List<RestaurantModel>)
    fun openCategories(placeModel: RestaurantModel)
}
