/*
 * Builds NavDirections for the auth, bank-card change and web-view destinations; each private data
 * class pairs a navigation action id with a Bundle that holds its arguments under fixed keys.
 */
package com.zalderia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalderia.barslona.R
import com.zalderia.staff.domain.BankCardData
import java.io.Serializable

class NavActions {
  companion object {
    /**
     * The action is passed through as given; the "-" default of ActionToAuth applies only when it
     * is constructed directly.
     */
    fun toAuth(action: String): NavDirections = ActionToAuth(action)

    fun toChangeBankCard(bankCard: BankCardData?): NavDirections =
      ActionToChangeBankCard(bankCard)

    fun toWebView(title: String, url: String, isFromMain: Boolean): NavDirections =
      ToWebView(title, url, isFromMain)
  }

  private data class ToWebView(
    val title: String, val url: String,
    val isFromMain: Boolean
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("title", this.title)
      result.putString("url", this.url)
      result.putBoolean("isFromMain", this.isFromMain)
      return result
    }

    override fun getActionId(): Int = R.id.to_web_view
  }

  private data class ActionToAuth(val action: String = "-") : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("action", this.action)
      return result
    }

    override fun getActionId(): Int = R.id.action_to_auth
  }

  private data class ActionToChangeBankCard(val bankCard: BankCardData? = null) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Chooses the Bundle method at runtime from BankCardData's type: Parcelable is checked
      // before Serializable, a null bankCard is stored as a null value, and a type that is neither
      // leaves the Bundle without a bankCard key.
      if (Parcelable::class.java.isAssignableFrom(BankCardData::class.java)) {
        result.putParcelable("bankCard", this.bankCard as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(BankCardData::class.java)) {
        result.putSerializable("bankCard", this.bankCard as Serializable?)
      }
      return result
    }

    override fun getActionId(): Int = R.id.action_to_change_bank_card
  }
}
