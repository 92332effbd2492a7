/*
 * View binding for a SwipeRefreshLayout root that holds a TabLayout and a ViewPager. bind looks up
 * the tab layout, then the pager, and throws NullPointerException naming the first one missing.
 * The root is not looked up by ID and is stored twice, as rootView and as addressesRefresh.
 */
package com.zalderia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.zalderia.barslona.R;

public final class FragmentAddressesParentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout addressesRefresh;

  @NonNull
  public final TabLayout addressesTabLayout;

  @NonNull
  public final ViewPager addressesViewPager;

  private FragmentAddressesParentBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout addressesRefresh, @NonNull TabLayout addressesTabLayout, @NonNull ViewPager addressesViewPager) {
    this.rootView = rootView;
    this.addressesRefresh = addressesRefresh;
    this.addressesTabLayout = addressesTabLayout;
    this.addressesViewPager = addressesViewPager;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressesParentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; e.g. with the tabs present and the pager absent, it ends as
    // addresses_view_pager.
    int id;
    missingId: {
      id = R.id.addresses_tab_layout;
      TabLayout addressesTabLayout = rootView.findViewById(id);
      if (addressesTabLayout == null) {
        break missingId;
      }

      id = R.id.addresses_view_pager;
      ViewPager addressesViewPager = rootView.findViewById(id);
      if (addressesViewPager == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a wrong root type shows up as
      // ClassCastException.
      return new FragmentAddressesParentBinding((SwipeRefreshLayout) rootView, (SwipeRefreshLayout) rootView, addressesTabLayout, addressesViewPager);
    }
    // Reached only by a break, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
