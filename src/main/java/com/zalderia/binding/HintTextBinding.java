/*
 * Wraps a LinearLayout whose only required child is a hint TextView; bind finds it or throws a
 * NullPointerException naming the missing id.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class HintTextBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView hintText;

  private HintTextBinding(@NonNull LinearLayout rootView, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintText = hintText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintTextBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the code after the labeled block can name it in the
    // exception.
    int id;
    missingId: {
      id = R.id.hint_text;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // The cast runs only after the hint is found, so a wrong root type fails with
      // ClassCastException rather than with the missing-view message.
      return new HintTextBinding((LinearLayout) rootView, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
