/*
 * Binds one film list item. It holds title, genres and description texts, a main image, a share
 * button and a placeholder area. inflate builds the item from its layout and passes it to bind,
 * which looks up nine ids in order and throws with the first missing id's name. Otherwise it casts
 * the root to ConstraintLayout. Seven of the nine views become final fields; the two placeholder
 * images must exist but are only handed to the constructor.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalderia.barslona.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class KaroFilmsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView genresText;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout placeholderLayout;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final TextView titleText;

  /**
   * Receives all nine found views in lookup order. No field is assigned from karoPlaceholderImage
   * or placeholderImage, so those two cannot be reached through this binding.
   */
  private KaroFilmsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView karoItemDescription, @NonNull TextView karoItemGenres,
      @NonNull ShapeableImageView karoItemImage, @NonNull ConstraintLayout karoItemLayout,
      @NonNull ConstraintLayout karoItemPlaceholderLayout,
      @NonNull AppCompatImageView karoItemShareButton, @NonNull TextView karoItemTitle,
      @NonNull AppCompatImageView karoPlaceholderImage,
      @NonNull ShapeableImageView placeholderImage) {
    this.rootView = rootView;
    this.descriptionText = karoItemDescription;
    this.genresText = karoItemGenres;
    this.image = karoItemImage;
    // layout holds whatever view carries karo_item_layout, looked up separately from the root that
    // getRoot returns.
    this.layout = karoItemLayout;
    this.placeholderLayout = karoItemPlaceholderLayout;
    this.shareButton = karoItemShareButton;
    this.titleText = karoItemTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KaroFilmsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the item itself rather than the
    // parent, while still letting the parent supply layout params.
    View root = inflater.inflate(R.layout.item_karo_films_recycler, parent, false);
    // Setting attachToParent to true with a null parent ends in a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KaroFilmsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out to the error below when its view is missing.
    missingId: {
      id = R.id.karo_item_description;
      TextView karoItemDescription = rootView.findViewById(id);
      if (karoItemDescription == null) {
        break missingId;
      }

      id = R.id.karo_item_genres;
      TextView karoItemGenres = rootView.findViewById(id);
      if (karoItemGenres == null) {
        break missingId;
      }

      id = R.id.karo_item_image;
      ShapeableImageView karoItemImage = rootView.findViewById(id);
      if (karoItemImage == null) {
        break missingId;
      }

      id = R.id.karo_item_layout;
      ConstraintLayout karoItemLayout = rootView.findViewById(id);
      if (karoItemLayout == null) {
        break missingId;
      }

      id = R.id.karo_item_placeholder_layout;
      ConstraintLayout karoItemPlaceholderLayout = rootView.findViewById(id);
      if (karoItemPlaceholderLayout == null) {
        break missingId;
      }

      id = R.id.karo_item_share_button;
      AppCompatImageView karoItemShareButton = rootView.findViewById(id);
      if (karoItemShareButton == null) {
        break missingId;
      }

      id = R.id.karo_item_title;
      TextView karoItemTitle = rootView.findViewById(id);
      if (karoItemTitle == null) {
        break missingId;
      }

      // Two different ids name placeholder images: karo_placeholder_image as an AppCompatImageView
      // and placeholder_image as a ShapeableImageView. Both must be present for bind to succeed.
      id = R.id.karo_placeholder_image;
      AppCompatImageView karoPlaceholderImage = rootView.findViewById(id);
      if (karoPlaceholderImage == null) {
        break missingId;
      }

      id = R.id.placeholder_image;
      ShapeableImageView placeholderImage = rootView.findViewById(id);
      if (placeholderImage == null) {
        break missingId;
      }

      return new KaroFilmsItemBinding((ConstraintLayout) rootView, karoItemDescription, karoItemGenres,
          karoItemImage, karoItemLayout, karoItemPlaceholderLayout, karoItemShareButton,
          karoItemTitle, karoPlaceholderImage, placeholderImage);
    }
    // Reports the first missing id by its resource name, so a missing share button yields a
    // message ending in id/karo_item_share_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
