/*
 * View binding for the place popup: a FrameLayout root holding five TextViews (name, address,
 * distance, distance text, rules), a SimpleRatingBar and seven MaterialButtons. bind finds the
 * thirteen children in a fixed order, breaks out at the first missing one and throws
 * NullPointerException with its resource name. Once all are found, it casts the root to
 * FrameLayout and passes it twice, as rootView and as markerFrame.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import com.zalderia.barslona.R;

/**
 * Binding of popup_marker_info, the bottom sheet included by both map screens; its root is the sheet.
 */
public final class PopupMarkerInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by ID: it is the root view itself, so markerFrame and getRoot() return the same
   * object.
   */
  @NonNull
  public final FrameLayout markerFrame;

  @NonNull
  public final TextView placeName;

  @NonNull
  public final TextView placeAddress;

  @NonNull
  public final TextView placeDistance;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final SimpleRatingBar placeRating;

  @NonNull
  public final TextView placeRules;

  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final MaterialButton navigateButton;

  @NonNull
  public final MaterialButton directionButton;

  @NonNull
  public final MaterialButton showPlaceButton;

  /**
   * Typed as MaterialButton like the six buttons above; a view of another class under
   * place_info_view throws ClassCastException in bind.
   */
  @NonNull
  public final MaterialButton placeInfoView;

  @NonNull
  public final MaterialButton reserveButton;

  /**
   * Seven parameters share the MaterialButton type, so their order must follow the fields;
   * swapping two would compile and bind the wrong button.
   */
  private PopupMarkerInfoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout markerFrame, @NonNull TextView placeName, @NonNull TextView placeAddress, @NonNull TextView placeDistance, @NonNull TextView distanceText, @NonNull SimpleRatingBar placeRating, @NonNull TextView placeRules, @NonNull MaterialButton callButton, @NonNull MaterialButton shareButton, @NonNull MaterialButton navigateButton, @NonNull MaterialButton directionButton, @NonNull MaterialButton showPlaceButton, @NonNull MaterialButton placeInfoView, @NonNull MaterialButton reserveButton) {
    this.rootView = rootView;
    this.markerFrame = markerFrame;
    this.placeName = placeName;
    this.placeAddress = placeAddress;
    this.placeDistance = placeDistance;
    this.distanceText = distanceText;
    this.placeRating = placeRating;
    this.placeRules = placeRules;
    this.callButton = callButton;
    this.shareButton = shareButton;
    this.navigateButton = navigateButton;
    this.directionButton = directionButton;
    this.showPlaceButton = showPlaceButton;
    this.placeInfoView = placeInfoView;
    this.reserveButton = reserveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMarkerInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; e.g. if place_rating and reserve_button are both
    // absent, the block breaks at place_rating and only that ID is reported.
    int id;
    missingId: {
      id = R.id.place_name;
      TextView placeName = rootView.findViewById(id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.place_address;
      TextView placeAddress = rootView.findViewById(id);
      if (placeAddress == null) {
        break missingId;
      }

      id = R.id.place_distance;
      TextView placeDistance = rootView.findViewById(id);
      if (placeDistance == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = rootView.findViewById(id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.place_rating;
      // A view under place_rating that is not a SimpleRatingBar throws ClassCastException here
      // rather than the missing-view NullPointerException.
      SimpleRatingBar placeRating = rootView.findViewById(id);
      if (placeRating == null) {
        break missingId;
      }

      id = R.id.place_rules;
      TextView placeRules = rootView.findViewById(id);
      if (placeRules == null) {
        break missingId;
      }

      // The seven buttons are checked from call_button through reserve_button, after all the texts
      // and the rating bar.
      id = R.id.call_button;
      MaterialButton callButton = rootView.findViewById(id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      MaterialButton shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.navigate_button;
      MaterialButton navigateButton = rootView.findViewById(id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.direction_button;
      MaterialButton directionButton = rootView.findViewById(id);
      if (directionButton == null) {
        break missingId;
      }

      id = R.id.show_place_button;
      MaterialButton showPlaceButton = rootView.findViewById(id);
      if (showPlaceButton == null) {
        break missingId;
      }

      id = R.id.place_info_view;
      MaterialButton placeInfoView = rootView.findViewById(id);
      if (placeInfoView == null) {
        break missingId;
      }

      id = R.id.reserve_button;
      MaterialButton reserveButton = rootView.findViewById(id);
      if (reserveButton == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a FrameLayout surfaces only after
      // all thirteen children were found.
      return new PopupMarkerInfoBinding((FrameLayout) rootView, (FrameLayout) rootView, placeName, placeAddress, placeDistance, distanceText, placeRating, placeRules, callButton, shareButton, navigateButton, directionButton, showPlaceButton, placeInfoView, reserveButton);
    }
    // Reached only through a break, so id names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
