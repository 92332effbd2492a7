/*
 * Binds an onboarding page layout rooted at a ConstraintLayout, either by inflating
 * form_okhta_onboarding or by wrapping an existing root. bind requires a guideline, the page
 * image, and the title and main text views. It throws a NullPointerException naming the first one
 * absent; on success it exposes the image and both texts as fields.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class OnboardingPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView pageImage;

  @NonNull
  public final AppCompatTextView mainText;

  @NonNull
  public final AppCompatTextView titleText;

  private OnboardingPageBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ConstraintLayout rootConstraint, @NonNull ShapeableImageView pageImage,
      @NonNull AppCompatTextView mainText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.pageImage = pageImage;
    this.mainText = mainText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the page's own root rather than parent; parent only provides
    // layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.form_okhta_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so whichever check breaks out determines the resource name in
    // the thrown message.
    missingId: {
      id = R.id.image_guideline;
      Guideline guideline = rootView.findViewById(R.id.image_guideline);
      if (guideline == null) {
        break missingId;
      }

      // The root cast happens while id still names image_guideline. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, before the image and text
      // lookups run.
      ConstraintLayout rootConstraint = (ConstraintLayout) rootView;

      id = R.id.page_image;
      ShapeableImageView pageImage = rootView.findViewById(R.id.page_image);
      if (pageImage == null) {
        break missingId;
      }

      id = R.id.page_main_text;
      AppCompatTextView mainText = rootView.findViewById(R.id.page_main_text);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.page_title_text;
      AppCompatTextView titleText = rootView.findViewById(R.id.page_title_text);
      if (titleText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the already cast rootConstraint;
      // both refer to the same view.
      return new OnboardingPageBinding((ConstraintLayout) rootView, guideline, rootConstraint,
          pageImage, mainText, titleText);
    }
    // For example, a page layout without page_title_text fails with "Missing required view with
    // ID: <package>:id/page_title_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
