/*
 * Binds a news article header whose root is an AppBarLayout: a collapsing toolbar, two toolbars
 * with ids separatenews_toolbar and separatenews_toolbar_noimage, and a picture shown through
 * ImageViewWithRatio. bind takes the root itself as the app bar, then finds four children in
 * order. The first child it cannot find ends bind with a NullPointerException naming that id.
 */
package com.zalderia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.Toolbar;

import com.zalderia.barslona.R;
import com.zalderia.ui.widgets.ImageViewWithRatio;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class SeparateNewsHeaderBinding implements ViewBinding {

  @NonNull public final AppBarLayout appBar;

  @NonNull public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull public final ImageViewWithRatio picture;

  @NonNull public final Toolbar toolbar;

  @NonNull public final Toolbar toolbarNoImage;

  /**
   * rootView and appBar receive the same object, so getRoot() and appBar refer to one view.
   */
  private SeparateNewsHeaderBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Toolbar toolbar,
      @NonNull Toolbar toolbarNoImage, @NonNull ImageViewWithRatio picture) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.picture = picture;
    this.toolbar = toolbar;
    this.toolbarNoImage = toolbarNoImage;
  }

  @NonNull
  private final AppBarLayout rootView;

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeparateNewsHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing-view check.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.separate_news_collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.separatenews_toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.separatenews_toolbar_noimage;
      Toolbar toolbarNoImage = rootView.findViewById(id);
      if (toolbarNoImage == null) {
        break missingId;
      }

      // findViewById returns a generic type, so assigning the result to ImageViewWithRatio casts
      // it, and a view of another type with this id throws ClassCastException.
      id = R.id.separatenews_toolbar_pic;
      ImageViewWithRatio picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      return new SeparateNewsHeaderBinding((AppBarLayout) rootView, appBar, collapsingToolbar,
          toolbar, toolbarNoImage, picture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
