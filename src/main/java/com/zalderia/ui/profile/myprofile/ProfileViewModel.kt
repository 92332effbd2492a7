/*
 * Loads the user's bonus cards and profile extra fields into LiveData as soon as the view model is
 * created, and pushes profile edits back through injected use cases. Reads are long-running flow
 * collections in viewModelScope that report failures as dialog messages. Each write path checks
 * canStartJob against its own job field before launching on Dispatchers.IO, then stores the new
 * job in that field.
 */
package com.zalderia.ui.profile.myprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalderia.barslona.R
import com.zalderia.booking.FeatureFlags
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.DialogModel
import com.zalderia.staff.api.requests.ExtraFieldDataRequest
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.clonesmodels.ExtraFieldObject
import com.zalderia.staff.models.clonesmodels.ProfileExtraField
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import com.zalderia.registration.CardUc
import com.zalderia.registration.RegistrationUseCase
import com.zalderia.usecases.profile.ProfileExtraFieldUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class ProfileViewModel : BaseViewModel() {
    /**
     * Each field keeps the last job launched for one operation, so canStartJob can decide whether
     * another may start.
     */
    private var updateJob: Job? = null
    private var sendExtraFieldsJob: Job? = null
    private var removeEmptyJob: Job? = null

    private val localCardRepository: CardUc by inject()
    private val profileRepository: ProfileExtraFieldUc by inject()
    private val cardUpdater: RegistrationUseCase by inject()

    private val bonusCards = MutableLiveData<List<Card>>()
    fun getBonusCards(): LiveData<List<Card>> {
        return bonusCards
    }
    private val extraFields = MutableLiveData<ExtraFieldObject>()
    fun getExtraFields(): LiveData<ExtraFieldObject> = extraFields

    /**
     * Both loads begin at construction, so observers get data without calling anything first.
     */
    init {
        loadBonusCardData()
        loadExtraFields()
    }

    private fun loadBonusCardData() {
        viewModelScope.launch {
            localCardRepository.getCards()
                .catch {
                    // This catch covers only failures upstream of it; the flow then ends, and the
                    // list is not updated again.
                    this@ProfileViewModel.postMessage(DialogModel.ResIdMessage(R.string.msg_error_cant_load_card))
                }
                .collect {
                    // viewModelScope runs on the main dispatcher, so setting value directly is
                    // allowed here.
                    bonusCards.value = it
                }
        }
    }

    private fun loadExtraFields() {
        viewModelScope.launch {
            profileRepository.getExtraFieldsState().catch {
                this@ProfileViewModel.postMessage(DialogModel.ResIdMessage(R.string.msg_error_cant_load_extra_fields))
            }.collect { fieldsData ->
                val fields: List<ProfileExtraField> = FeatureFlags.ExtraFieldDefaults.getProfileExtraFields()
                val result = ExtraFieldObject(fields, fieldsData)
                extraFields.value = result
            }
        }
    }

    private fun removeEmptyFieldsFromRepo(fields: List<ProfileExtraFieldData>) {
        if (!canStartJob(removeEmptyJob)) return
        removeEmptyJob = launchLoadingErrorJobWithDefaults(context = Dispatchers.IO) {
            profileRepository.saveExtraFields(fields, this@ProfileViewModel)
        }
    }

    private suspend fun sendProfileExtraFieldsData(fields: List<ProfileExtraFieldData>) {
        if (!canStartJob(sendExtraFieldsJob)) return
        sendExtraFieldsJob = launchLoadingErrorJobWithDefaults(context = Dispatchers.IO) {
            val data = ExtraFieldDataRequest(fields)
            profileRepository.updateExtraFields(data, this@ProfileViewModel)
        }
    }

    fun updateProfileData(
        card: Card,
        extraData: List<ProfileExtraFieldData>,
        extraDataToDelete: List<ProfileExtraFieldData>
    ) {
        if (!canStartJob(updateJob)) return
        // Extra data is sent only when non-empty, the delete list is always passed on, even when
        // empty, and the card update is started last.
        updateJob = launchLoadingErrorJobWithDefaults(context = Dispatchers.IO) {
            if (extraData.isNotEmpty()) {
                sendProfileExtraFieldsData(extraData)
            }
            removeEmptyFieldsFromRepo(extraDataToDelete)
            cardUpdater.updateCardWithProfile(card)
        }
    }
}
