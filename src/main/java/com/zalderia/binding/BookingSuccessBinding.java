/*
 * Wraps an inflated booking-confirmation layout whose root is a ConstraintLayout and gives typed
 * access to its close button. The static bind method looks up four child views by id in a fixed
 * order, and if all are found it passes them to the private constructor. The first missing one
 * stops bind with a NullPointerException that names that id's resource.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;

public final class BookingSuccessBinding implements ViewBinding {

  @NonNull public final MaterialButton closeButton;

  /**
   * Receives all four looked-up views, but keeps only the root and the close button in fields.
   */
  private BookingSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton closeButton, @NonNull ImageView image, @NonNull TextView messageText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.booking_success_button_close;
      MaterialButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.booking_success_image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.booking_success_text_msg;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.booking_success_text_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, and it
      // runs only after all four lookups succeed.
      return new BookingSuccessBinding((ConstraintLayout) rootView, closeButton, image, messageText,
          titleText);
    }
    // getResourceName yields the "package:type/entry" form, so a missing image gives a message
    // ending in ":id/booking_success_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
