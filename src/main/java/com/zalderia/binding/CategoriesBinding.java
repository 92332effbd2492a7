/*
 * Wraps a categories layout whose root is a NestedScrollView and gives typed access to a heading
 * text, a RecyclerView and a delivery-rules text. bind finds each child by id in a fixed order and
 * builds the binding only when all of them are found. getRoot returns the scroll view.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class CategoriesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView categoriesMainText;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final TextView deliveryRules;

  private CategoriesBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView categoriesMainText, @NonNull NestedScrollView nestedCategories,
      @NonNull RecyclerView categoriesRecyclerView, @NonNull TextView deliveryRules) {
    this.rootView = rootView;
    this.categoriesMainText = categoriesMainText;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.deliveryRules = deliveryRules;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Each step stores its id in id before the lookup, so a break out of the labeled block leaves id
   * holding the first missing view's id. That id is turned into a resource name for the exception.
   */
  @NonNull
  public static CategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categories_main_text;
      TextView categoriesMainText = rootView.findViewById(id);
      if (categoriesMainText == null) {
        break missingId;
      }

      // The cast runs after the heading lookup. A missing heading is therefore reported first, and
      // a root that is not a NestedScrollView fails here with ClassCastException.
      NestedScrollView nestedCategories = (NestedScrollView) rootView;

      id = R.id.categories_recycler_view;
      RecyclerView categoriesRecyclerView = rootView.findViewById(id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.delivery_rules;
      TextView deliveryRules = rootView.findViewById(id);
      if (deliveryRules == null) {
        break missingId;
      }

      return new CategoriesBinding((NestedScrollView) rootView, categoriesMainText,
          nestedCategories, categoriesRecyclerView, deliveryRules);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
