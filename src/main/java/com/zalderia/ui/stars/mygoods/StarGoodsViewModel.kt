/*
 * Loads, once at creation, the goods bought for the given phone and exposes the list as a Loadable
 * through starGoods. The factory passes the phone into the constructor, since the default
 * ViewModelProvider factory cannot.
 */
package com.zalderia.ui.stars.mygoods

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalderia.stars.repository.StarsRepository
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.BoughtStarGoodsModel
import com.zalderia.staff.models.clonesmodels.MyStarGoodsRequest
import com.zalderia.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.inject

/** The goods bought with the card of this phone, newest first. */
class StarGoodsViewModel(private val phone: String) : BaseViewModel() {

    private val starsRepository: StarsRepository by inject()

    private val starGoodsLiveData = MutableLiveData<Loadable<List<BoughtStarGoodsModel.StarGoodItem>>>()

    val starGoods: LiveData<Loadable<List<BoughtStarGoodsModel.StarGoodItem>>>
        get() = starGoodsLiveData

    init {
        launchLoadingJobWithoutHandler(Dispatchers.IO, starGoodsLiveData) {
            // Only one request is made: page 0 with a size of 100, sorted by date descending. A
            // phone with more than 100 purchases therefore shows just the 100 newest. Only the
            // goods list of the response is kept.
            starsRepository.getBoughtStarGoods(MyStarGoodsRequest(phone, "date,DESC", 100, 0)).goods
        }
    }

    class StarGoodsViewModelFactory(private val phone: String) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Returns a StarGoodsViewModel for any requested modelClass; the cast is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = StarGoodsViewModel(phone) as T
    }
}
