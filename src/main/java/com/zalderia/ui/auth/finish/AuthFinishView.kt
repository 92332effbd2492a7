package com.zalderia.ui.auth.finish

import com.zalderia.core.mvp.BaseView
import com.zalderia.core.presentation.errors.ErrorView
import com.zalderia.staff.domain.Card
import moxy.MvpView

interface AuthFinishView : MvpView, ErrorView, BaseView {
  fun openProfile()

  fun openBarcode()

  /**
   * The fragment ignores a null card.
   */
  fun showCard(card: Card?)
}
