/*
 * Binds a goods card that wraps an included goods item layout plus a code and its label, all under
 * a FrameLayout root. The static bind finds the included view by id, binds it through
 * ItemStarsGoodBinding.bind, and then looks up the two code texts. Any view missing here or inside
 * the included item ends binding with a NullPointerException naming that id.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class StarsGoodCardBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding whose image, price and title fields come from the included item's own
   * subtree.
   */
  @NonNull
  public final ItemStarsGoodBinding itemStarsGood;

  @NonNull
  public final TextView cardCode;

  @NonNull
  public final TextView cardCodeLabel;

  private StarsGoodCardBinding(@NonNull FrameLayout rootView,
      @NonNull ItemStarsGoodBinding itemStarsGood, @NonNull TextView cardCode,
      @NonNull TextView cardCodeLabel) {
    this.rootView = rootView;
    this.itemStarsGood = itemStarsGood;
    this.cardCode = cardCode;
    this.cardCodeLabel = cardCodeLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarsGoodCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // The included item is found as a plain View because its type is checked by the nested bind,
      // which casts it to ConstraintLayout.
      id = R.id.item_stars_good;
      View itemStarsGood = rootView.findViewById(id);
      if (itemStarsGood == null) {
        break missingId;
      }
      // The nested bind searches only inside itemStarsGood, so the stars_good_item_* ids must sit
      // within that subtree. If one is missing, its NullPointerException propagates from here
      // before the card code views are checked.
      ItemStarsGoodBinding binding_itemStarsGood = ItemStarsGoodBinding.bind(itemStarsGood);

      // If this lookup fails, id is R.id.stars_good_card_code and the throw below names it.
      id = R.id.stars_good_card_code;
      TextView cardCode = rootView.findViewById(id);
      if (cardCode == null) {
        break missingId;
      }

      id = R.id.stars_good_card_code_label;
      TextView cardCodeLabel = rootView.findViewById(id);
      if (cardCodeLabel == null) {
        break missingId;
      }

      // Throws ClassCastException unless the view passed to bind is a FrameLayout, so bind expects
      // the card root.
      return new StarsGoodCardBinding((FrameLayout) rootView, binding_itemStarsGood, cardCode,
          cardCodeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
