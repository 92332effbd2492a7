/*
 * Gives the gift card screen typed access to its list, shimmer placeholder and save button, all
 * taken from an already inflated ConstraintLayout root. bind checks the three ids in order and
 * either returns the wrapper or throws, naming the first id that is absent.
 */
package com.zalderia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public final class GiftCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView giftCardList;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final MaterialButton saveButton;

  private GiftCardBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView giftCardList,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.giftCardList = giftCardList;
    this.shimmerLayout = shimmerLayout;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The list is looked up first, so when both the list and the button are missing the error
      // names gift_card_rv.
      id = R.id.gift_card_rv;
      RecyclerView giftCardList = rootView.findViewById(id);
      if (giftCardList == null) {
        break missingId;
      }

      id = R.id.gift_card_shimmer;
      ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.save_gift_card_btn;
      MaterialButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout means a layout with another root class fails with
      // ClassCastException after every child was found.
      return new GiftCardBinding((ConstraintLayout) rootView, giftCardList, shimmerLayout,
          saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
