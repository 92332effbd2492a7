/*
 * Binds a header whose root is an AppBarLayout and which holds a collapsing toolbar, an image and
 * a toolbar. bind uses the root itself as the app bar, then finds the three children in order and
 * throws a NullPointerException naming the first missing id.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.Toolbar;

import com.zalderia.barslona.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class StarsGoodHeaderBinding implements ViewBinding {

  @NonNull public final AppBarLayout appBar;

  @NonNull public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull public final ImageView image;

  @NonNull public final Toolbar toolbar;

  /**
   * rootView and appBar receive the same object.
   */
  private StarsGoodHeaderBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView image,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.image = image;
    this.toolbar = toolbar;
  }

  @NonNull
  private final AppBarLayout rootView;

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarsGoodHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails with ClassCastException before any
      // child lookup.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.stars_good_collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.stars_good_image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.stars_good_toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Repeats the cast done for appBar, so both of the first two arguments are the same view.
      return new StarsGoodHeaderBinding((AppBarLayout) rootView, appBar, collapsingToolbar, image,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
