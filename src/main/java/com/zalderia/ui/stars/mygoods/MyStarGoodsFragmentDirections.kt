/*
 * Builds the two navigation actions this screen can take: one to the showcase with no arguments,
 * and one to the get-good screen carrying a single purchased item. The constructor is private, so
 * callers use only the companion functions. The item is packed into the Bundle only when the
 * navigation controller calls getArguments.
 */
package com.zalderia.ui.stars.mygoods

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.barslona.R
import com.zalderia.staff.models.clonesmodels.BoughtStarGoodsModel
import java.io.Serializable

class MyStarGoodsFragmentDirections private constructor() {
  /**
   * This is a data class, so two directions built from equal items compare as equal.
   */
  private data class ActionStarsMyGoodsFragmentToStarsGetGoodFragment(
    val starGood: BoughtStarGoodsModel.StarGoodItem
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_starsMyGoodsFragment_to_starsGetGoodFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check runs on the declared class StarGoodItem. Parcelable wins if both interfaces
        // are implemented. If neither is implemented, UnsupportedOperationException is thrown at
        // navigation time, not when the direction is created.
        if (Parcelable::class.java.isAssignableFrom(BoughtStarGoodsModel.StarGoodItem::class.java)) {
          result.putParcelable("starGood", this.starGood as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BoughtStarGoodsModel.StarGoodItem::class.java)) {
          result.putSerializable("starGood", this.starGood as Serializable)
        } else {
          throw UnsupportedOperationException(BoughtStarGoodsModel.StarGoodItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionToShowcase(): NavDirections =
        ActionOnlyNavDirections(R.id.action_starsMyGoodsFragment_to_starsShowcaseFragment)

    fun actionToGetGood(starGood: BoughtStarGoodsModel.StarGoodItem): NavDirections =
        ActionStarsMyGoodsFragmentToStarsGetGoodFragment(starGood)
  }
}
