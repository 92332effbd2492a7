/*
 * Contract the profile presenter calls to render extra fields, the birthday dialog, the user,
 * errors and the finished update.
 */
package com.zalderia.ui.auth.profile

import com.zalderia.base.mvp.view.BaseView
import com.zalderia.base.mvp.view.ErrorView
import com.zalderia.base.mvp.view.HomeView
import com.zalderia.base.mvp.view.LoadingIndicator
import com.zalderia.staff.models.clonesmodels.ProfileExtraField
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import com.zalderia.staff.room.tables.User
import moxy.MvpView

/**
 * Also inherits Moxy MvpView and the shared error, loading and home view contracts.
 */
interface AuthProfileView : MvpView, ErrorView, LoadingIndicator, HomeView, BaseView {
    fun showProfileExtraFields(fields: List<ProfileExtraField>, extraFieldData: List<ProfileExtraFieldData>)
    fun showBirthdayDialog()
    fun showNetworkError()
    fun onProfileUpdated()
    fun showError(message: String)
    fun showUser(user: User)
}
