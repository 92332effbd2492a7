/*
 * Holds typed references to the views of one gift card item under a ConstraintLayout root. inflate
 * builds the item_gift_card_widget layout and hands its root to bind. bind checks each required id
 * in turn and throws with the resource name of the first one findViewById cannot find. bind passes
 * every found view to the private constructor, which keeps all but cardBalanceTitle and the root
 * alias as public fields.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class GiftCardWidgetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView bonuses;

  @NonNull
  public final TextView cardAvailableBalance;

  /**
   * The view found under cardBalance must be an AppCompatTextView or a subclass of it, or bind
   * fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AppCompatTextView cardBalance;

  @NonNull
  public final ImageView cardPicture;

  @NonNull
  public final TextView cardTodayInfo;

  @NonNull
  public final TextView cardUserNumber;

  @NonNull
  public final ShapeableImageView imageAlphaLayer;

  @NonNull
  public final ImageView scannerPicture;

  @NonNull
  public final TextView title;

  /**
   * cardBalanceTitle and rootLayout are accepted but not kept; rootLayout is the same object as
   * rootView.
   */
  private GiftCardWidgetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull TextView bonuses,
      @NonNull TextView cardAvailableBalance, @NonNull AppCompatTextView cardBalance,
      @NonNull TextView cardBalanceTitle, @NonNull ImageView cardPicture,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView cardTodayInfo,
      @NonNull TextView cardUserNumber, @NonNull ShapeableImageView imageAlphaLayer,
      @NonNull ImageView scannerPicture, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bonuses = bonuses;
    this.cardAvailableBalance = cardAvailableBalance;
    this.cardBalance = cardBalance;
    this.cardPicture = cardPicture;
    this.cardTodayInfo = cardTodayInfo;
    this.cardUserNumber = cardUserNumber;
    this.imageAlphaLayer = imageAlphaLayer;
    this.scannerPicture = scannerPicture;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation always passes false for attaching and adds the view itself afterwards, but still
   * passes parent, so the inflater can build layout params from it. When attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static GiftCardWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_card_widget, parent, false);
    // Attaching happens before bind. If bind then throws, the view stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is fixed: backgroundImage through cardPicture first, then the root cast, then
   * the remaining ids. The first missing id in that order is the one named in the exception.
   */
  @NonNull
  public static GiftCardWidgetItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bonuses;
      TextView bonuses = rootView.findViewById(id);
      if (bonuses == null) {
        break missingId;
      }

      id = R.id.cardAvailableBalance;
      TextView cardAvailableBalance = rootView.findViewById(id);
      if (cardAvailableBalance == null) {
        break missingId;
      }

      id = R.id.cardBalance;
      AppCompatTextView cardBalance = rootView.findViewById(id);
      if (cardBalance == null) {
        break missingId;
      }

      id = R.id.cardBalanceTitle;
      TextView cardBalanceTitle = rootView.findViewById(id);
      if (cardBalanceTitle == null) {
        break missingId;
      }

      id = R.id.cardPicture;
      ImageView cardPicture = rootView.findViewById(id);
      if (cardPicture == null) {
        break missingId;
      }

      // This cast sits between lookups. With a root that is not a ConstraintLayout, a missing
      // cardPicture is still reported by id, but a missing cardTodayInfo is not, because the
      // ClassCastException here comes first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.cardTodayInfo;
      TextView cardTodayInfo = rootView.findViewById(id);
      if (cardTodayInfo == null) {
        break missingId;
      }

      id = R.id.cardUserNumber;
      TextView cardUserNumber = rootView.findViewById(id);
      if (cardUserNumber == null) {
        break missingId;
      }

      id = R.id.image_alpha_layer;
      ShapeableImageView imageAlphaLayer = rootView.findViewById(id);
      if (imageAlphaLayer == null) {
        break missingId;
      }

      id = R.id.scannerPicture;
      ImageView scannerPicture = rootView.findViewById(id);
      if (scannerPicture == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new GiftCardWidgetItemBinding((ConstraintLayout) rootView, backgroundImage, bonuses,
          cardAvailableBalance, cardBalance, cardBalanceTitle, cardPicture, rootLayout,
          cardTodayInfo, cardUserNumber, imageAlphaLayer, scannerPicture, title);
    }
    // getResourceName maps the id back to its package:type/entry name for the message, for example
    // one ending in id/cardTodayInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
