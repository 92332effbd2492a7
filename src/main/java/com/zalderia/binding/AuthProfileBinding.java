/*
 * Binds a profile form whose root is a RelativeLayout. bind finds seven required children under
 * the root: one AppCompatEditText, one button, four TextInputEditText fields and a LinearLayout.
 * The private constructor stores them as final public fields. There is no inflate method, so
 * callers supply an already inflated view. A missing child makes bind throw NullPointerException
 * naming that child's resource, and a root of another class makes the final cast throw
 * ClassCastException.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatEditText;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class AuthProfileBinding implements ViewBinding {
  @NonNull
  public final AppCompatEditText birthdayText;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final TextInputEditText emailText;

  @NonNull
  public final TextInputEditText nameText;

  @NonNull
  public final TextInputEditText phoneText;

  @NonNull
  public final TextInputEditText surnameText;

  @NonNull
  public final LinearLayout extraFieldsContainer;

  private AuthProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText birthdayText, @NonNull MaterialButton sendButton,
      @NonNull TextInputEditText emailText, @NonNull TextInputEditText nameText,
      @NonNull TextInputEditText phoneText, @NonNull TextInputEditText surnameText,
      @NonNull LinearLayout extraFieldsContainer) {
    this.rootView = rootView;
    this.birthdayText = birthdayText;
    this.sendButton = sendButton;
    this.emailText = emailText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.surnameText = surnameText;
    this.extraFieldsContainer = extraFieldsContainer;
  }

  /**
   * Fixed at construction, so a binding stays tied to the one view tree it was built from.
   */
  @NonNull
  private final RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthProfileBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed check breaks to the throw below, skipping the remaining lookups. The order of
    // lookups decides which id is named when several are missing: for example, birthday is
    // reported before send.
    missingId: {
      id = R.id.auth_profile_birthday_text;
      AppCompatEditText birthdayText = (AppCompatEditText) rootView.findViewById(id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.auth_profile_button_send;
      MaterialButton sendButton = (MaterialButton) rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.auth_profile_email_text;
      TextInputEditText emailText = (TextInputEditText) rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.auth_profile_name_text;
      TextInputEditText nameText = (TextInputEditText) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.auth_profile_phone_text;
      TextInputEditText phoneText = (TextInputEditText) rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.auth_profile_surname_text;
      TextInputEditText surnameText = (TextInputEditText) rootView.findViewById(id);
      if (surnameText == null) {
        break missingId;
      }

      id = R.id.extra_fields_container;
      LinearLayout extraFieldsContainer = (LinearLayout) rootView.findViewById(id);
      if (extraFieldsContainer == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a missing child is reported before
      // a wrong root type would be.
      return new AuthProfileBinding((RelativeLayout) rootView, birthdayText, sendButton, emailText,
          nameText, phoneText, surnameText, extraFieldsContainer);
    }
    // id still holds the id whose lookup just returned null, and getResourceName converts it to a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
