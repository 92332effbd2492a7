package com.zalderia.place

import com.zalderia.base.mvp.BasePresenter
import com.zalderia.place.repository.PlaceRepository
import com.zalderia.usecases.cards.CardsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

/**
 * The place itself comes with the screen's argument; the presenter adds its rules, its news and
 * whether a table can be booked.
 */
class PlacePresenter : BasePresenter<PlaceView>() {

    private val placeRepository by inject<PlaceRepository>()
    private val newsRepository by inject<CardsRepository>()

    private var placeId = 0
    private var bookingId = 0

    fun onShareClick() = viewState.sharePlace()

    fun onDirectionsClick() = viewState.openDirections()

    /** The pictures are bound by the fragment from its argument; the rating sits beside them. */
    fun loadPictures() = viewState.showRating()

    fun loadDescription() {
        viewState.showDescription()
        viewState.showUrls()
    }

    fun loadNumbers() = viewState.showPhones()

    /**
     * Runs once the calls of the view's creation are done, so the place id is known by then.
     */
    fun loadRules() {
        launch {
            viewState.showRules(withContext(Dispatchers.IO) { placeRepository.getPlaceRules(placeId) })
        }
    }

    /**
     * Shows the news that name this place among their points.
     */
    fun loadPlaceId(placeId: Int) {
        this.placeId = placeId
        launch {
            val news = withContext(Dispatchers.IO) { newsRepository.getNews().first() }
            viewState.showNews(news.filter { it.points?.contains(placeId.toString()) == true })
        }
    }

    fun loadBookingId(placeId: Int) {
        bookingId = placeId
    }

    /**
     * Tables are booked through the place's Telegram chat, so only a place with one offers it.
     */
    fun loadTelegram(chatId: String?) {
        if (bookingId != 0 && !chatId.isNullOrBlank()) viewState.showBookButton()
    }
}
