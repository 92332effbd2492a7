/*
 * Binds the stars card widget layout, whose root is a FrameLayout, to typed fields for its card
 * image, star counters, action texts, scanner button and two ConstraintLayout containers, a full
 * form and a hidden form. inflate creates the view from R.layout.layout_stars_card_widget and
 * hands it to bind. bind finds twenty-two child ids in a fixed order and builds the binding only
 * when every one is found. A missing id ends in a NullPointerException naming it. Once bound,
 * getRoot returns the FrameLayout and the final fields keep pointing at the same views.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutStarsCardWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView cardBackgroundImage;

  @NonNull
  public final ImageView imageStarInfo;

  @NonNull
  public final TextView starsCardActionCatalog;

  @NonNull
  public final TextView starsCardActionGoods;

  @NonNull
  public final TextView starsCardGoodsCount;

  @NonNull
  public final MaterialButton starsCardScannerButton;

  @NonNull
  public final TextView starsCountNumber;

  @NonNull
  public final ShimmerFrameLayout starsCountShimmer;

  @NonNull
  public final TextView starsCountText;

  @NonNull
  public final TextView starsWidgetCountHiddenForm;

  @NonNull
  public final ShimmerFrameLayout starsWidgetCountShimmer;

  /**
   * Both the full form and the hidden form must exist in the layout at the same time, since bind
   * fails if either id is missing. Nothing in this class decides which one is shown.
   */
  @NonNull
  public final ConstraintLayout starsWidgetFullForm;

  @NonNull
  public final ConstraintLayout starsWidgetHiddenForm;

  /**
   * Private, so the only way to get an instance is through bind, which passes the views in its own
   * lookup order after checking each for null.
   */
  private LayoutStarsCardWidgetBinding(@NonNull FrameLayout rootView, @NonNull View actionDivider,
      @NonNull ShapeableImageView cardBackgroundImage, @NonNull ImageView imageStar,
      @NonNull ImageView imageStarInfo, @NonNull TextView starsCardActionCatalog,
      @NonNull TextView starsCardActionGoods, @NonNull TextView starsCardGoodsCount,
      @NonNull MaterialButton starsCardScannerButton, @NonNull TextView starsCardScannerText,
      @NonNull TextView starsCountNumber, @NonNull ShimmerFrameLayout starsCountShimmer,
      @NonNull TextView starsCountText, @NonNull TextView starsWidgetCountHiddenForm,
      @NonNull ShimmerFrameLayout starsWidgetCountShimmer,
      @NonNull ConstraintLayout starsWidgetFullForm, @NonNull Guideline starsWidgetGuidelineActionH,
      @NonNull Guideline starsWidgetGuidelineHalfV, @NonNull Guideline starsWidgetGuidelineIconH,
      @NonNull Guideline starsWidgetGuidelineIconV,
      @NonNull ConstraintLayout starsWidgetHiddenForm,
      @NonNull TextView starsWidgetTitleHiddenForm, @NonNull View widgetDivider) {
    this.rootView = rootView;
    this.cardBackgroundImage = cardBackgroundImage;
    this.imageStarInfo = imageStarInfo;
    this.starsCardActionCatalog = starsCardActionCatalog;
    this.starsCardActionGoods = starsCardActionGoods;
    this.starsCardGoodsCount = starsCardGoodsCount;
    this.starsCardScannerButton = starsCardScannerButton;
    this.starsCountNumber = starsCountNumber;
    this.starsCountShimmer = starsCountShimmer;
    this.starsCountText = starsCountText;
    this.starsWidgetCountHiddenForm = starsWidgetCountHiddenForm;
    this.starsWidgetCountShimmer = starsWidgetCountShimmer;
    this.starsWidgetFullForm = starsWidgetFullForm;
    this.starsWidgetHiddenForm = starsWidgetHiddenForm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Each step writes the id about to be searched into id, and a null result breaks out of the
   * labeled block with id unchanged. The failure message therefore names exactly the first missing
   * view. For example, if stars_count_shimmer and widget_divider are both absent, only
   * stars_count_shimmer is reported because it is checked earlier. Each generic findViewById
   * result is cast on assignment, so a view of the wrong class under a required id throws
   * ClassCastException instead.
   */
  @NonNull
  public static LayoutStarsCardWidgetBinding bind(@NonNull View rootView) {
    int id;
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

      // image_star, stars_card_scanner_text, the four guidelines, stars_widget_title_hidden_form
      // and both dividers are required even though no field holds them. Deleting or renaming any
      // of them in the layout XML makes bind throw.
      id = R.id.image_star;
      ImageView imageStar = rootView.findViewById(id);
      if (imageStar == null) {
        break missingId;
      }

      id = R.id.image_star_info;
      ImageView imageStarInfo = rootView.findViewById(id);
      if (imageStarInfo == null) {
        break missingId;
      }

      id = R.id.stars_card_action_catalog;
      TextView starsCardActionCatalog = rootView.findViewById(id);
      if (starsCardActionCatalog == null) {
        break missingId;
      }

      id = R.id.stars_card_action_goods;
      TextView starsCardActionGoods = rootView.findViewById(id);
      if (starsCardActionGoods == null) {
        break missingId;
      }

      id = R.id.stars_card_goods_count;
      TextView starsCardGoodsCount = rootView.findViewById(id);
      if (starsCardGoodsCount == null) {
        break missingId;
      }

      id = R.id.stars_card_scanner_button;
      MaterialButton starsCardScannerButton = rootView.findViewById(id);
      if (starsCardScannerButton == null) {
        break missingId;
      }

      id = R.id.stars_card_scanner_text;
      TextView starsCardScannerText = rootView.findViewById(id);
      if (starsCardScannerText == null) {
        break missingId;
      }

      id = R.id.stars_count_number;
      TextView starsCountNumber = rootView.findViewById(id);
      if (starsCountNumber == null) {
        break missingId;
      }

      id = R.id.stars_count_shimmer;
      ShimmerFrameLayout starsCountShimmer = rootView.findViewById(id);
      if (starsCountShimmer == null) {
        break missingId;
      }

      id = R.id.stars_count_text;
      TextView starsCountText = rootView.findViewById(id);
      if (starsCountText == null) {
        break missingId;
      }

      id = R.id.stars_widget_count_hidden_form;
      TextView starsWidgetCountHiddenForm = rootView.findViewById(id);
      if (starsWidgetCountHiddenForm == null) {
        break missingId;
      }

      id = R.id.stars_widget_count_shimmer;
      ShimmerFrameLayout starsWidgetCountShimmer = rootView.findViewById(id);
      if (starsWidgetCountShimmer == null) {
        break missingId;
      }

      id = R.id.stars_widget_full_form;
      ConstraintLayout starsWidgetFullForm = rootView.findViewById(id);
      if (starsWidgetFullForm == null) {
        break missingId;
      }

      // The four Guideline lookups must find Guideline views, or the implicit cast fails. They are
      // anchors for constraints, but bind treats them like any other required child.
      id = R.id.stars_widget_guideline_action_h;
      Guideline starsWidgetGuidelineActionH = rootView.findViewById(id);
      if (starsWidgetGuidelineActionH == null) {
        break missingId;
      }

      id = R.id.stars_widget_guideline_half_v;
      Guideline starsWidgetGuidelineHalfV = rootView.findViewById(id);
      if (starsWidgetGuidelineHalfV == null) {
        break missingId;
      }

      id = R.id.stars_widget_guideline_icon_h;
      Guideline starsWidgetGuidelineIconH = rootView.findViewById(id);
      if (starsWidgetGuidelineIconH == null) {
        break missingId;
      }

      id = R.id.stars_widget_guideline_icon_v;
      Guideline starsWidgetGuidelineIconV = rootView.findViewById(id);
      if (starsWidgetGuidelineIconV == null) {
        break missingId;
      }

      id = R.id.stars_widget_hidden_form;
      ConstraintLayout starsWidgetHiddenForm = rootView.findViewById(id);
      if (starsWidgetHiddenForm == null) {
        break missingId;
      }

      id = R.id.stars_widget_title_hidden_form;
      TextView starsWidgetTitleHiddenForm = rootView.findViewById(id);
      if (starsWidgetTitleHiddenForm == null) {
        break missingId;
      }

      id = R.id.widget_divider;
      View widgetDivider = rootView.findViewById(id);
      if (widgetDivider == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all twenty-two lookups succeed, so a wrong root
      // type is detected last, with a ClassCastException.
      return new LayoutStarsCardWidgetBinding((FrameLayout) rootView, actionDivider,
          cardBackgroundImage, imageStar, imageStarInfo, starsCardActionCatalog,
          starsCardActionGoods, starsCardGoodsCount, starsCardScannerButton, starsCardScannerText,
          starsCountNumber, starsCountShimmer, starsCountText, starsWidgetCountHiddenForm,
          starsWidgetCountShimmer, starsWidgetFullForm, starsWidgetGuidelineActionH,
          starsWidgetGuidelineHalfV, starsWidgetGuidelineIconH, starsWidgetGuidelineIconV,
          starsWidgetHiddenForm, starsWidgetTitleHiddenForm, widgetDivider);
    }
    // getResourceName turns the numeric id into its package-qualified name, such as one ending in
    // id/stars_count_shimmer, so the message can be matched to the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The view is inflated without attaching and then added manually, so the inflater can still
   * build layout params from parent while the layout root is returned for bind. Because addView
   * runs before bind, a failed bind leaves the new view attached to parent.
   */
  @NonNull
  public static LayoutStarsCardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_stars_card_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
