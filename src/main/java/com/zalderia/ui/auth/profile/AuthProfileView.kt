package com.zalderia.ui.auth.profile

import com.zalderia.mvp.base.BaseView
import com.zalderia.mvp.common.views.ErrorView
import com.zalderia.mvp.common.views.HomeView
import com.zalderia.mvp.common.views.LoadingIndicator
import com.zalderia.staff.models.clonesmodels.ProfileExtraField
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import moxy.MvpView

interface AuthProfileView : MvpView, ErrorView, LoadingIndicator, HomeView, BaseView {
    /**
     * The presenter passes defaults here, with an empty data list.
     */
    fun showProfileExtraFields(fields: List<ProfileExtraField>, extraFieldData: List<ProfileExtraFieldData>)
    fun showBirthdayDialog()
    fun showNetworkError()
    /**
     * Called on success and on a failed request.
     */
    fun onProfileUpdated()
}
