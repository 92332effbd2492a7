/*
 * Builds the navigation actions that lead away from the main screen. Actions with arguments are
 * private data classes that pack their fields into a Bundle under fixed keys. Actions without
 * arguments use ActionOnlyNavDirections, and the auth ones are delegated to NavActions.toAuth.
 * Callers obtain all of them through the companion's factory functions.
 */
package com.zalderia.ui.mainscreen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.NavActions
import com.zalderia.barslona.R
import com.zalderia.staff.domain.GiftCardFromHistory
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class MainScreenDirections private constructor() {
  private data class ActionMainScreenToMyCard(
    val isFromMain: Boolean = false,
    val giftCard: GiftCardFromHistory? = null,
    val isFromAuthFinish: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_main_screen_to_my_card

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isFromMain", this.isFromMain)
      // The giftCard goes in with putParcelable or putSerializable depending on which interface
      // GiftCardFromHistory implements, checked at runtime; if it implements neither, the giftCard
      // key is left out, and a null giftCard is stored as a null value.
      if (Parcelable::class.java.isAssignableFrom(GiftCardFromHistory::class.java)) {
        result.putParcelable("giftCard", this.giftCard as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(GiftCardFromHistory::class.java)) {
        result.putSerializable("giftCard", this.giftCard as Serializable?)
      }
      result.putBoolean("isFromAuthFinish", this.isFromAuthFinish)
      return result
    }
  }

  private data class ActionMainToSpecialOffersFragment(
    val specialOfferId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_main_to_specialOffersFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("specialOfferId", this.specialOfferId)
      return result
    }
  }

  companion object {
    fun actionToChooseGiftCard(): NavDirections = ActionOnlyNavDirections(R.id.action_to_choose_gift_card)

    fun actionFromDeepLink(action: String): NavDirections = NavActions.toAuth(action)

    // Auth opened with the step to resume, as actionFromDeepLink
    fun fromRegistration(action: String): NavDirections = NavActions.toAuth(action)

    /**
     * Like the two functions above, this passes the action string unchanged to NavActions.toAuth.
     */
    fun actionAuthFragmentRestore(action: String): NavDirections = NavActions.toAuth(action)

    fun actionMainScreenToMyCard(
      isFromMain: Boolean = false,
      giftCard: GiftCardFromHistory? = null,
      isFromAuthFinish: Boolean = false
    ): NavDirections = ActionMainScreenToMyCard(isFromMain, giftCard, isFromAuthFinish)

    fun actionMainToStarsShowcase(): NavDirections = ActionOnlyNavDirections(R.id.action_main_to_starsShowcaseFragment)

    fun actionMainToSpecialOffers(specialOfferId: Long): NavDirections = ActionMainToSpecialOffersFragment(specialOfferId)

    fun actionMainToGiftCardCreating(): NavDirections = ActionOnlyNavDirections(R.id.action_main_to_giftCardCreatingFragment)
  }
}
