/*
 * Gives typed access to a card widget item under a ConstraintLayout root: a background image with
 * an alpha layer, texts for balance, available balance, bonuses, today info, user number and
 * title, a card picture and a scanner picture. inflate builds the item_card_widget layout and then
 * calls bind. bind checks ten child ids in order and passes them to the private constructor,
 * together with the root itself, which it takes by a cast rather than a lookup. On the first
 * missing id, bind throws a NullPointerException carrying that id's resource name and returns
 * nothing.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalderia.barslona.R;

public final class ItemCardWidgetBinding implements ViewBinding {

  @NonNull public final ImageView backgroundImage;

  @NonNull public final AppCompatImageView backgroundImageAlphaLayer;

  @NonNull public final TextView bonuses;

  @NonNull public final TextView cardAvailableBalance;

  @NonNull public final AppCompatTextView cardBalance;

  @NonNull public final ImageView cardPicture;

  @NonNull public final TextView cardTodayInfo;

  @NonNull public final TextView cardUserNumber;

  @NonNull public final ImageView scannerPicture;

  @NonNull public final TextView title;

  /**
   * root is the same object as rootView and is not stored a second time.
   */
  private ItemCardWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull AppCompatImageView backgroundImageAlphaLayer,
      @NonNull TextView bonuses, @NonNull TextView cardAvailableBalance,
      @NonNull AppCompatTextView cardBalance, @NonNull ImageView cardPicture,
      @NonNull ConstraintLayout root, @NonNull TextView cardTodayInfo,
      @NonNull TextView cardUserNumber, @NonNull ImageView scannerPicture,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.backgroundImageAlphaLayer = backgroundImageAlphaLayer;
    this.bonuses = bonuses;
    this.cardAvailableBalance = cardAvailableBalance;
    this.cardBalance = cardBalance;
    this.cardPicture = cardPicture;
    this.cardTodayInfo = cardTodayInfo;
    this.cardUserNumber = cardUserNumber;
    this.scannerPicture = scannerPicture;
    this.title = title;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false, so a non-null parent only supplies layout params, and the
   * attach is done afterwards by addView. parent must be non-null when attachToParent is true,
   * because addView is called on it.
   */
  @NonNull
  public static ItemCardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any of the ten ids missing from the inflated layout makes this throw, and if attach was
    // requested the view has already been added to parent by then.
    return ItemCardWidgetBinding.bind(root);
  }

  @NonNull
  public static ItemCardWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.backgroundImageAlphaLayer;
      AppCompatImageView backgroundImageAlphaLayer = rootView.findViewById(id);
      if (backgroundImageAlphaLayer == null) {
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

      id = R.id.cardPicture;
      ImageView cardPicture = rootView.findViewById(id);
      if (cardPicture == null) {
        break missingId;
      }

      // This cast runs partway through the checks. If the root is not a ConstraintLayout but the
      // first six children exist, ClassCastException is thrown before cardTodayInfo is checked; if
      // any of those six is missing, the missing-view error comes first.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      // Casts rootView again and passes it both as the root and as root, so both refer to one
      // view.
      return new ItemCardWidgetBinding((ConstraintLayout) rootView, backgroundImage,
          backgroundImageAlphaLayer, bonuses, cardAvailableBalance, cardBalance, cardPicture, root,
          cardTodayInfo, cardUserNumber, scannerPicture, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
