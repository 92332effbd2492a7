package com.zalderia.utils.deeplink

import android.content.Context
import com.zalderia.menu.BottomNavActivity
import com.zalderia.ui.main.MainActivityViewModel

object DeepLinkHandler {
    /**
     * A push's number is the id of a menu item from the server config; that item opens as if it
     * was tapped. An unknown number does nothing.
     */
    fun handle(context: Context, activity: BottomNavActivity, viewModel: MainActivityViewModel, number: Int) {
        val item = viewModel.loadableResult.value?.data?.tabItems?.firstOrNull { it.id == number } ?: return
        activity.viewModel.handleItemClick(item)
    }
}
