/*
 * Callbacks from the presenter to the screen: two navigation commands, plus delivery of the loaded
 * user and a card that may be null.
 */
package com.zalderia.ui.auth.finish

import com.zalderia.base.mvp.view.BaseView
import com.zalderia.base.mvp.view.ErrorView
import com.zalderia.staff.domain.Card
import com.zalderia.staff.room.tables.User
import moxy.MvpView

interface AuthFinishView : MvpView, ErrorView, BaseView {
  fun openProfile()

  fun openBarcode()

  fun showCard(card: Card?)

  fun onUserLoaded(user: User)
}
