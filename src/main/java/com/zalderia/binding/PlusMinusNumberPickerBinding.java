/*
 * Binds a plus/minus number picker widget: minus and plus buttons around a value TextView, inside
 * a LinearLayout root. inflate builds widget_plus_minus_number_picker, adds it to a parent if
 * asked, then hands it to bind. bind checks five ids in order and constructs the binding, or
 * throws a NullPointerException with the first missing id's resource name. bind requires two
 * divider views but does not expose them.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.Nullable;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;

public final class PlusMinusNumberPickerBinding implements ViewBinding {

  @NonNull public final MaterialButton minusButton;

  @NonNull public final MaterialButton plusButton;

  @NonNull public final TextView textValue;

  /**
   * The divider parameters are plain Views, so a view of any type with those ids satisfies bind,
   * and neither divider is kept after construction.
   */
  private PlusMinusNumberPickerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton minusButton, @NonNull MaterialButton plusButton,
      @NonNull View plusMinusNumberPickerDividerLeft,
      @NonNull View plusMinusNumberPickerDividerRight, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.textValue = textValue;
  }

  @NonNull
  private final LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params during inflation even when nothing is attached. The attach
   * itself goes through addView, so parent must not be null when attachToParent is true.
   */
  @NonNull
  public static PlusMinusNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_plus_minus_number_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any id missing from the inflated layout makes this throw, after the view may already have
    // been added to parent.
    return PlusMinusNumberPickerBinding.bind(root);
  }

  @NonNull
  public static PlusMinusNumberPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.plus_minus_number_picker_button_minus;
      MaterialButton minusButton = rootView.findViewById(id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.plus_minus_number_picker_button_plus;
      MaterialButton plusButton = rootView.findViewById(id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.plus_minus_number_picker_divider_left;
      View plusMinusNumberPickerDividerLeft = rootView.findViewById(id);
      if (plusMinusNumberPickerDividerLeft == null) {
        break missingId;
      }

      id = R.id.plus_minus_number_picker_divider_right;
      View plusMinusNumberPickerDividerRight = rootView.findViewById(id);
      if (plusMinusNumberPickerDividerRight == null) {
        break missingId;
      }

      id = R.id.plus_minus_number_picker_text_value;
      TextView textValue = rootView.findViewById(id);
      if (textValue == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only once all five children are found.
      return new PlusMinusNumberPickerBinding((LinearLayout) rootView, minusButton, plusButton,
          plusMinusNumberPickerDividerLeft, plusMinusNumberPickerDividerRight, textValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
