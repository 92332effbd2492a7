package com.zalderia.ui.cardinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.registration.CardUc
import com.zalderia.registration.OperationUc
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.room.tables.Operation
import com.zalderia.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.inject

/**
 * The card's operations: fetched from the server into the local table, then read from it, so the
 * last stored list shows when the request fails.
 */
class HistoryOperationViewModel : BaseViewModel() {

    private val cardUc: CardUc by inject()
    private val operationUc: OperationUc by inject()

    private val operations = MutableLiveData<Loadable<List<Operation>>>()

    init {
        launchLoadingJobWithoutHandler(Dispatchers.IO, operations) {
            cardUc.loadOperations(this)
            operationUc.getOperations()
        }
    }

    fun getOperations(): LiveData<Loadable<List<Operation>>> = operations
}
