/*
 * Calls AddressesParentPresenter makes on its screen: category names, then each category's places
 * by position, search results keyed by query, and onStopView when the network is unavailable.
 */
package com.zalderia.ui.addresses

import com.zalderia.base.mvp.view.ErrorView
import com.zalderia.base.mvp.view.LoadingIndicator
import com.zalderia.staff.room.tables.Place
import moxy.MvpView

interface AddressesParentView : MvpView, ErrorView, LoadingIndicator {
    fun showPlacesInCategory(places: MutableList<Place>, category: String, position: Int)
    fun setCategories(categories: List<String>)
    fun updatePlacesForKey(key: String, places: MutableList<Place>)
    fun showToast(msg: String)
    fun onStopView()
}
