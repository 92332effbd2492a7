/*
 * Binds one goods item layout, rooted at a ConstraintLayout, to typed fields. inflate creates it
 * from R.layout.item_stars_good and passes the root to bind, and StarsGoodCardBinding.bind also
 * calls bind on an included copy of this layout. bind requires five views in order and keeps the
 * image, price and title. It throws a NullPointerException naming the first missing id.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class ItemStarsGoodBinding implements ViewBinding {

  /**
   * The view passed to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final ImageView image;

  public final TextView price;

  public final TextView title;

  private ItemStarsGoodBinding(ConstraintLayout rootView, View divider, ImageView image,
      TextView price, TextView priceLabel, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.price = price;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemStarsGoodBinding bind(View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // Looked up as a plain View, so the divider can be any widget class. It must still exist for
      // binding to succeed.
      id = R.id.stars_good_item_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.stars_good_item_image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.stars_good_item_price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // priceLabel is required here just like the kept views, so bind fails if it is absent.
      id = R.id.stars_good_item_price_label;
      TextView priceLabel = rootView.findViewById(id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.stars_good_item_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // This cast also runs when StarsGoodCardBinding binds an included copy, so the view with id
      // item_stars_good must itself be a ConstraintLayout.
      return new ItemStarsGoodBinding((ConstraintLayout) rootView, divider, image, price,
          priceLabel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemStarsGoodBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflated root as the return value so that bind searches this item's
    // own tree; any attaching happens only on the next line.
    View root = inflater.inflate(R.layout.item_stars_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
