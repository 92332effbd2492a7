/*
 * Builds the navigation action R.id.action_open_link and packs the title, link and cinema-hall
 * flag into the Bundle its destination receives. Callers reach it only through actionOpenLink.
 */
package com.zalderia.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalderia.barslona.R
import com.zalderia.ui.activities.WebViewActivity

class MenuDirections private constructor() {
  /**
   * The link opens in WebViewActivity, so the arguments carry its extra keys.
   */
  private data class ActionOpenLink(
    val title: String,
    val link: String,
    val isCinemaHall: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_open_link

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString(WebViewActivity.EXTRA_TITLE, this.title)
      result.putString(WebViewActivity.EXTRA_URL, this.link)
      // This key is a literal rather than a WebViewActivity constant, so the reading side must use
      // the same string.
      result.putBoolean("isCinemaHall", this.isCinemaHall)
      return result
    }
  }

  companion object {
    fun actionOpenLink(title: String, link: String, isCinemaHall: Boolean): NavDirections =
      ActionOpenLink(title, link, isCinemaHall)
  }
}
