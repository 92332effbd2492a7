/*
 * Inflates or binds a time picker popup whose root is a ConstraintLayout, with cancel and ok
 * buttons and separate hour and minute NumberPickers. inflate creates the view from its layout,
 * attaches it to the parent only when asked, and delegates to bind. bind finds five children and
 * throws NullPointerException naming the first one missing. The middle guideline must exist but is
 * not kept, and the extra root argument is the same object as rootView.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zalderia.barslona.R;

public final class PopupTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final NumberPicker minutePicker;

  /**
   * root and middleGuideline are accepted but not stored. getRoot returns rootView, which bind
   * sets to the same object as root.
   */
  private PopupTimePickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Guideline middleGuideline, @NonNull Button okButton,
      @NonNull NumberPicker hourPicker, @NonNull NumberPicker minutePicker,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater derive matching layout params
    // without attaching. The explicit addView then runs only when attachToParent is true, which
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTimePickerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancelButton = (Button) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.middle_guideline;
      Guideline middleGuideline = (Guideline) rootView.findViewById(id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.ok;
      Button okButton = (Button) rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.picker_hour;
      NumberPicker hourPicker = (NumberPicker) rootView.findViewById(id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.picker_minute;
      NumberPicker minutePicker = (NumberPicker) rootView.findViewById(id);
      if (minutePicker == null) {
        break missingId;
      }

      // root needs no lookup because it is the argument itself cast to ConstraintLayout. A
      // different root class throws ClassCastException here, after all five children were found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new PopupTimePickerBinding((ConstraintLayout) rootView, cancelButton, middleGuideline,
          okButton, hourPicker, minutePicker, root);
    }
    // getResourceName converts the failed lookup's id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
