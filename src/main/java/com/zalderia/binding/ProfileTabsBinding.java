/*
 * Binds a profile tab area under a LinearLayout root: a TabLayout and a ViewPager2. bind finds the
 * tabs first, then the pager, and throws a NullPointerException naming whichever is missing first;
 * if both are absent, the message names profile_tabs.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalderia.barslona.R;
import com.google.android.material.tabs.TabLayout;

public final class ProfileTabsBinding implements ViewBinding {

  @NonNull public final TabLayout tabs;

  @NonNull public final ViewPager2 viewPager;

  private ProfileTabsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @NonNull
  private final LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileTabsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.profile_tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.profile_viewpager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a wrong root type shows up as
      // ClassCastException only for an otherwise complete layout.
      return new ProfileTabsBinding((LinearLayout) rootView, tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
