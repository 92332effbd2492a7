/*
 * Builds the navigation actions that leave the gift card payment screen: one to the bank card
 * screen carrying an OpenStates value, and one to the share screen carrying the created gift card.
 * The action classes and the outer constructor are private, so callers can only get these actions
 * through the companion factory methods. Each action's getArguments packs its single value into a
 * new Bundle under a fixed key. It chooses Parcelable or Serializable by checking the argument's
 * class at runtime.
 */
package com.zalderia.ui.giftcard.giftcardpayment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalderia.barslona.R
import com.zalderia.staff.domain.CreatedGiftCard
import com.zalderia.ui.profile.bankcard.OpenStates
import java.io.Serializable

class GiftCardPaymentFragmentDirections private constructor() {
  private data class ActionGiftCardPaymentFragmentToBankCard(
    val openState: OpenStates = OpenStates.NOT_FROM_MAIN_SCREEN
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_giftCardPaymentFragment_to_bankCard

    override fun getArguments(): Bundle {
      val result = Bundle()
      // If OpenStates is neither Parcelable nor Serializable, no branch matches and the bundle is
      // returned without an "openState" entry.
      if (Parcelable::class.java.isAssignableFrom(OpenStates::class.java)) {
        result.putParcelable("openState", this.openState as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OpenStates::class.java)) {
        result.putSerializable("openState", this.openState as Serializable)
      }
      return result
    }
  }

  private data class ActionGiftCardPaymentFragmentToShareGiftCardFragment(
    val giftCard: CreatedGiftCard
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_giftCardPaymentFragment_to_shareGiftCardFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The type check runs on every getArguments call, not when the action is created, so an
      // unsupported type only fails when navigation reads the arguments.
      if (Parcelable::class.java.isAssignableFrom(CreatedGiftCard::class.java)) {
        result.putParcelable("giftCard", this.giftCard as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CreatedGiftCard::class.java)) {
        result.putSerializable("giftCard", this.giftCard as Serializable)
      } else {
        throw UnsupportedOperationException(CreatedGiftCard::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionToBankCard(openState: OpenStates): NavDirections =
        ActionGiftCardPaymentFragmentToBankCard(openState)

    fun actionToShareGiftCard(giftCard: CreatedGiftCard): NavDirections = ActionGiftCardPaymentFragmentToShareGiftCardFragment(
        giftCard)
  }
}
