/*
 * Checks that a ConstraintLayout root holds a shimmer container and a placeholder image, and
 * throws with the resource name of the first one missing. Only the root is kept, so the shimmer
 * and image have to be found again through getRoot.
 */
package com.zalderia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class ShimmerPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * mainContentShimmer, rootLayout and placeholderImage are accepted but not stored; rootLayout is
   * the same object as root.
   */
  private ShimmerPlaceholderBinding(@NonNull ConstraintLayout root,
      @NonNull ShimmerFrameLayout mainContentShimmer, @NonNull ConstraintLayout rootLayout,
      @NonNull ShapeableImageView placeholderImage) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerPlaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.main_content_shimmer;
      ShimmerFrameLayout mainContentShimmer = rootView.findViewById(id);
      if (mainContentShimmer == null) {
        break missingId;
      }

      // The cast falls between the lookups. A missing main_content_shimmer is reported by id even
      // when the root type is wrong, but a missing placeholder_image is not, since the
      // ClassCastException here comes first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.placeholder_image;
      ShapeableImageView placeholderImage = rootView.findViewById(id);
      if (placeholderImage == null) {
        break missingId;
      }

      return new ShimmerPlaceholderBinding((ConstraintLayout) rootView, mainContentShimmer,
          rootLayout, placeholderImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
