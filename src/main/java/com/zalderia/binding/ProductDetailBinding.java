/*
 * Binds the product detail screen, a CoordinatorLayout with a collapsing app bar, image toolbar,
 * product counter, add-to-cart button and text fields for category, description, name, price and
 * weight. There is no inflate helper, so the caller inflates the layout and passes its root to
 * bind. bind requires all thirteen ids it looks up, in alphabetical order of their names,
 * including layout containers that are not exposed as fields. The constructor receives every found
 * view but keeps only the ones callers work with.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.zalderia.ui.delivery.customview.ProductCounterView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Instances come only from bind through the private constructor, and all fields are final.
 */
public final class ProductDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton addToCartButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The same id, product_counter_view, is also bound by ProductItemBinding, so the detail and list
   * layouts share that id name.
   */
  @NonNull
  public final ProductCounterView counterView;

  @NonNull
  public final ImageView toolbarImage;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView weightText;

  /**
   * Parameters follow bind's lookup order, which is alphabetical by id. Keep both aligned when the
   * layout gains or loses a view.
   */
  private ProductDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton addToCartButton, @NonNull ConstraintLayout constraintChild,
      @NonNull NestedScrollView nestedScroll, @NonNull AppBarLayout productActionBar,
      @NonNull CollapsingToolbarLayout productCollapsingToolbar,
      @NonNull ProductCounterView productCounterView, @NonNull Toolbar productToolbar,
      @NonNull ImageView productToolbarImage, @NonNull TextView textProductCategory,
      @NonNull TextView textProductDescription, @NonNull TextView textProductName,
      @NonNull TextView textProductPrice, @NonNull TextView textProductWeight) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.appBar = productActionBar;
    this.collapsingToolbar = productCollapsingToolbar;
    this.counterView = productCounterView;
    this.toolbarImage = productToolbarImage;
    this.categoryText = textProductCategory;
    this.descriptionText = textProductDescription;
    this.nameText = textProductName;
    this.priceText = textProductPrice;
    this.weightText = textProductWeight;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The button is checked first, so a layout lacking it fails naming btn_add_to_cart even if
      // every other view is absent too.
      id = R.id.btn_add_to_cart;
      MaterialButton addToCartButton = rootView.findViewById(id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.constraint_child;
      ConstraintLayout constraintChild = rootView.findViewById(id);
      if (constraintChild == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.product_action_bar;
      AppBarLayout productActionBar = rootView.findViewById(id);
      if (productActionBar == null) {
        break missingId;
      }

      id = R.id.product_collapsing_toolbar;
      CollapsingToolbarLayout productCollapsingToolbar = rootView.findViewById(id);
      if (productCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.product_counter_view;
      // The assignment checks for ProductCounterView. A view of another class under this id throws
      // ClassCastException rather than the missing-id message.
      ProductCounterView productCounterView = rootView.findViewById(id);
      if (productCounterView == null) {
        break missingId;
      }

      id = R.id.product_toolbar;
      Toolbar productToolbar = rootView.findViewById(id);
      if (productToolbar == null) {
        break missingId;
      }

      id = R.id.product_toolbar_image;
      ImageView productToolbarImage = rootView.findViewById(id);
      if (productToolbarImage == null) {
        break missingId;
      }

      id = R.id.text_product_category;
      TextView textProductCategory = rootView.findViewById(id);
      if (textProductCategory == null) {
        break missingId;
      }

      id = R.id.text_product_description;
      TextView textProductDescription = rootView.findViewById(id);
      if (textProductDescription == null) {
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

      // The root cast requires a CoordinatorLayout, matching getRoot's return type.
      return new ProductDetailBinding((CoordinatorLayout) rootView, addToCartButton,
          constraintChild, nestedScroll, productActionBar, productCollapsingToolbar,
          productCounterView, productToolbar, productToolbarImage, textProductCategory,
          textProductDescription, textProductName, textProductPrice, textProductWeight);
    }
    // For example, if every id through text_product_price exists but text_product_weight does not,
    // id holds R.id.text_product_weight and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
