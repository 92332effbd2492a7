/*
 * Binds the manual parking-number input screen to typed fields. The static bind looks up fourteen
 * views by id, in a fixed order, inside the given FrameLayout tree. The instance keeps only the
 * root, the continue button, the number edit text and the loader. Every lookup must succeed,
 * including those for the sample texts, divider, guideline and barcode image, or bind throws a
 * NullPointerException naming the first missing id.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;

public final class ParkingManualInputBinding implements ViewBinding {

  /**
   * The screen's root: the view given to bind, cast to FrameLayout.
   */
  private final FrameLayout rootView;

  public final MaterialButton continueButton;

  public final AppCompatEditText numberEditText;

  /**
   * The loader is a FrameLayout found by id inside the root. It is a separate container from
   * rootView.
   */
  public final FrameLayout loader;

  private ParkingManualInputBinding(FrameLayout rootView, MaterialButton continueButton,
      AppCompatEditText numberEditText, ImageView sampleBarcode, FrameLayout loader,
      TextView hackNumber, TextView sampleBlockLeft, TextView sampleBlockRight,
      View sampleDivider, Guideline sampleGuideline, TextView sampleNumber, TextView samplePhone,
      TextView sampleTitle, TextView titleText, TextView whereToGet) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.numberEditText = numberEditText;
    this.loader = loader;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ParkingManualInputBinding bind(View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The lookups run in the same order as the constructor's parameters. When several views are
    // missing, the exception names only the earliest, for example the continue button before the
    // edit text.
    missingId: {
      id = R.id.parking_manual_input_button_continue;
      MaterialButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.parking_manual_input_edit_text_number;
      AppCompatEditText numberEditText = rootView.findViewById(id);
      if (numberEditText == null) {
        break missingId;
      }

      // From here, the sample image and each sample or helper text are checked exactly like the
      // kept views. Deleting any of them from the layout makes bind fail even though no public
      // field exposes them.
      id = R.id.parking_manual_input_image_sample_barcode;
      ImageView sampleBarcode = rootView.findViewById(id);
      if (sampleBarcode == null) {
        break missingId;
      }

      id = R.id.parking_manual_input_loader;
      FrameLayout loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.parking_manual_input_text_hack_number;
      TextView hackNumber = rootView.findViewById(id);
      if (hackNumber == null) {
        break missingId;
      }

      id = R.id.parking_manual_input_text_sample_block_left;
      TextView sampleBlockLeft = rootView.findViewById(id);
      if (sampleBlockLeft == null) {
        break missingId;
      }

      id = R.id.parking_manual_input_text_sample_block_right;
      TextView sampleBlockRight = rootView.findViewById(id);
      if (sampleBlockRight == null) {
        break missingId;
      }

      // The sample divider is read as a plain View, so its widget class can change without
      // affecting this lookup, but the view must still exist.
      id = R.id.parking_manual_input_text_sample_divider;
      View sampleDivider = rootView.findViewById(id);
      if (sampleDivider == null) {
        break missingId;
      }

      // A Guideline is a ConstraintLayout helper view, and here it is a required lookup like any
      // other.
      id = R.id.parking_manual_input_text_sample_guideline;
      Guideline sampleGuideline = rootView.findViewById(id);
      if (sampleGuideline == null) {
        break missingId;
      }

      id = R.id.parking_manual_input_text_sample_number;
      TextView sampleNumber = rootView.findViewById(id);
      if (sampleNumber == null) {
        break missingId;
      }

      id = R.id.parking_manual_input_text_sample_phone;
      TextView samplePhone = rootView.findViewById(id);
      if (samplePhone == null) {
        break missingId;
      }

      id = R.id.parking_manual_input_text_sample_title;
      TextView sampleTitle = rootView.findViewById(id);
      if (sampleTitle == null) {
        break missingId;
      }

      id = R.id.parking_manual_input_text_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.parking_manual_input_text_where_to_get;
      TextView whereToGet = rootView.findViewById(id);
      if (whereToGet == null) {
        break missingId;
      }

      // Throws ClassCastException unless the given view is a FrameLayout, so bind expects the
      // screen root.
      return new ParkingManualInputBinding((FrameLayout) rootView, continueButton, numberEditText,
          sampleBarcode, loader, hackNumber, sampleBlockLeft, sampleBlockRight, sampleDivider,
          sampleGuideline, sampleNumber, samplePhone, sampleTitle, titleText, whereToGet);
    }
    // Reached only after a break, with id holding the lookup that returned null, which
    // getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
