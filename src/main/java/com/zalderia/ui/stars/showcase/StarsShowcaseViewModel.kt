/*
 * Holds the showcase state: the full goods list loaded once at creation, the card refreshed on
 * reload, and a filtered list loaded again whenever filters change. Filter values live in private
 * fields. updateFilters changes only the search, and loadGoods changes sort, currency and price
 * range. Each then sends one request that combines all current values with the category it is
 * given. The category LiveData only records the selection; updateFilters reads it as its default.
 */
package com.zalderia.ui.stars.showcase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.registration.CardUc
import com.zalderia.stars.repository.StarsRepository
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.GetShowcaseGoodsRequest
import com.zalderia.staff.models.clonesmodels.ShowcaseGoodsModel
import com.zalderia.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject

/**
 * The showcase: the card's balances, the goods with their categories and currencies, and the
 * goods left by the current filters (category, search, currency, price range, sort order).
 */
class StarsShowcaseViewModel : BaseViewModel() {

    private val cardUc: CardUc by inject()
    private val starsRepository: StarsRepository by inject()

    /**
     * Card is nullable, so a finished load may carry no card.
     */
    private val card = MutableLiveData<Loadable<Card?>>()
    private val goods = MutableLiveData<Loadable<ShowcaseGoodsModel>>()
    private val filteredGoods = MutableLiveData<Loadable<ShowcaseGoodsModel>>()
    private val category = MutableLiveData<String?>()

    /**
     * Starts as DEFAULT_SORT and keeps the last value given to loadGoods.
     */
    private var sortBy = DEFAULT_SORT
    /**
     * null means no search term.
     */
    private var search: String? = null
    private var currency: String? = null
    private var priceStart: Int? = null
    private var priceEnd: Int? = null

    private var filterJob: Job? = null

    fun cardState(): LiveData<Loadable<Card?>> = card
    fun goodsState(): LiveData<Loadable<ShowcaseGoodsModel>> = goods
    fun filteredGoodsState(): LiveData<Loadable<ShowcaseGoodsModel>> = filteredGoods
    fun categoryState(): LiveData<String?> = category

    // The whole showcase, with its categories and currencies
    init {
        launchLoadingJobWithoutHandler(Dispatchers.IO, goods) {
            // Only sort, size and page are given, so this list is unfiltered and stays sorted by
            // DEFAULT_SORT, whatever sortBy becomes later.
            starsRepository.getShowcaseGoods(GetShowcaseGoodsRequest(DEFAULT_SORT, PAGE_SIZE, 0))
        }
    }

    // The card with its stars balance
    fun reload() {
        launchLoadingJobWithoutHandler(Dispatchers.IO, card) { cardUc.refreshCard(true) }
    }

    fun setCategory(selectedCategory: String?) {
        category.value = selectedCategory
    }

    /**
     * The defaults keep the selected category and the current search, so calling updateFilters()
     * with no arguments repeats the request with the stored filters.
     */
    fun updateFilters(selectedCategory: String? = category.value, search: String? = this.search) {
        // Blank input such as "  " is stored as null, the same as no search.
        this.search = search?.takeIf { it.isNotBlank() }
        loadFilteredGoods(selectedCategory)
    }

    /**
     * Replaces sort, currency and both price bounds together. A null argument clears the earlier
     * value. The category is only passed on to the request and is not stored.
     */
    fun loadGoods(sortBy: String, category: String?, currency: String?, priceStart: Int?, priceEnd: Int?) {
        this.sortBy = sortBy
        this.currency = currency
        this.priceStart = priceStart
        this.priceEnd = priceEnd
        loadFilteredGoods(category)
    }

    // A newer filter replaces the request still running
    private fun loadFilteredGoods(selectedCategory: String?) {
        filterJob?.cancel()
        filterJob = launchLoadingJobWithoutHandler(Dispatchers.IO, filteredGoods) {
            // Every filtered request asks for page 0 of PAGE_SIZE, so at most 100 goods come back
            // per filter.
            starsRepository.getShowcaseGoods(
                GetShowcaseGoodsRequest(sortBy, PAGE_SIZE, 0, selectedCategory, currency, priceStart, priceEnd, search)
            )
        }
    }

    private companion object {
        const val DEFAULT_SORT = "currency,DESC"
        const val PAGE_SIZE = 100
    }
}
