/*
 * Binds an open-hours row rooted at a ConstraintLayout. inflate creates the row from
 * item_open_hours and hands it to bind. bind requires a container, a divider, an image and a
 * title, and throws with the resource name of the first one missing. The container, image and
 * title are exposed as fields for the caller to fill.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class OpenHoursItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from item_container; the constructor receives it as itemContainerContainer.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private OpenHoursItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout itemContainerContainer, @NonNull View barView,
      @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.itemContainer = itemContainerContainer;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenHoursItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false yields the row's own root; parent supplies layout params only, and
    // attaching happens below when requested.
    View root = inflater.inflate(R.layout.item_open_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenHoursItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_container;
      LinearLayout itemContainerContainer = rootView.findViewById(R.id.item_container);
      if (itemContainerContainer == null) {
        break missingId;
      }

      id = R.id.item_divider;
      // Looked up as a plain View, so any view class at item_divider satisfies the check; only its
      // presence matters.
      View barView = rootView.findViewById(R.id.item_divider);
      if (barView == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView image = rootView.findViewById(R.id.item_image);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView title = rootView.findViewById(R.id.item_title);
      if (title == null) {
        break missingId;
      }

      // The root cast runs after all four lookups, so a missing child is reported ahead of a wrong
      // root type.
      return new OpenHoursItemBinding((ConstraintLayout) rootView, itemContainerContainer, barView,
          image, title);
    }
    // A row layout without item_title throws "Missing required view with ID:
    // <package>:id/item_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
