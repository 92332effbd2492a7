/*
 * Binds a special offer screen whose root is a CoordinatorLayout. It covers title, description,
 * details and error-date texts, a logo, close and share images, an activation switch with its
 * container and info text, a loader, two plain views and an offer bottom sheet. bind checks
 * seventeen ids in a fixed order and throws with the first missing id's name. Along the way it
 * binds the bottom sheet view through SpecialConditionsBinding, and it uses the root itself as the
 * root layout instead of looking it up. specialInfo and specialShadowChangeActivation must exist
 * but are not stored.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zalderia.barslona.R;
import com.zalderia.ui.widgets.SegmentedLoader;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.loopeer.shadow.ShadowView;

public final class SpecialOfferBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout specialChangeActivation;

  @NonNull
  public final TextView activationInfoText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final View enabledView;

  @NonNull
  public final TextView errorDateText;

  @NonNull
  public final SegmentedLoader loader;

  @NonNull
  public final ShapeableImageView logoImage;

  /**
   * Holds a nested binding rather than a View; the sheet's child views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final SpecialConditionsBinding offerBottomSheet;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final View showBackgroundView;

  @NonNull
  public final SwitchMaterial activationSwitch;

  @NonNull
  public final TextView titleText;

  /**
   * Receives every lookup result in order, plus the root a second time as specialRootLayout. It
   * performs no checks and relies on bind to have rejected nulls.
   */
  private SpecialOfferBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout specialChangeActivation, @NonNull TextView specialChangeActivationInfo,
      @NonNull ImageView specialClose, @NonNull ConstraintLayout specialContainerLayout,
      @NonNull TextView specialDescription, @NonNull TextView specialDetails,
      @NonNull View specialEnabledView, @NonNull TextView specialErrorDate,
      @NonNull TextView specialInfo, @NonNull SegmentedLoader specialLoader,
      @NonNull ShapeableImageView specialLogo, @NonNull SpecialConditionsBinding specialOfferBottomSheet,
      @NonNull CoordinatorLayout specialRootLayout,
      @NonNull ShadowView specialShadowChangeActivation, @NonNull ImageView specialShare,
      @NonNull View specialShowBackground, @NonNull SwitchMaterial specialSwitchActivation,
      @NonNull TextView specialTitle) {
    this.rootView = rootView;
    this.specialChangeActivation = specialChangeActivation;
    this.activationInfoText = specialChangeActivationInfo;
    this.closeButton = specialClose;
    this.containerLayout = specialContainerLayout;
    this.descriptionText = specialDescription;
    this.detailsText = specialDetails;
    this.enabledView = specialEnabledView;
    this.errorDateText = specialErrorDate;
    this.loader = specialLoader;
    this.logoImage = specialLogo;
    this.offerBottomSheet = specialOfferBottomSheet;
    // Because the root is assigned here, rootLayout and getRoot() refer to the same
    // CoordinatorLayout.
    this.rootLayout = specialRootLayout;
    this.shareButton = specialShare;
    this.showBackgroundView = specialShowBackground;
    this.activationSwitch = specialSwitchActivation;
    this.titleText = specialTitle;
  }

  @NonNull
  private final CoordinatorLayout rootView;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialOfferBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error after the block names the first missing view; the
    // root cast in the middle does not change it.
    int id;
    // Each lookup breaks out to the error below when its view is missing.
    missingId: {
      id = R.id.specialChangeActivation;
      ConstraintLayout specialChangeActivation = rootView.findViewById(id);
      if (specialChangeActivation == null) {
        break missingId;
      }

      id = R.id.specialChangeActivationInfo;
      TextView specialChangeActivationInfo = rootView.findViewById(id);
      if (specialChangeActivationInfo == null) {
        break missingId;
      }

      id = R.id.specialClose;
      ImageView specialClose = rootView.findViewById(id);
      if (specialClose == null) {
        break missingId;
      }

      id = R.id.specialContainerLayout;
      ConstraintLayout specialContainerLayout = rootView.findViewById(id);
      if (specialContainerLayout == null) {
        break missingId;
      }

      id = R.id.specialDescription;
      TextView specialDescription = rootView.findViewById(id);
      if (specialDescription == null) {
        break missingId;
      }

      id = R.id.specialDetails;
      TextView specialDetails = rootView.findViewById(id);
      if (specialDetails == null) {
        break missingId;
      }

      id = R.id.specialEnabledView;
      View specialEnabledView = rootView.findViewById(id);
      if (specialEnabledView == null) {
        break missingId;
      }

      id = R.id.specialErrorDate;
      TextView specialErrorDate = rootView.findViewById(id);
      if (specialErrorDate == null) {
        break missingId;
      }

      id = R.id.specialInfo;
      TextView specialInfo = rootView.findViewById(id);
      if (specialInfo == null) {
        break missingId;
      }

      id = R.id.specialLoader;
      SegmentedLoader specialLoader = rootView.findViewById(id);
      if (specialLoader == null) {
        break missingId;
      }

      id = R.id.specialLogo;
      ShapeableImageView specialLogo = rootView.findViewById(id);
      if (specialLogo == null) {
        break missingId;
      }

      id = R.id.specialOfferBottomSheet;
      // Fetched as a plain View because only SpecialConditionsBinding works with its type; the
      // null check still comes first, so a missing sheet is reported under this id.
      View specialOfferBottomSheet = rootView.findViewById(id);
      if (specialOfferBottomSheet == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. An exception from it propagates out of this
      // method, and the remaining ids are not checked.
      SpecialConditionsBinding binding_specialOfferBottomSheet = SpecialConditionsBinding.bind(specialOfferBottomSheet);

      // The root is cast here, in the middle of the lookups, so a root that is not a
      // CoordinatorLayout raises ClassCastException before specialShadowChangeActivation and the
      // ids after it are checked.
      CoordinatorLayout specialRootLayout = (CoordinatorLayout) rootView;

      // Removing this view from the layout makes bind throw even though no field exposes it.
      id = R.id.specialShadowChangeActivation;
      ShadowView specialShadowChangeActivation = rootView.findViewById(id);
      if (specialShadowChangeActivation == null) {
        break missingId;
      }

      id = R.id.specialShare;
      ImageView specialShare = rootView.findViewById(id);
      if (specialShare == null) {
        break missingId;
      }

      id = R.id.specialShowBackground;
      View specialShowBackground = rootView.findViewById(id);
      if (specialShowBackground == null) {
        break missingId;
      }

      id = R.id.specialSwitchActivation;
      SwitchMaterial specialSwitchActivation = rootView.findViewById(id);
      if (specialSwitchActivation == null) {
        break missingId;
      }

      id = R.id.specialTitle;
      TextView specialTitle = rootView.findViewById(id);
      if (specialTitle == null) {
        break missingId;
      }

      // The cast here repeats the one already made for specialRootLayout on the same object, so it
      // cannot fail at this point.
      return new SpecialOfferBinding((CoordinatorLayout) rootView, specialChangeActivation,
          specialChangeActivationInfo, specialClose, specialContainerLayout, specialDescription,
          specialDetails, specialEnabledView, specialErrorDate, specialInfo, specialLoader,
          specialLogo, binding_specialOfferBottomSheet, specialRootLayout,
          specialShadowChangeActivation, specialShare, specialShowBackground, specialSwitchActivation,
          specialTitle);
    }
    // For a missing switch the message carries a name of the form
    // package:id/specialSwitchActivation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
