/*
 * Binds the star bonuses hint, a ConstraintLayout with a close icon, arrow image, title and
 * message texts and a middle guideline. The single-argument inflate delegates to the
 * three-argument form with no parent. That form inflates layout_star_bonuses_hint and hands the
 * root to bind, and bind can also be given an existing view. Every path ends in bind, which
 * requires all five ids before building the wrapper.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class StarBonusesHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Guideline middleGuideline;

  /**
   * Parameters follow bind's lookup order. The arrow image and title text must be passed even
   * though only some views are kept as fields.
   */
  private StarBonusesHintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage,
      @NonNull ImageView arrowImage, @NonNull TextView starsHintItemMessageText,
      @NonNull Guideline starsHintItemMiddleGuideline,
      @NonNull TextView starsHintItemTitleText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.messageText = starsHintItemMessageText;
    this.middleGuideline = starsHintItemMiddleGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarBonusesHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container builds layout params from the root's layout_ attributes, so
    // sizing is settled when the caller later adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarBonusesHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the hint's own root; attaching to the
    // parent happens only when requested.
    View root = inflater.inflate(R.layout.layout_star_bonuses_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarBonusesHintBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The close image is checked first and the other ids follow in order, so the first absent id
      // is the one reported.
      id = R.id.stars_hint_close_image;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.stars_hint_item_arrow_image;
      ImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.stars_hint_item_message_text;
      TextView starsHintItemMessageText = rootView.findViewById(id);
      if (starsHintItemMessageText == null) {
        break missingId;
      }

      id = R.id.stars_hint_item_middle_guideline;
      Guideline starsHintItemMiddleGuideline = rootView.findViewById(id);
      if (starsHintItemMiddleGuideline == null) {
        break missingId;
      }

      id = R.id.stars_hint_item_title_text;
      TextView starsHintItemTitleText = rootView.findViewById(id);
      if (starsHintItemTitleText == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; another root class throws ClassCastException
      // after all five children were found.
      return new StarBonusesHintBinding((ConstraintLayout) rootView, closeImage, arrowImage,
          starsHintItemMessageText, starsHintItemMiddleGuideline, starsHintItemTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
