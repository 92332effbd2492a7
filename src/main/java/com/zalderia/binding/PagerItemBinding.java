/*
 * Binds a pager page whose FrameLayout root holds a single ImageViewWithRatio, and fails with the
 * id's resource name when that image is absent.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.zalderia.ui.widgets.ImageViewWithRatio;

public final class PagerItemBinding implements ViewBinding {
  @NonNull
  public final ImageViewWithRatio pagerImage;

  /**
   * The root arrives twice, once as rootView and once as pagerItemRoot, and only the first is
   * stored.
   */
  private PagerItemBinding(@NonNull FrameLayout rootView, @NonNull ImageViewWithRatio pagerImage,
      @NonNull FrameLayout pagerItemRoot) {
    this.rootView = rootView;
    this.pagerImage = pagerImage;
  }

  @NonNull
  private final FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager_item_image;
      ImageViewWithRatio pagerImage = rootView.findViewById(id);
      if (pagerImage == null) {
        break missingId;
      }

      // Both casts are of the same root object, so a root that is not a FrameLayout fails here
      // with a ClassCastException.
      return new PagerItemBinding((FrameLayout) rootView, pagerImage, (FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
