/*
 * Commands the news screen takes from SeparateNewsPresenter: toolbar and header setup, sharing,
 * the list of named places and error messages.
 */
package com.zalderia.ui.separatenews

import android.graphics.drawable.Drawable
import com.zalderia.base.mvp.view.ErrorView
import com.zalderia.staff.room.tables.Place
import moxy.MvpView

interface SeparateNewsView : MvpView, ErrorView {
    fun showError(msg: String)
    fun setupCollapsingHelper(shareIcon: Drawable?, navigationIcon: Drawable?)
    fun setupImageToolbar()
    fun loadHeaderImage()
    fun shareNews()
    fun showPlaces(places: List<Place>)
    fun showWithoutImage()
}
