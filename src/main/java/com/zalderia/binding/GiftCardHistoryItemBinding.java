/*
 * Binds one gift-card history row, whose root is a ConstraintLayout, exposing its date text, image
 * and phone text. Besides bind, which works on an existing view, it offers inflate, which inflates
 * the row layout and then runs bind on the result, so a row can be created and bound in one call.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class GiftCardHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView giftCardDate;

  @NonNull
  public final ImageView giftCardImage;

  @NonNull
  public final TextView giftCardPhone;

  private GiftCardHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView giftCardDate, @NonNull ImageView giftCardImage,
      @NonNull TextView giftCardPhone, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.giftCardDate = giftCardDate;
    this.giftCardImage = giftCardImage;
    this.giftCardPhone = giftCardPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.history_gift_card_date;
      TextView giftCardDate = (TextView) rootView.findViewById(id);
      if (giftCardDate == null) {
        break missingId;
      }

      id = R.id.history_gift_card_image;
      ImageView giftCardImage = (ImageView) rootView.findViewById(id);
      if (giftCardImage == null) {
        break missingId;
      }

      id = R.id.history_gift_card_phone;
      TextView giftCardPhone = (TextView) rootView.findViewById(id);
      if (giftCardPhone == null) {
        break missingId;
      }

      // The root is cast directly without a lookup, so this step cannot trigger the missing-view
      // path. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The cast root is passed both as rootView and as rootLayout, so the two refer to the same
      // object.
      return new GiftCardHistoryItemBinding((ConstraintLayout) rootView, giftCardDate, giftCardImage,
          giftCardPhone, rootLayout);
    }
    // Reached only by a break, with id set to the date, image or phone lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Preconditions: parent may be null only when attachToParent is false. The returned binding's
   * getRoot() is always the new row and never parent.
   */
  @NonNull
  public static GiftCardHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row's own root rather than parent. bind needs that
    // row root, both for its child lookups and for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.gift_card_history_item, parent, false);
    // When attaching is requested, addView is called on parent, so a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
