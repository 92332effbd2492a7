/*
 * Binds a stars product screen rooted at a CoordinatorLayout, mixing ten direct child lookups with
 * two nested bindings. The description view and the toolbar view are each wrapped by their own
 * binding class during bind. Lookups run in a fixed order, and the first missing ID produces a
 * NullPointerException with its resource name. Each nested bind call runs right after its view is
 * found, so its failures occur at that point in the sequence. The buy button, chip group, texts,
 * loader and both nested bindings are exposed as fields.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.zalderia.ui.widgets.SegmentedLoader;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class StarsGoodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Holds the StarsGoodDescriptionBinding built from stars_good_description, not the raw view.
   */
  @NonNull
  public final StarsGoodDescriptionBinding description;

  @NonNull
  public final TextView howToGet;

  /**
   * A SegmentedLoader from the app's widgets package, resolved from stars_good_loader.
   */
  @NonNull
  public final SegmentedLoader loader;

  @NonNull
  public final TextView name;

  /**
   * Holds the StarsGoodHeaderBinding built from stars_good_toolbar_layout, the last view bind
   * resolves.
   */
  @NonNull
  public final StarsGoodHeaderBinding toolbar;

  /**
   * bind must pass arguments in exactly this order. Two Chips, two TextViews and two
   * CoordinatorLayout references share types, so swapping them would compile yet wire the wrong
   * view.
   */
  private StarsGoodBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton buyButton,
      @NonNull ChipGroup chipGroup, @NonNull StarsGoodDescriptionBinding description,
      @NonNull Chip descriptionChip, @NonNull NestedScrollView scrollView,
      @NonNull TextView howToGet, @NonNull Chip howToGetChip, @NonNull SegmentedLoader loader,
      @NonNull TextView name, @NonNull CoordinatorLayout layoutRoot,
      @NonNull StarsGoodHeaderBinding toolbar) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.chipGroup = chipGroup;
    this.description = description;
    this.howToGet = howToGet;
    this.loader = loader;
    this.name = name;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarsGoodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stars_good_buy_button;
      MaterialButton buyButton = rootView.findViewById(R.id.stars_good_buy_button);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.stars_good_chips;
      ChipGroup chipGroup = rootView.findViewById(R.id.stars_good_chips);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.stars_good_description;
      // Taken as a plain View because StarsGoodDescriptionBinding decides what children this
      // section needs.
      View description = rootView.findViewById(R.id.stars_good_description);
      if (description == null) {
        break missingId;
      }
      // Runs before the description chip lookup. If the nested bind throws, none of the later
      // checks in this method execute.
      StarsGoodDescriptionBinding binding_description = StarsGoodDescriptionBinding.bind(description);

      id = R.id.stars_good_description_chip;
      Chip descriptionChip = rootView.findViewById(R.id.stars_good_description_chip);
      if (descriptionChip == null) {
        break missingId;
      }

      id = R.id.stars_good_details;
      NestedScrollView scrollView = rootView.findViewById(R.id.stars_good_details);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stars_good_how_to_get;
      TextView howToGet = rootView.findViewById(R.id.stars_good_how_to_get);
      if (howToGet == null) {
        break missingId;
      }

      id = R.id.stars_good_how_to_get_chip;
      Chip howToGetChip = rootView.findViewById(R.id.stars_good_how_to_get_chip);
      if (howToGetChip == null) {
        break missingId;
      }

      id = R.id.stars_good_loader;
      SegmentedLoader loader = rootView.findViewById(R.id.stars_good_loader);
      if (loader == null) {
        break missingId;
      }

      id = R.id.stars_good_name;
      TextView name = rootView.findViewById(R.id.stars_good_name);
      if (name == null) {
        break missingId;
      }

      // The root cast reuses the rootView argument without a lookup, so id keeps naming
      // stars_good_name. A non-CoordinatorLayout root throws ClassCastException here.
      CoordinatorLayout layoutRoot = (CoordinatorLayout) rootView;

      id = R.id.stars_good_toolbar_layout;
      View toolbar = rootView.findViewById(R.id.stars_good_toolbar_layout);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's nested bind runs only after all direct lookups and the description binding
      // have succeeded.
      StarsGoodHeaderBinding binding_toolbar = StarsGoodHeaderBinding.bind(toolbar);

      return new StarsGoodBinding((CoordinatorLayout) rootView, buyButton, chipGroup,
          binding_description, descriptionChip, scrollView, howToGet, howToGetChip, loader, name,
          layoutRoot, binding_toolbar);
    }
    // A missing stars_good_chips, for example, is reported after the buy button passes, as
    // "Missing required view with ID: <package>:id/stars_good_chips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
