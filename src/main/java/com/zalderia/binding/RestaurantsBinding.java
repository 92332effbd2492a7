/*
 * Binds a LinearLayout root that holds a refresh container and a recycler. bind finds
 * restaurants_recycler and then restaurants_refresher, stops at the first one missing and throws
 * with its resource name. Otherwise it casts the root and keeps both views as fields.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class RestaurantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView restaurantsRecycler;

  @NonNull
  public final SwipeRefreshLayout restaurantsRefresher;

  private RestaurantsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView restaurantsRecycler,
      @NonNull SwipeRefreshLayout restaurantsRefresher) {
    this.rootView = rootView;
    this.restaurantsRecycler = restaurantsRecycler;
    this.restaurantsRefresher = restaurantsRefresher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The recycler is checked first, so if both ids are absent the message names
      // restaurants_recycler.
      id = R.id.restaurants_recycler;
      RecyclerView restaurantsRecycler = rootView.findViewById(id);
      if (restaurantsRecycler == null) {
        break missingId;
      }

      id = R.id.restaurants_refresher;
      SwipeRefreshLayout restaurantsRefresher = rootView.findViewById(id);
      if (restaurantsRefresher == null) {
        break missingId;
      }

      // Casting after the lookups means a missing view is reported before a root that is not a
      // LinearLayout.
      return new RestaurantsBinding((LinearLayout) rootView, restaurantsRecycler,
          restaurantsRefresher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
