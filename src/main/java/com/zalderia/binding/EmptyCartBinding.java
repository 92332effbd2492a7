/*
 * Binds the empty-cart layout. bind requires the button, the image and the title ids under the
 * root, checked in that order, and throws with the resource name of the first one that is absent.
 * The constructor keeps only the button, so callers can wire its click while the image and title
 * stay reachable only through getRoot.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;

public final class EmptyCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton emptyCartButton;

  /**
   * imageEmptyCart and textEmptyCartTitle are checked by bind but dropped here.
   */
  private EmptyCartBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton emptyCartButton, @NonNull ImageView imageEmptyCart,
      @NonNull TextView textEmptyCartTitle) {
    this.rootView = rootView;
    this.emptyCartButton = emptyCartButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyCartBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_empty_cart;
      MaterialButton emptyCartButton = rootView.findViewById(id);
      if (emptyCartButton == null) {
        break missingId;
      }

      id = R.id.image_empty_cart;
      ImageView imageEmptyCart = rootView.findViewById(id);
      if (imageEmptyCart == null) {
        break missingId;
      }

      id = R.id.text_empty_cart_title;
      TextView textEmptyCartTitle = rootView.findViewById(id);
      if (textEmptyCartTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three ids are found, so a missing view is
      // reported before a wrong root type.
      return new EmptyCartBinding((RelativeLayout) rootView, emptyCartButton, imageEmptyCart,
          textEmptyCartTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
