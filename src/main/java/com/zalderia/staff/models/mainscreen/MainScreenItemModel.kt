package com.zalderia.staff.models.mainscreen

import android.os.Parcelable

/** One tab of the main screen: its title and its news or films. */
data class MainScreenItemModel(
    val tabPageTitle: String?,
    val data: List<Parcelable>
) {
    val title: String?
        get() = tabPageTitle
}
