/*
 * Loads one good by goodId as soon as the view model is created, and runs its purchase. Both
 * results are published as Loadable values through goodLiveData and buyLiveData. The factory
 * exists because the id is a constructor argument that the default ViewModelProvider factory
 * cannot supply.
 */
package com.zalderia.ui.stars.good

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalderia.stars.repository.StarsRepository
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.BuyStarGoodModel
import com.zalderia.staff.models.clonesmodels.StarGood
import com.zalderia.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject
import java.util.UUID

/** A good of the showcase, fresh from the server, and its purchase. */
class StarGoodViewModel(private val goodId: Long) : BaseViewModel() {

    private val starsRepository: StarsRepository by inject()

    private val goodMutableLiveData = MutableLiveData<Loadable<StarGood>>()
    private val buyMutableLiveData = MutableLiveData<Loadable<BuyStarGoodModel>>()

    private var buyJob: Job? = null

    val goodLiveData: LiveData<Loadable<StarGood>>
        get() = goodMutableLiveData

    val buyLiveData: LiveData<Loadable<BuyStarGoodModel>>
        get() = buyMutableLiveData

    init {
        launchLoadingJobWithoutHandler(Dispatchers.IO, goodMutableLiveData) {
            starsRepository.getStarGood(goodId)
        }
    }

    // Each purchase is sent with its own unlock id
    fun buy(good: StarGood) {
        // A purchase starts only when isJobInactive accepts buyJob, so taps made while a purchase
        // is still running send nothing more.
        if (isJobInactive(buyJob)) {
            buyJob = launchLoadingJobWithoutHandler(Dispatchers.IO, buyMutableLiveData) {
                // The good's own category goes along with it. Because the UUID is generated inside
                // the block, every call, including one made after a failure, carries a different
                // id.
                starsRepository.buyStarGood(good, good.category, UUID.randomUUID().toString())
            }
        }
    }

    class StarGoodViewModelFactory(private val goodId: Long) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The cast is unchecked: whatever modelClass is asked for, a StarGoodViewModel is
         * returned.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = StarGoodViewModel(goodId) as T
    }
}
