/*
 * Binds the main screen, a CoordinatorLayout that holds an app bar with a collapsing toolbar and
 * tabs, a MainScreenMotionLayout, a MeasureViewPager, a nested scroll view, a ShadowView banner
 * with a title, and an included shimmer placeholder. bind resolves the ids in a fixed order and
 * wraps the shimmer include in its own ShimmerPlaceholderBinding. It reuses the root view for the
 * root field, so root and getRoot() return the same object. Any missing id stops the sequence, and
 * the failure is reported by resource name.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.zalderia.ui.widgets.cardwidget.MeasureViewPager;
import com.zalderia.ui.widgets.motion_layout.MainScreenMotionLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.loopeer.shadow.ShadowView;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MeasureViewPager contentViewPager;

  @NonNull
  public final MainScreenMotionLayout motionLayout;

  @NonNull
  public final ShimmerPlaceholderBinding shimmer;

  /**
   * This is the same CoordinatorLayout as rootView. It has no id lookup of its own, so it can
   * never be the reason a missing-view error is thrown.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ShadowView specialOffersBanner;

  @NonNull
  public final TextView specialOffersTitle;

  /**
   * All arguments have already passed bind's null checks; root and rootView are always the same
   * instance.
   */
  private FragmentMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull MeasureViewPager contentViewPager, @NonNull MainScreenMotionLayout motionLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull ShimmerPlaceholderBinding shimmer,
      @NonNull CoordinatorLayout root, @NonNull TabLayout tabs,
      @NonNull ShadowView specialOffersBanner, @NonNull TextView specialOffersTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentViewPager = contentViewPager;
    this.motionLayout = motionLayout;
    this.shimmer = shimmer;
    this.root = root;
    this.tabs = tabs;
    this.specialOffersBanner = specialOffersBanner;
    this.specialOffersTitle = specialOffersTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_appbar;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.main_collapsing;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.main_content_view_pager;
      MeasureViewPager contentViewPager = (MeasureViewPager) rootView.findViewById(id);
      if (contentViewPager == null) {
        break missingId;
      }

      id = R.id.main_motion_layout;
      MainScreenMotionLayout motionLayout = (MainScreenMotionLayout) rootView.findViewById(id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.main_nested_scroll_view;
      // The nested scroll view is checked like every other view here, so a null result aborts
      // binding.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.main_screen_content_shimmer;
      // The include is fetched as a plain View; ShimmerPlaceholderBinding.bind then decides what
      // it must contain.
      View main_screen_content_shimmer = rootView.findViewById(id);
      if (main_screen_content_shimmer == null) {
        break missingId;
      }
      // The nested bind may throw its own exception for views missing inside the shimmer include;
      // nothing here catches it.
      ShimmerPlaceholderBinding shimmer = ShimmerPlaceholderBinding.bind(main_screen_content_shimmer);

      // This is a cast without any lookup, so the step cannot break out of the block. If rootView
      // is not a CoordinatorLayout, the ClassCastException happens here, before the tab, banner
      // and title lookups run.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.main_tabs;
      TabLayout tabs = (TabLayout) rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.special_offers_banner;
      ShadowView specialOffersBanner = (ShadowView) rootView.findViewById(id);
      if (specialOffersBanner == null) {
        break missingId;
      }

      id = R.id.special_offers_title;
      TextView specialOffersTitle = (TextView) rootView.findViewById(id);
      if (specialOffersTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here; the cast is known to succeed because the same cast at
      // the root step already passed.
      return new FragmentMainBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          contentViewPager, motionLayout, nestedScrollView, shimmer, root, tabs, specialOffersBanner,
          specialOffersTitle);
    }
    // id is the value set just before the failed lookup, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
