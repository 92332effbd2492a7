/*
 * Binds the stars card banner layout, whose root is a frame layout, to the five views callers work
 * with: the background image, a full and a hidden constraint-layout form, the auth button and the
 * catalog action. inflate creates the layout from its resource and passes the root to bind. bind
 * requires thirteen ids, including dividers, guidelines, the banner image and texts, before it
 * builds the binding, and throws for the first one absent.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class StarsCardBannerBinding implements ViewBinding {
  @NonNull
  public final ShapeableImageView cardBackgroundImage;

  @NonNull
  public final ConstraintLayout fullForm;

  @NonNull
  public final ConstraintLayout hiddenForm;

  @NonNull
  public final MaterialButton authButton;

  @NonNull
  public final TextView catalogAction;

  private StarsCardBannerBinding(@NonNull FrameLayout rootView, @NonNull View actionDivider,
      @NonNull ShapeableImageView cardBackgroundImage, @NonNull ConstraintLayout fullForm,
      @NonNull Guideline guidelineActionH, @NonNull Guideline guidelineHalfV,
      @NonNull Guideline guidelineIconH, @NonNull ConstraintLayout hiddenForm,
      @NonNull ImageView starsBannerImage, @NonNull AppCompatTextView starsBannerText,
      @NonNull TextView titleHiddenForm, @NonNull MaterialButton authButton,
      @NonNull TextView catalogAction, @NonNull View widgetDivider) {
    this.rootView = rootView;
    this.cardBackgroundImage = cardBackgroundImage;
    this.fullForm = fullForm;
    this.hiddenForm = hiddenForm;
    this.authButton = authButton;
    this.catalogAction = catalogAction;
  }

  @NonNull
  private final FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarsCardBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding to parent by hand only when asked, makes the
    // binding wrap the inflated banner rather than parent. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_stars_card_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarsCardBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each of the thirteen lookups must succeed, the guidelines and dividers included, so removing
    // any of them from the layout makes bind throw. Lookups run in the listed order and the first
    // failure ends the block.
    missingId: {
      id = R.id.action_divider;
      View actionDivider = rootView.findViewById(id);
      if (actionDivider == null) {
        break missingId;
      }

      id = R.id.card_background_image;
      ShapeableImageView cardBackgroundImage = rootView.findViewById(id);
      if (cardBackgroundImage == null) {
        break missingId;
      }

      id = R.id.stars_banner_full_form;
      ConstraintLayout fullForm = rootView.findViewById(id);
      if (fullForm == null) {
        break missingId;
      }

      // Guidelines are looked up like any other view, so each guideline id must belong to a
      // Guideline in the layout, or the assignment fails with a class cast error.
      id = R.id.stars_banner_guideline_action_h;
      Guideline guidelineActionH = rootView.findViewById(id);
      if (guidelineActionH == null) {
        break missingId;
      }

      id = R.id.stars_banner_guideline_half_v;
      Guideline guidelineHalfV = rootView.findViewById(id);
      if (guidelineHalfV == null) {
        break missingId;
      }

      id = R.id.stars_banner_guideline_icon_h;
      Guideline guidelineIconH = rootView.findViewById(id);
      if (guidelineIconH == null) {
        break missingId;
      }

      id = R.id.stars_banner_hidden_form;
      ConstraintLayout hiddenForm = rootView.findViewById(id);
      if (hiddenForm == null) {
        break missingId;
      }

      id = R.id.stars_banner_image;
      ImageView starsBannerImage = rootView.findViewById(id);
      if (starsBannerImage == null) {
        break missingId;
      }

      id = R.id.stars_banner_text;
      AppCompatTextView starsBannerText = rootView.findViewById(id);
      if (starsBannerText == null) {
        break missingId;
      }

      id = R.id.stars_banner_title_hidden_form;
      TextView titleHiddenForm = rootView.findViewById(id);
      if (titleHiddenForm == null) {
        break missingId;
      }

      id = R.id.stars_card_banner_action_auth;
      MaterialButton authButton = rootView.findViewById(id);
      if (authButton == null) {
        break missingId;
      }

      id = R.id.stars_card_banner_action_catalog;
      TextView catalogAction = rootView.findViewById(id);
      if (catalogAction == null) {
        break missingId;
      }

      id = R.id.widget_divider;
      View widgetDivider = rootView.findViewById(id);
      if (widgetDivider == null) {
        break missingId;
      }

      // The cast requires the banner root to be a FrameLayout; getRoot then returns that same
      // frame.
      return new StarsCardBannerBinding((FrameLayout) rootView, actionDivider, cardBackgroundImage,
          fullForm, guidelineActionH, guidelineHalfV, guidelineIconH, hiddenForm, starsBannerImage,
          starsBannerText, titleHiddenForm, authButton, catalogAction, widgetDivider);
    }
    // id still holds the id whose lookup returned null, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
