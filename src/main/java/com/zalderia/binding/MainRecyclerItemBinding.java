/*
 * Binds one list item layout rooted at a ConstraintLayout, either by inflating main_recycler_item
 * through inflate or by wrapping an existing root through bind. inflate always hands its view to
 * bind. bind checks eight child views in order and throws a NullPointerException naming the first
 * one missing. The title, description, image, share button, content layout and placeholder layout
 * are exposed as fields for the code that fills each item.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class MainRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout placeholderLayout;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final TextView title;

  private MainRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ShapeableImageView image,
      @NonNull ConstraintLayout layout, @NonNull ConstraintLayout placeholderLayout,
      @NonNull AppCompatImageView shareButton, @NonNull TextView title,
      @NonNull AppCompatImageView newsPlaceholderImage,
      @NonNull ShapeableImageView placeholderImage) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.layout = layout;
    this.placeholderLayout = placeholderLayout;
    this.shareButton = shareButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes LayoutInflater return the item's own root instead of
    // parent, while parent still supplies layout params. That root is what bind expects to cast to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.main_recycler_item, parent, false);
    // The view is attached manually only on request, so the returned value is the item root in
    // both cases. With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainRecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; breaking out of this block sends control to the single throw at
    // the end with that id.
    missingId: {
      id = R.id.main_item_description;
      TextView description = rootView.findViewById(R.id.main_item_description);
      if (description == null) {
        break missingId;
      }

      id = R.id.main_item_image;
      ShapeableImageView image = rootView.findViewById(R.id.main_item_image);
      if (image == null) {
        break missingId;
      }

      id = R.id.main_item_layout;
      ConstraintLayout layout = rootView.findViewById(R.id.main_item_layout);
      if (layout == null) {
        break missingId;
      }

      id = R.id.main_item_placeholder_layout;
      ConstraintLayout placeholderLayout = rootView.findViewById(R.id.main_item_placeholder_layout);
      if (placeholderLayout == null) {
        break missingId;
      }

      id = R.id.main_item_share_button;
      AppCompatImageView shareButton = rootView.findViewById(R.id.main_item_share_button);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.main_item_title;
      TextView title = rootView.findViewById(R.id.main_item_title);
      if (title == null) {
        break missingId;
      }

      // Both placeholder images are required like every other child, so a layout variant lacking
      // either one fails bind here.
      id = R.id.news_placeholder_image;
      AppCompatImageView newsPlaceholderImage = rootView.findViewById(R.id.news_placeholder_image);
      if (newsPlaceholderImage == null) {
        break missingId;
      }

      id = R.id.placeholder_image;
      ShapeableImageView placeholderImage = rootView.findViewById(R.id.placeholder_image);
      if (placeholderImage == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root comes after all eight lookups, so missing children
      // are reported first.
      return new MainRecyclerItemBinding((ConstraintLayout) rootView, description, image, layout,
          placeholderLayout, shareButton, title, newsPlaceholderImage, placeholderImage);
    }
    // A missing placeholder_image, the last check, gives "Missing required view with ID:
    // <package>:id/placeholder_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
