/*
 * Creates or binds a gift card list item whose root is a MaterialCardView. inflate builds the
 * layout, optionally adds it to the parent, then hands it to bind. bind finds six children by id,
 * reports the first missing one by name, and builds the holder. The cardView field and getRoot
 * both refer to the root view itself, cast from the argument, not to a looked-up child.
 * balanceTitle must be present for bind to succeed, but no field stores it.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.Nullable;

import com.zalderia.barslona.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class GiftCardSelectionItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView bonusesTextView;

  @NonNull
  public final View disableCardLayout;

  /**
   * Same object as rootView, because bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView giftCardBalance;

  @NonNull
  public final ShapeableImageView giftCardImage;

  @NonNull
  public final RelativeLayout selectedGiftCardImageLayout;

  private GiftCardSelectionItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView balanceTitle, @NonNull TextView bonusesTextView,
      @NonNull View disableCardLayout, @NonNull MaterialCardView cardView,
      @NonNull TextView giftCardBalance, @NonNull ShapeableImageView giftCardImage,
      @NonNull RelativeLayout selectedGiftCardImageLayout) {
    this.rootView = rootView;
    this.bonusesTextView = bonusesTextView;
    this.disableCardLayout = disableCardLayout;
    this.cardView = cardView;
    this.giftCardBalance = giftCardBalance;
    this.giftCardImage = giftCardImage;
    this.selectedGiftCardImageLayout = selectedGiftCardImageLayout;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params that match the
    // parent's type while leaving the view unattached. Attaching is then done explicitly below
    // when asked, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.gift_card_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardSelectionItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.balance_title;
      TextView balanceTitle = (TextView) rootView.findViewById(id);
      if (balanceTitle == null) {
        break missingId;
      }

      id = R.id.bonuses_text_view;
      TextView bonusesTextView = (TextView) rootView.findViewById(id);
      if (bonusesTextView == null) {
        break missingId;
      }

      id = R.id.disable_card_layout;
      View disableCardLayout = rootView.findViewById(id);
      if (disableCardLayout == null) {
        break missingId;
      }

      // The root itself serves as cardView, so no lookup or null check is needed. A root that is
      // not a MaterialCardView throws ClassCastException here, before the later children are
      // checked.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.gift_card_balance;
      TextView giftCardBalance = (TextView) rootView.findViewById(id);
      if (giftCardBalance == null) {
        break missingId;
      }

      id = R.id.gift_card_image;
      ShapeableImageView giftCardImage = (ShapeableImageView) rootView.findViewById(id);
      if (giftCardImage == null) {
        break missingId;
      }

      id = R.id.selected_gift_card_image_layout;
      RelativeLayout selectedGiftCardImageLayout = (RelativeLayout) rootView.findViewById(id);
      if (selectedGiftCardImageLayout == null) {
        break missingId;
      }

      // balanceTitle is passed in, but the constructor keeps no reference to it.
      return new GiftCardSelectionItemBinding((MaterialCardView) rootView, balanceTitle,
          bonusesTextView, disableCardLayout, cardView, giftCardBalance, giftCardImage,
          selectedGiftCardImageLayout);
    }
    // getResourceName gives the package:type/entry name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
