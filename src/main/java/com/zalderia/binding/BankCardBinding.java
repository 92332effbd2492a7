/*
 * Wraps a bank-card layout whose root is a ConstraintLayout. bind takes an already inflated root
 * and looks up five required child views by ID. If any is missing it throws with that view's
 * resource name; otherwise it builds an instance that keeps only the root, which getRoot returns.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class BankCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BankCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bankCardButtonChange,
      @NonNull RoundedImageView bankCardImageIcon, @NonNull ImageView bankCardTextLimit,
      @NonNull ImageView bankCardTextNumber, @NonNull ConstraintLayout rootConstraint,
      @NonNull ShimmerFrameLayout contentShimmer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps out of this labeled block to one shared error path. id is set just
    // before each lookup, so the message names the view that was missing.
    missingId: {
      id = R.id.bank_card_button_change;
      ImageView bankCardButtonChange = rootView.findViewById(R.id.bank_card_button_change);
      if (bankCardButtonChange == null) {
        break missingId;
      }

      id = R.id.bank_card_image_icon;
      RoundedImageView bankCardImageIcon = rootView.findViewById(R.id.bank_card_image_icon);
      if (bankCardImageIcon == null) {
        break missingId;
      }

      id = R.id.bank_card_text_limit;
      ImageView bankCardTextLimit = rootView.findViewById(R.id.bank_card_text_limit);
      if (bankCardTextLimit == null) {
        break missingId;
      }

      id = R.id.bank_card_text_number;
      ImageView bankCardTextNumber = rootView.findViewById(R.id.bank_card_text_number);
      if (bankCardTextNumber == null) {
        break missingId;
      }

      // Casting the root needs no lookup, so id is not updated here. A root of another type throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout rootConstraint = (ConstraintLayout) rootView;

      id = R.id.main_screen_content_shimmer;
      ShimmerFrameLayout contentShimmer = rootView.findViewById(R.id.main_screen_content_shimmer);
      if (contentShimmer == null) {
        break missingId;
      }

      return new BankCardBinding((ConstraintLayout) rootView, bankCardButtonChange,
          bankCardImageIcon, bankCardTextLimit, bankCardTextNumber, rootConstraint, contentShimmer);
    }
    // getResourceName gives the package:type/entry form, so a missing shimmer yields "Missing
    // required view with ID: <package>:id/main_screen_content_shimmer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
