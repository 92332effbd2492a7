/*
 * Binds a navigation drawer rooted at a CoordinatorLayout. bind checks six child views in order:
 * two text views, a ConstraintLayout, a divider, a logo image and a NavigationView. It builds the
 * binding only when all six are found, and the resulting binding exposes the NavigationView.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationView;

public final class NavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the view found under R.id.menu_navigation_view. The field name differs from the id's
   * resource name, so search by that id when matching this field to the layout.
   */
  @NonNull
  public final NavigationView navigationView;

  /**
   * Every argument has already passed bind's null check.
   */
  private NavigationDrawerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView appDescription, @NonNull TextView appName,
      @NonNull ConstraintLayout constraintLayout, @NonNull View divider,
      @NonNull ShapeableImageView logoImage, @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_description;
      TextView appDescription = (TextView) rootView.findViewById(id);
      if (appDescription == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = (TextView) rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is fetched as a plain View with no cast, so a view of any type with this id
      // satisfies the check.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ShapeableImageView logoImage = (ShapeableImageView) rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.menu_navigation_view;
      // The NavigationView lookup is last, so a drawer layout missing any earlier view fails
      // before this one is tried.
      NavigationView menuNavigationView = (NavigationView) rootView.findViewById(id);
      if (menuNavigationView == null) {
        break missingId;
      }

      // The root cast runs after all six lookups; a wrongly typed root throws ClassCastException
      // rather than the missing-view exception.
      return new NavigationDrawerBinding((CoordinatorLayout) rootView, appDescription, appName,
          constraintLayout, divider, logoImage, menuNavigationView);
    }
    // id holds the value set just before the failed lookup, and getResourceName converts it for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
