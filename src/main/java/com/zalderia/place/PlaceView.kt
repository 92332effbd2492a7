/*
 * The screen calls of the place page; PlacePresenter makes them through its viewState, a
 * PlaceView$$State.
 */
package com.zalderia.place

import com.zalderia.staff.domain.NewsItem
import moxy.MvpView

interface PlaceView : MvpView {
    fun showRating()
    fun openDirections()
    fun showNews(news: List<NewsItem>)
    fun showBookButton()
    fun showUrls()
    fun showPhones()
    fun sharePlace()
    fun showRules(rules: String)
    fun showDescription()
}
