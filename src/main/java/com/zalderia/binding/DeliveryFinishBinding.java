/*
 * Binds a completion screen rooted at a ConstraintLayout. bind requires three child views in order
 * and throws with the resource name of the first one missing. Only the continue button is exposed
 * as a field.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;

public final class DeliveryFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  private DeliveryFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalInfo, @NonNull MaterialButton continueButton,
      @NonNull TextView thankYouMsg) {
    this.rootView = rootView;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryFinishBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: additional info, continue button, thank-you text. Each sets id
    // first, so a break reports exactly the view that failed.
    missingId: {
      id = R.id.delivery_finish_additional_info;
      TextView additionalInfo = rootView.findViewById(R.id.delivery_finish_additional_info);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.delivery_finish_continue_button;
      MaterialButton continueButton = rootView.findViewById(R.id.delivery_finish_continue_button);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.thank_you_msg;
      TextView thankYouMsg = rootView.findViewById(R.id.thank_you_msg);
      if (thankYouMsg == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong type surfaces as ClassCastException only
      // when every child was found.
      return new DeliveryFinishBinding((ConstraintLayout) rootView, additionalInfo, continueButton,
          thankYouMsg);
    }
    // A missing thank_you_msg produces "Missing required view with ID:
    // <package>:id/thank_you_msg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
