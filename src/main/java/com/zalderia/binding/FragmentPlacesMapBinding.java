/*
 * Binds a places map screen under a CoordinatorLayout root: a MapView, a my-location
 * FloatingActionButton and an embedded marker info popup. bind finds the map and the button, then
 * finds the popup's root view and binds it through PopupMarkerInfoBinding.bind, which checks the
 * popup's own children. The binding keeps the nested binding object in a field rather than the raw
 * popup view.
 */
package com.zalderia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zalderia.barslona.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentPlacesMapBinding implements ViewBinding {

  @NonNull public final MapView mapView;

  @NonNull public final FloatingActionButton myLocationButton;

  @NonNull public final PopupMarkerInfoBinding popupMarkerInfo;

  private FragmentPlacesMapBinding(@NonNull CoordinatorLayout rootView, @NonNull MapView mapView,
      @NonNull FloatingActionButton myLocationButton, @NonNull PopupMarkerInfoBinding popupMarkerInfo) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.myLocationButton = myLocationButton;
    this.popupMarkerInfo = popupMarkerInfo;
  }

  @NonNull
  private final CoordinatorLayout rootView;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlacesMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.my_location_button;
      FloatingActionButton myLocationButton = rootView.findViewById(id);
      if (myLocationButton == null) {
        break missingId;
      }

      // Only the popup's presence is checked here, as a plain View. Its type and children are left
      // to the nested bind, and any exception from that call passes through uncaught.
      id = R.id.popup_marker_info;
      View popupMarkerInfo = rootView.findViewById(id);
      if (popupMarkerInfo == null) {
        break missingId;
      }
      PopupMarkerInfoBinding binding_popupMarkerInfo = PopupMarkerInfoBinding.bind(popupMarkerInfo);

      // The CoordinatorLayout cast runs last, after the nested binding has been built.
      return new FragmentPlacesMapBinding((CoordinatorLayout) rootView, mapView, myLocationButton,
          binding_popupMarkerInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
