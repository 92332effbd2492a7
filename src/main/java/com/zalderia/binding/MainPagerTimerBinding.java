/*
 * Builds a binding for a pager timer layout in two stages. bind finds and null-checks five ids in
 * a fixed order and throws naming the first absent one. The constructor stores those five, then
 * looks up left_click_area and right_click_area itself from the root, outside bind's checked
 * sequence. inflate creates the layout and delegates to bind, and getRoot returns the
 * ConstraintLayout root.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalderia.barslona.R;

/**
 * Holds the pager timer views: two arrows, a progress bar, two texts and the two click areas.
 */
public final class MainPagerTimerBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView arrowLeft;

  @NonNull
  public final AppCompatImageView arrowRight;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView currentSlideText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final View leftClickArea;

  @NonNull
  public final View rightClickArea;

  private MainPagerTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView pagerArrowLeft, @NonNull AppCompatImageView pagerArrowRight,
      @NonNull ProgressBar pagerProgress, @NonNull TextView pagerTextCurrentSlide,
      @NonNull TextView pagerTextEnd) {
    this.rootView = rootView;
    this.arrowLeft = pagerArrowLeft;
    this.arrowRight = pagerArrowRight;
    this.progress = pagerProgress;
    this.currentSlideText = pagerTextCurrentSlide;
    this.endText = pagerTextEnd;
    // These two lookups are not part of bind's checked sequence. They search everything under the
    // root, and whatever findViewById returns is stored as it is.
    this.leftClickArea = rootView.findViewById(R.id.left_click_area);
    this.rightClickArea = rootView.findViewById(R.id.right_click_area);
  }

  @NonNull
  private final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPagerTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps root equal to the inflated timer view, which bind casts to
    // ConstraintLayout; with true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.main_pager_timer_view, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPagerTimerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out to the error below when its view is missing.
    missingId: {
      id = R.id.pager_arrow_left;
      AppCompatImageView pagerArrowLeft = rootView.findViewById(id);
      if (pagerArrowLeft == null) {
        break missingId;
      }

      id = R.id.pager_arrow_right;
      AppCompatImageView pagerArrowRight = rootView.findViewById(id);
      if (pagerArrowRight == null) {
        break missingId;
      }

      id = R.id.pager_progress;
      ProgressBar pagerProgress = rootView.findViewById(id);
      if (pagerProgress == null) {
        break missingId;
      }

      id = R.id.pager_text_current_slide;
      TextView pagerTextCurrentSlide = rootView.findViewById(id);
      if (pagerTextCurrentSlide == null) {
        break missingId;
      }

      id = R.id.pager_text_end;
      TextView pagerTextEnd = rootView.findViewById(id);
      if (pagerTextEnd == null) {
        break missingId;
      }

      // The root cast comes after the five lookups, so a wrong root type gives a
      // ClassCastException, not the missing-view error.
      return new MainPagerTimerBinding((ConstraintLayout) rootView, pagerArrowLeft, pagerArrowRight,
          pagerProgress, pagerTextCurrentSlide, pagerTextEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
