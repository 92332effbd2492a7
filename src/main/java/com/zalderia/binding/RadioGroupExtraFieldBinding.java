/*
 * Binds a field layout whose root is itself a RadioGroup containing a title TextView. inflate
 * builds it from okhta_radio_group_extra_field, and bind checks for the title before wrapping the
 * root.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class RadioGroupExtraFieldBinding implements ViewBinding {
  /**
   * The root RadioGroup is reachable only through getRoot; no separate field holds it.
   */
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final TextView title;

  private RadioGroupExtraFieldBinding(@NonNull RadioGroup rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioGroupExtraFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RadioGroup root itself, which bind casts; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.okhta_radio_group_extra_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioGroupExtraFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radio_group_title;
      TextView title = rootView.findViewById(R.id.radio_group_title);
      if (title == null) {
        break missingId;
      }

      // The RadioGroup cast runs after the title is found, so a missing title is reported before a
      // wrong root type.
      return new RadioGroupExtraFieldBinding((RadioGroup) rootView, title);
    }
    // A layout without radio_group_title throws "Missing required view with ID:
    // <package>:id/radio_group_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
