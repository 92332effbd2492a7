package com.zalderia.ui.separatenews

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.text.HtmlCompat
import com.zalderia.UserSession
import com.zalderia.barslona.R
import com.zalderia.base.mvp.BasePresenter
import com.zalderia.place.repository.PlaceRepository
import com.zalderia.staff.domain.NewsItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

/**
 * One news item with the partner places it names among its points.
 */
class SeparateNewsPresenter(private val context: Context) : BasePresenter<SeparateNewsView>() {

    private val placeRepository by inject<PlaceRepository>()

    private var news = NewsItem()
    private var placesJob: Job? = null

    fun setNews(news: NewsItem) {
        this.news = news
    }

    /**
     * A news item with pictures gets the collapsing header (the view's showWithoutImage sets that
     * one up), one without them the plain toolbar (setupImageToolbar).
     */
    fun onNewsBound() {
        if (news.images.isNullOrEmpty()) viewState.setupImageToolbar() else viewState.showWithoutImage()
    }

    fun onToolbarReady() = viewState.loadHeaderImage()

    fun setToolbarIcons(shareIcon: Drawable?, navigationIcon: Drawable?) =
        viewState.setupCollapsingHelper(shareIcon, navigationIcon)

    fun share() = viewState.shareNews()

    /** The first picture's full url, or "" for a news item without pictures. */
    fun getImageUrl(images: List<String>?): String =
        images?.firstOrNull()?.let { imageBaseUrl() + it } ?: ""

    /** The news text without its markup. */
    fun getShareText(): String =
        HtmlCompat.fromHtml(news.content, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()

    fun isAuthorizationNeeded(): Boolean = !UserSession.hasRegistrationPhone()

    fun loadNews() {
        if (!isJobInactive(placesJob)) return
        val points = news.points.orEmpty()
        placesJob = launch {
            try {
                val places = withContext(Dispatchers.IO) {
                    placeRepository.getPlaces(false, this@SeparateNewsPresenter).orEmpty()
                }
                viewState.showPlaces(places.filter { it.id?.toString() in points })
            } catch (e: Exception) {
                viewState.showError(context.getString(R.string.places_load_error))
            }
        }
    }
}
