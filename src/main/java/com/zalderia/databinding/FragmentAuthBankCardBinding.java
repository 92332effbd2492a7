/*
 * Binds a card-number screen's layout: bind looks up the card number field and the next button
 * under the root view and returns an object holding them, or fails with the resource name of the
 * first view it cannot find. Screens reach the views through the public fields and the root
 * through getRoot.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.zalderia.barslona.R;

public final class FragmentAuthBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText authBankcardNumber;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private FragmentAuthBankCardBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText authBankcardNumber, @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
    this.authBankcardNumber = authBankcardNumber;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBankCardBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id still set to the view that was not found, which the
    // error below names.
    missingId: {
      id = R.id.auth_bankcard_number;
      TextInputEditText authBankcardNumber = rootView.findViewById(id);
      if (authBankcardNumber == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      return new FragmentAuthBankCardBinding((LinearLayout) rootView, authBankcardNumber, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
