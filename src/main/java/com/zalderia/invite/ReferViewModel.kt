/*
 * Starts loading referrals once, when the view model is created, on the IO dispatcher, and exposes
 * the progress and result as read-only LiveData holding a Loadable.
 */
package com.zalderia.invite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.invite.repository.InviteRepository
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.room.tables.Refer
import com.zalderia.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.inject

/**
 * The user's referrals by level: fetched from the server and stored in the local table.
 */
class ReferViewModel : BaseViewModel() {

    private val inviteRepository: InviteRepository by inject()

    private val refers = MutableLiveData<Loadable<List<Refer>>>()

    init {
        launchLoadingJobWithoutHandler(Dispatchers.IO, refers) {
            // The list from getReferInfo is saved through saveReferList and is also returned as
            // the loaded value, so what is stored and what is shown are the same list.
            inviteRepository.getReferInfo(0, REFER_COUNT).also { inviteRepository.saveReferList(it) }
        }
    }

    fun getRefers(): LiveData<Loadable<List<Refer>>> = refers

    private companion object {
        const val REFER_COUNT = 100
    }
}
