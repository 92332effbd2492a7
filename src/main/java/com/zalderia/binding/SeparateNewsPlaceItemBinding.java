/*
 * Inflates or binds a place row with a LinearLayout root and exposes only its address TextView.
 * bind requires both the arrow image and the address view to exist and throws NullPointerException
 * naming whichever is missing first. The arrow image is not kept.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.Nullable;

import com.zalderia.barslona.R;

public final class SeparateNewsPlaceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView placeAddress;

  private SeparateNewsPlaceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowButton, @NonNull TextView placeAddress) {
    this.rootView = rootView;
    this.placeAddress = placeAddress;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeparateNewsPlaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_separatenews_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeparateNewsPlaceItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // arrowButton is looked up first, so when both views are missing, the arrow's id is the one
    // reported.
    missingId: {
      id = R.id.arrowButton;
      ImageView arrowButton = (ImageView) rootView.findViewById(id);
      if (arrowButton == null) {
        break missingId;
      }

      id = R.id.place_address;
      TextView placeAddress = (TextView) rootView.findViewById(id);
      if (placeAddress == null) {
        break missingId;
      }

      return new SeparateNewsPlaceItemBinding((LinearLayout) rootView, arrowButton, placeAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
