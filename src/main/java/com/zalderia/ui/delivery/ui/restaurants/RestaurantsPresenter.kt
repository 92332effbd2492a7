/*
 * Loads restaurants through the use case on the IO dispatcher and hands a non-null result to the
 * view on Main. restaurantsJob keeps a second load from starting while one is running. The
 * presenter also supplies the files URL that the fragment gives its adapter, and it forwards
 * restaurant taps to the view.
 */
package com.zalderia.ui.delivery.ui.restaurants

import com.zalderia.base.mvp.BasePresenter
import com.zalderia.usecases.restaurants.RestaurantsUc
import com.zalderia.staff.room.tables.RestaurantModel
import com.zalderia.staff.utils.config.ServerConfig
import com.zalderia.staff.utils.prefs.PreferenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class RestaurantsPresenter : BasePresenter<RestaurantsView>() {

    private val formatterLazy by inject<PreferenceManager>()
    private val repositoryLazy by inject<RestaurantsUc>()

    /**
     * Holds the most recent load; it is null before the first one.
     */
    private var restaurantsJob: Job? = null
    /**
     * Keeps a reference to the presenter that the load block passes to the use case.
     */
    private val self = this

    /**
     * Read from preferences again on each access.
     */
    val formattedText: String get() = ServerConfig.getFilesUrl(formatterLazy)

    fun getRestaurants() {
        // A new load starts only when the stored job counts as completed; otherwise the call does
        // nothing, so quick refreshes do not run side by side.
        if (restaurantsJob.isJobCompleted) {

            restaurantsJob = this.launch(view = this.view) {
                val restaurants = withContext(Dispatchers.IO) { repositoryLazy.getRestaurants(self) }
                // A null result leaves the view's current list as it is.
                if (restaurants != null) {
                    showRestaurants(restaurants)
                }
            }
        }
    }

    fun openCategoriesScreen(model: RestaurantModel) {
        view.openCategories(model)
    }

    private suspend fun showRestaurants(list: List<RestaurantModel>) {
        // The view is updated on Main because the list UI must change on the main thread.
        withContext(Dispatchers.Main) { view.showRestaurants(list) }
    }

}
