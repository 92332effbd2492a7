/*
 * Binds one hint block, a LinearLayout holding a single text view. BonusesBinding calls its bind
 * on each included hint view.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalderia.barslona.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProfileHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView profileHintText;

  private ProfileHintBinding(@NonNull LinearLayout rootView, @NonNull TextView profileHintText) {
    this.rootView = rootView;
    this.profileHintText = profileHintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHintBinding bind(@NonNull View rootView) {
    int id;
    // A missing hint text breaks out of this block, so a caller binding an include sees this
    // exception naming the inner id.
    missingId: {
      id = R.id.profile_hint_text;
      TextView profileHintText = (TextView) rootView.findViewById(id);
      if (profileHintText == null) {
        break missingId;
      }

      // The cast requires the hint block's root to be a LinearLayout, including when it is an
      // included view passed in by another binding.
      return new ProfileHintBinding((LinearLayout) rootView, profileHintText);
    }
    // The resource name is taken from rootView's resources, so the message names
    // profile_hint_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
