/*
 * Binds a CoordinatorLayout-rooted screen made of a toolbar, a ChipGroup with an "all" Chip, a
 * RecyclerView of goods, a filter panel and a loader view. Two of the children are included
 * layouts with bindings of their own. For each of those, bind finds the container view by id and
 * hands it straight to StarsShowcaseToolbarBinding.bind or StarsShowcaseFilterBinding.bind, then
 * goes on to the next lookup. The resulting object exposes the nested bindings, not the container
 * views.
 */
package com.zalderia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zalderia.binding.StarsShowcaseToolbarBinding;
import com.zalderia.binding.StarsShowcaseFilterBinding;

import com.zalderia.barslona.R;

public final class FragmentStarShowcaseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final StarsShowcaseToolbarBinding starsShowcaseToolbar;

  @NonNull
  public final ChipGroup categoryChips;

  @NonNull
  public final Chip starsShowcaseCategoryAll;

  @NonNull
  public final RecyclerView starsShowcaseGoods;

  @NonNull
  public final StarsShowcaseFilterBinding starsShowcaseFilterLayout;

  @NonNull
  public final View starsShowcaseLoader;

  private FragmentStarShowcaseBinding(@NonNull CoordinatorLayout rootView, @NonNull StarsShowcaseToolbarBinding starsShowcaseToolbar, @NonNull ChipGroup categoryChips, @NonNull Chip starsShowcaseCategoryAll, @NonNull RecyclerView starsShowcaseGoods, @NonNull StarsShowcaseFilterBinding starsShowcaseFilterLayout, @NonNull View starsShowcaseLoader) {
    this.rootView = rootView;
    this.starsShowcaseToolbar = starsShowcaseToolbar;
    this.categoryChips = categoryChips;
    this.starsShowcaseCategoryAll = starsShowcaseCategoryAll;
    this.starsShowcaseGoods = starsShowcaseGoods;
    this.starsShowcaseFilterLayout = starsShowcaseFilterLayout;
    this.starsShowcaseLoader = starsShowcaseLoader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarShowcaseBinding bind(@NonNull View rootView) {
    // Updated before each lookup, including the two container lookups, so the error names
    // whichever view was absent.
    int id;
    missingId: {
      id = R.id.stars_showcase_toolbar_layout;
      View starsShowcaseToolbarView = rootView.findViewById(id);
      if (starsShowcaseToolbarView == null) {
        break missingId;
      }
      // The nested bind runs as soon as the toolbar container is found. That happens before
      // category_chips and the later views are checked, so its own lookups happen first.
      StarsShowcaseToolbarBinding starsShowcaseToolbar = StarsShowcaseToolbarBinding.bind(starsShowcaseToolbarView);

      id = R.id.category_chips;
      ChipGroup categoryChips = rootView.findViewById(id);
      if (categoryChips == null) {
        break missingId;
      }

      id = R.id.stars_showcase_category_all;
      Chip starsShowcaseCategoryAll = rootView.findViewById(id);
      if (starsShowcaseCategoryAll == null) {
        break missingId;
      }

      id = R.id.stars_showcase_goods;
      RecyclerView starsShowcaseGoods = rootView.findViewById(id);
      if (starsShowcaseGoods == null) {
        break missingId;
      }

      id = R.id.stars_showcase_filter_layout;
      View starsShowcaseFilterLayoutView = rootView.findViewById(id);
      if (starsShowcaseFilterLayoutView == null) {
        break missingId;
      }
      // As with the toolbar, the container view itself is not kept. Only the nested binding built
      // from it is stored.
      StarsShowcaseFilterBinding starsShowcaseFilterLayout = StarsShowcaseFilterBinding.bind(starsShowcaseFilterLayoutView);

      id = R.id.stars_showcase_loader;
      View starsShowcaseLoader = rootView.findViewById(id);
      if (starsShowcaseLoader == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root is cast to CoordinatorLayout without
      // a check.
      return new FragmentStarShowcaseBinding((CoordinatorLayout) rootView, starsShowcaseToolbar, categoryChips, starsShowcaseCategoryAll, starsShowcaseGoods, starsShowcaseFilterLayout, starsShowcaseLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // One message format covers both direct children and the nested containers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
