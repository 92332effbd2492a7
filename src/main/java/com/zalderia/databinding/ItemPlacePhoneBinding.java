/*
 * Binds a single-row layout, a FrameLayout holding one TextView. Unlike the larger bindings, it
 * can also inflate the layout: both inflate overloads end in bind, which looks up the TextView and
 * throws if it is absent.
 */
package com.zalderia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class ItemPlacePhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView placeNumber;

  private ItemPlacePhoneBinding(@NonNull FrameLayout rootView, @NonNull TextView placeNumber) {
    this.rootView = rootView;
    this.placeNumber = placeNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlacePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without a parent to supply layout params, and the row
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlacePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is always inflated unattached, and the parent is used only for layout params.
    // Attaching is done separately below, so bind always receives the row's own root view.
    View root = inflater.inflate(R.layout.item_place_phone, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which needs a non-null parent, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlacePhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.place_number;
      TextView placeNumber = rootView.findViewById(id);
      if (placeNumber == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the FrameLayout root of item_place_phone.
      return new ItemPlacePhoneBinding((FrameLayout) rootView, placeNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
