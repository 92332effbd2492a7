/*
 * Holds direct references to the four child views of a restaurant list item whose root is a
 * material card, so callers skip repeated id lookups. inflate builds the item from its layout
 * resource and hands the new root to bind. bind looks each child up by id and either returns a
 * filled binding or throws, naming the first id it could not find.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.Nullable;

import com.zalderia.barslona.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemDeliveryRestaurantBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cuisine;

  @NonNull
  public final TextView deliveryTime;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  private ItemDeliveryRestaurantBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView cuisine, @NonNull TextView deliveryTime, @NonNull ImageView image,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.cuisine = cuisine;
    this.deliveryTime = deliveryTime;
    this.image = image;
    this.name = name;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from the
    // parent without adding the view. Attaching is done separately, so the inflated root, not
    // parent, is what gets bound. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_delivery_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryRestaurantBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.restaurant_cuisine;
      TextView cuisine = rootView.findViewById(id);
      if (cuisine == null) {
        break missingId;
      }

      id = R.id.restaurant_delivery_time;
      TextView deliveryTime = rootView.findViewById(id);
      if (deliveryTime == null) {
        break missingId;
      }

      id = R.id.restaurant_image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.restaurant_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to a card, so a layout whose top view is another type fails here with a
      // class cast error rather than the missing-view exception.
      return new ItemDeliveryRestaurantBinding((MaterialCardView) rootView, cuisine, deliveryTime,
          image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
