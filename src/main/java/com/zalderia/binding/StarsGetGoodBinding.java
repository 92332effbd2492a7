/*
 * Binds a stars screen rooted at a ConstraintLayout, combining direct child views with a nested
 * binding. bind looks up each required view in order and throws a NullPointerException naming the
 * first one missing. The view at stars_get_good_card is handed to StarsGoodCardBinding.bind, and
 * the result is stored as starsCard. The back button, its frame, the can't-get button and the
 * how-to-get text are exposed as fields.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;

public final class StarsGetGoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView starsBack;

  @NonNull
  public final FrameLayout starsBackLayout;

  @NonNull
  public final MaterialButton starsCantGet;

  /**
   * Holds the nested card binding built during bind rather than the card view itself.
   */
  @NonNull
  public final StarsGoodCardBinding starsCard;

  @NonNull
  public final TextView starsHowToGet;

  private StarsGetGoodBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView starsBack,
      @NonNull FrameLayout starsBackLayout, @NonNull MaterialButton starsCantGet,
      @NonNull StarsGoodCardBinding starsCard, @NonNull TextView starsHowToGet,
      @NonNull ConstraintLayout starsRoot) {
    this.rootView = rootView;
    this.starsBack = starsBack;
    this.starsBackLayout = starsBackLayout;
    this.starsCantGet = starsCantGet;
    this.starsCard = starsCard;
    this.starsHowToGet = starsHowToGet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarsGetGoodBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the view that was not found. The nested
    // bind call below is outside this id tracking.
    missingId: {
      id = R.id.stars_get_good_back;
      ImageView starsBack = rootView.findViewById(R.id.stars_get_good_back);
      if (starsBack == null) {
        break missingId;
      }

      id = R.id.stars_get_good_back_layout;
      FrameLayout starsBackLayout = rootView.findViewById(R.id.stars_get_good_back_layout);
      if (starsBackLayout == null) {
        break missingId;
      }

      id = R.id.stars_get_good_cant_get;
      MaterialButton starsCantGet = rootView.findViewById(R.id.stars_get_good_cant_get);
      if (starsCantGet == null) {
        break missingId;
      }

      id = R.id.stars_get_good_card;
      // Found as a plain View because StarsGoodCardBinding, not this class, decides which children
      // the card must have.
      View starsCard = rootView.findViewById(R.id.stars_get_good_card);
      if (starsCard == null) {
        break missingId;
      }
      // The nested bind runs before the how-to-get lookup. If it throws, its exception leaves this
      // method as is and the later lookups never run.
      StarsGoodCardBinding binding_starsCard = StarsGoodCardBinding.bind(starsCard);

      id = R.id.stars_get_good_how_to_get;
      TextView starsHowToGet = rootView.findViewById(R.id.stars_get_good_how_to_get);
      if (starsHowToGet == null) {
        break missingId;
      }

      // The root is cast without a lookup, so id still names the how-to-get text. A root of
      // another type raises ClassCastException here.
      ConstraintLayout starsRoot = (ConstraintLayout) rootView;

      return new StarsGetGoodBinding((ConstraintLayout) rootView, starsBack, starsBackLayout,
          starsCantGet, binding_starsCard, starsHowToGet, starsRoot);
    }
    // A missing stars_get_good_back, the first check, yields "Missing required view with ID:
    // <package>:id/stars_get_good_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
