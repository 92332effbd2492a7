/*
 * Builds the navigation action from gift card creation to gift card payment, carrying the chosen
 * balance and the background file Uri. The companion factory is the only way to get an instance,
 * and it returns it as NavDirections, from which navigation reads the action id and argument
 * Bundle. Equality and hashing cover both arguments, so two actions with the same balance and Uri
 * compare equal.
 */
package com.zalderia.ui.giftcard.giftcardcreating

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalderia.barslona.R
import java.io.Serializable

class GiftCardCreatingFragmentDirections private constructor() {
    private class ActionGiftCardCreatingFragmentToGiftCardPaymentFragment(private val balance: Float, private val backgroundFileUri: Uri) : NavDirections {
        override fun getActionId(): Int {
            return R.id.action_giftCardCreatingFragment_to_giftCardPaymentFragment
        }

        override fun getArguments(): Bundle {
            val __outArguments = Bundle()
            __outArguments.putFloat("balance", balance)
            // android.net.Uri implements Parcelable, so the Uri is stored with putParcelable under
            // "backgroundFileUri" and the other branches are not reached; the receiving side must
            // read that same key.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                __outArguments.putParcelable("backgroundFileUri", backgroundFileUri as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                __outArguments.putSerializable("backgroundFileUri", backgroundFileUri as Serializable)
            } else {
                throw UnsupportedOperationException(Uri::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return __outArguments
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || javaClass != other.javaClass) {
                return false
            }
            val that = other as ActionGiftCardCreatingFragmentToGiftCardPaymentFragment
            // Float.compare is used instead of ==, so NaN balances compare equal and 0.0f differs
            // from -0.0f, matching the floatToIntBits hash below.
            if (java.lang.Float.compare(that.balance, balance) != 0) {
                return false
            }
            return if (if (backgroundFileUri != null) backgroundFileUri != that.backgroundFileUri else that.backgroundFileUri != null) {
                false
            } else true
        }

        override fun hashCode(): Int {
            // For balance b and Uri u the result is floatToIntBits(b) * 31 + u.hashCode(), with
            // Int overflow wrapping silently.
            var result = java.lang.Float.floatToIntBits(balance)
            result = 31 * result + (if (backgroundFileUri != null) backgroundFileUri.hashCode() else 0)
            return result
        }

        override fun toString(): String {
            return "ActionGiftCardCreatingFragmentToGiftCardPaymentFragment(balance=" + balance +
                    ", backgroundFileUri=" + backgroundFileUri +
                    ")"
        }
    }

    companion object {
        fun actionToGiftCardPayment(balance: Float, backgroundFileUri: Uri): NavDirections {
            return ActionGiftCardCreatingFragmentToGiftCardPaymentFragment(balance, backgroundFileUri)
        }
    }
}
