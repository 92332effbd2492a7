/*
 * Binds a contact list item under a ConstraintLayout root: an image and two texts, a label and its
 * content. bind looks them up in the order image, content, label and throws a NullPointerException
 * naming the first id it cannot find; otherwise it casts the root and builds the binding.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalderia.barslona.R;

public final class ItemContactBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView contactImage;

  @NonNull public final TextView contentText;

  @NonNull public final TextView labelText;

  private ItemContactBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView contactImage,
      @NonNull TextView contentText, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.contactImage = contactImage;
    this.contentText = contentText;
    this.labelText = labelText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If both texts are missing, the message names item_contact_text_content, since it is looked up
   * before the label.
   */
  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_contact_image;
      ImageView contactImage = rootView.findViewById(id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.item_contact_text_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.item_contact_text_label;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a wrong root type shows up as ClassCastException only
      // when every child exists.
      return new ItemContactBinding((ConstraintLayout) rootView, contactImage, contentText,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
