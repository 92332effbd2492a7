/*
 * Binds the stars showcase app bar, whose root is the AppBarLayout itself, to its toolbar, search
 * input, balances card and two BalanceCardItem widgets for bonuses and stars. bind casts the root
 * before any lookup and then checks seven child ids in order. It passes that single cast root to
 * the constructor twice, so rootView and appBar always refer to the same object.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.zalderia.ui.widgets.BalanceCardItem;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class StarsShowcaseToolbarBinding implements ViewBinding {
  /**
   * Written with the fully qualified Material type, which is the same class as the imported
   * AppBarLayout.
   */
  @NonNull
  private final com.google.android.material.appbar.AppBarLayout rootView;

  /**
   * Same instance as rootView; both are set from the one cast in bind.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView balancesCard;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final BalanceCardItem bonusesItem;

  @NonNull
  public final BalanceCardItem starsItem;

  private StarsShowcaseToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialCardView balancesCard, @NonNull FrameLayout bonusesFrame,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Toolbar toolbar,
      @NonNull TextInputEditText searchInput, @NonNull BalanceCardItem bonusesItem,
      @NonNull BalanceCardItem starsItem) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.balancesCard = balancesCard;
    this.toolbar = toolbar;
    this.searchInput = searchInput;
    this.bonusesItem = bonusesItem;
    this.starsItem = starsItem;
  }

  @Override
  @NonNull
  public com.google.android.material.appbar.AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarsShowcaseToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The cast runs before any findViewById, so a root that is not an AppBarLayout throws
      // ClassCastException at once and the missing-id message is never reached.
      com.google.android.material.appbar.AppBarLayout appBar = (com.google.android.material.appbar.AppBarLayout) rootView;

      id = R.id.stars_showcase_balances_widget;
      MaterialCardView balancesCard = rootView.findViewById(id);
      if (balancesCard == null) {
        break missingId;
      }

      id = R.id.stars_showcase_bonuses_frame;
      FrameLayout bonusesFrame = rootView.findViewById(id);
      if (bonusesFrame == null) {
        break missingId;
      }

      id = R.id.stars_showcase_collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.stars_showcase_toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.stars_showcase_toolbar_search;
      TextInputEditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      // Both balance widgets are BalanceCardItem. Bonuses is looked up before stars, so when both
      // are absent the message names stars_showcase_widget_bonuses.
      id = R.id.stars_showcase_widget_bonuses;
      BalanceCardItem bonusesItem = rootView.findViewById(id);
      if (bonusesItem == null) {
        break missingId;
      }

      id = R.id.stars_showcase_widget_stars;
      BalanceCardItem starsItem = rootView.findViewById(id);
      if (starsItem == null) {
        break missingId;
      }

      // No cast is needed here because the root was already cast at the top of the block.
      return new StarsShowcaseToolbarBinding(appBar,
          appBar, balancesCard, bonusesFrame, collapsingToolbar, toolbar, searchInput, bonusesItem,
          starsItem);
    }
    // id is the first absent view in lookup order. For example, if only
    // stars_showcase_widget_stars is missing, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
