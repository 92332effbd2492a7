/*
 * Binds one address row layout, rooted at a ConstraintLayout, to typed fields. inflate creates the
 * row from R.layout.item_addresses_viewholder_constraint, optionally adds it to a parent, and
 * passes the new root to bind. bind looks up nine views in a fixed order, including two Barrier
 * helpers, and keeps seven of them along with the root. A missing view stops binding with a
 * NullPointerException naming its id.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class ItemAddressesViewholderConstraintBinding implements ViewBinding {

  /**
   * The row's root view: the view passed to bind, or the one created by inflate.
   */
  private final ConstraintLayout rootView;

  public final TextView bookTable;

  public final ImageView callIcon;

  public final TextView placeAddress;

  public final TextView placeBonus;

  public final TextView placeName;

  public final TextView radiusText;

  public final ImageView image;

  private ItemAddressesViewholderConstraintBinding(ConstraintLayout rootView, TextView bookTable,
      ImageView callIcon, TextView placeAddress, TextView placeBonus, TextView placeName,
      TextView radiusText, Barrier barrier, Barrier barrier2, ImageView image) {
    this.rootView = rootView;
    this.bookTable = bookTable;
    this.callIcon = callIcon;
    this.placeAddress = placeAddress;
    this.placeBonus = placeBonus;
    this.placeName = placeName;
    this.radiusText = radiusText;
    this.image = image;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemAddressesViewholderConstraintBinding bind(View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the throw, skipping the constructor. For
    // example, if addressesPlaceBonus is absent, id is left at R.id.addressesPlaceBonus.
    missingId: {
      id = R.id.address_item_button_book_table;
      TextView bookTable = rootView.findViewById(id);
      if (bookTable == null) {
        break missingId;
      }

      id = R.id.addresseCallIcon;
      ImageView callIcon = rootView.findViewById(id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.addressesPlaceAddress;
      TextView placeAddress = rootView.findViewById(id);
      if (placeAddress == null) {
        break missingId;
      }

      id = R.id.addressesPlaceBonus;
      TextView placeBonus = rootView.findViewById(id);
      if (placeBonus == null) {
        break missingId;
      }

      id = R.id.addressesPlaceName;
      TextView placeName = rootView.findViewById(id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.addressesRadiusText;
      TextView radiusText = rootView.findViewById(id);
      if (radiusText == null) {
        break missingId;
      }

      // The two Barrier lookups are checked like the visible views, so removing barrier or
      // barrier2 from the layout makes bind fail.
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a ConstraintLayout, so bind expects the
      // row root and not a child view.
      return new ItemAddressesViewholderConstraintBinding((ConstraintLayout) rootView, bookTable,
          callIcon, placeAddress, placeBonus, placeName, radiusText, barrier, barrier2, image);
    }
    // Turns the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemAddressesViewholderConstraintBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that inflation can use its layout parameters, but attachToRoot is
    // false so the inflater returns the row itself and not the parent. Binding the parent would
    // search the wrong tree and fail the cast.
    View root = inflater.inflate(R.layout.item_addresses_viewholder_constraint, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true, a null parent fails on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
