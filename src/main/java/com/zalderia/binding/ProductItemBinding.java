/*
 * Binds one product card of the delivery list to its image, counter and the name, price and weight
 * texts. inflate builds item_delivery_product_list, adds it to the parent when asked, and hands
 * the root to bind. bind can also be called directly on a view inflated elsewhere. In both cases a
 * binding is returned only after every required child was found and the root is confirmed to be a
 * MaterialCardView.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.zalderia.ui.delivery.customview.ProductCounterView;
import com.google.android.material.card.MaterialCardView;

public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final ProductCounterView counterView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView weightText;

  private ProductItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView productImage, @NonNull ProductCounterView productCounterView,
      @NonNull TextView textProductName, @NonNull TextView textProductPrice,
      @NonNull TextView textProductWeight) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.counterView = productCounterView;
    this.nameText = textProductName;
    this.priceText = textProductPrice;
    this.weightText = textProductWeight;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card itself comes back. With true, the inflater would return
    // the parent, and bind's MaterialCardView cast would then be applied to the parent.
    View root = inflater.inflate(R.layout.item_delivery_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.image_product;
      // The assignment checks the class, so the view under image_product must be an
      // AppCompatImageView or a subclass, or a ClassCastException is thrown.
      AppCompatImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_counter_view;
      ProductCounterView productCounterView = rootView.findViewById(id);
      if (productCounterView == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      TextView textProductName = rootView.findViewById(id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.text_product_price;
      TextView textProductPrice = rootView.findViewById(id);
      if (textProductPrice == null) {
        break missingId;
      }

      id = R.id.text_product_weight;
      TextView textProductWeight = rootView.findViewById(id);
      if (textProductWeight == null) {
        break missingId;
      }

      // The root cast requires a MaterialCardView; a layout with another root class fails here
      // after all five children were found.
      return new ProductItemBinding((MaterialCardView) rootView, productImage, productCounterView,
          textProductName, textProductPrice, textProductWeight);
    }
    // id is the first absent view in lookup order. For example, if the image and counter exist but
    // text_product_name does not, the message names text_product_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
