/*
 * Binds a screen layout rooted at a CoordinatorLayout. bind checks six child views in a fixed
 * order, throws a NullPointerException naming the first one absent, and otherwise builds an
 * instance. Only the card container and the recycler are public fields; everything else is reached
 * through getRoot.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;

public final class CardCreateCodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled from the view with ID card_container, which the constructor receives under the
   * parameter name cardContainerContainer.
   */
  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final RecyclerView recycler;

  private CardCreateCodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton getCodeButton, @NonNull FrameLayout cardContainerContainer,
      @NonNull RecyclerView recycler, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView phoneNumberText) {
    this.rootView = rootView;
    this.cardContainer = cardContainerContainer;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCreateCodeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID tried last, so a break from any check below reports exactly that view, not
    // a later or earlier one.
    missingId: {
      id = R.id.authCreateCardGetCodeButton;
      MaterialButton getCodeButton = rootView.findViewById(R.id.authCreateCardGetCodeButton);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.card_container;
      FrameLayout cardContainerContainer = rootView.findViewById(R.id.card_container);
      if (cardContainerContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(R.id.title1);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = rootView.findViewById(R.id.title2);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView phoneNumberText = rootView.findViewById(R.id.tv_phone_number);
      if (phoneNumberText == null) {
        break missingId;
      }

      // The root cast comes only after all six lookups succeed, so a missing child is reported
      // before a wrong root type can raise ClassCastException.
      return new CardCreateCodeBinding((CoordinatorLayout) rootView, getCodeButton,
          cardContainerContainer, recycler, title1, title2, phoneNumberText);
    }
    // For example, a layout without title2 fails here with "Missing required view with ID:
    // <package>:id/title2" after the first four lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
