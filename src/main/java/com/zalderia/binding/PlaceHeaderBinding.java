/*
 * Binds a place screen header whose root is an AppBarLayout: a collapsing toolbar, a ViewPager
 * with a CircleIndicator, and two toolbars, place_toolbar and place_toolbar_no_image. bind first
 * takes the root itself as the app bar, then finds five children in order and passes everything to
 * the private constructor. The first missing child ends bind with a NullPointerException naming
 * its resource id.
 */
package com.zalderia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.zalderia.barslona.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import me.relex.circleindicator.CircleIndicator;

public final class PlaceHeaderBinding implements ViewBinding {

  @NonNull public final AppBarLayout appBar;

  @NonNull public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull public final CircleIndicator imagesIndicators;

  @NonNull public final Toolbar toolbar;

  @NonNull public final Toolbar toolbarNoImage;

  @NonNull public final ViewPager viewPager;

  /**
   * rootView and appBar receive the same object, so getRoot() and the appBar field refer to one
   * view.
   */
  private PlaceHeaderBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CircleIndicator imagesIndicators,
      @NonNull Toolbar toolbar, @NonNull Toolbar toolbarNoImage, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.imagesIndicators = imagesIndicators;
    this.toolbar = toolbar;
    this.toolbarNoImage = toolbarNoImage;
    this.viewPager = viewPager;
  }

  @NonNull
  private final AppBarLayout rootView;

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when all the children are present, and before any missing-view message.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.place_collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.place_images_indicators;
      CircleIndicator imagesIndicators = rootView.findViewById(id);
      if (imagesIndicators == null) {
        break missingId;
      }

      id = R.id.place_toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Both toolbars are required, so a layout that holds only one of them fails either here or
      // at the previous check.
      id = R.id.place_toolbar_no_image;
      Toolbar toolbarNoImage = rootView.findViewById(id);
      if (toolbarNoImage == null) {
        break missingId;
      }

      id = R.id.place_view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The second cast of rootView repeats the one made for appBar.
      return new PlaceHeaderBinding((AppBarLayout) rootView, appBar, collapsingToolbar,
          imagesIndicators, toolbar, toolbarNoImage, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
