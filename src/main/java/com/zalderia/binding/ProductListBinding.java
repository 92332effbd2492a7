/*
 * Wraps a LinearLayout root holding a product RecyclerView and a SwipeRefreshLayout, resolving
 * both by id in bind. If either view is missing, bind throws with its resource name. A root of
 * another class throws ClassCastException when it is wrapped.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class ProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ProductListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView productList,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.productList = productList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so the recycler can sit inside the
      // refresh layout. It is resolved first, so when both are absent the message names
      // product_list_recycler.
      id = R.id.product_list_recycler;
      RecyclerView productList = rootView.findViewById(id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.product_list_refresher;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both children are found.
      return new ProductListBinding((LinearLayout) rootView, productList, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
