/*
 * Binds the profile editing screen, whose root is a frame layout, to its thirteen child views:
 * text input containers with their edit fields, a birthday field, an extra-fields column, a scroll
 * container and a save button. Only bind is offered, so the caller inflates the layout itself and
 * passes the resulting root. bind fetches each child by id in a fixed order and either builds the
 * binding or throws for the first id it cannot find. The binding holds final references only, with
 * no state of its own.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import com.zalderia.barslona.R;
import com.zalderia.ui.widgets.TextInputLayoutWithRightAlignError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final TextInputLayoutWithRightAlignError birthdayContainer;

  @NonNull
  public final TextInputLayoutWithRightAlignError emailContainer;

  @NonNull
  public final LinearLayout extraFieldsContainer;

  @NonNull
  public final NestedScrollView layoutProfile;

  @NonNull
  public final TextInputLayoutWithRightAlignError nameContainer;

  @NonNull
  public final TextInputLayoutWithRightAlignError numberContainer;

  @NonNull
  public final AppCompatEditText profileBirthdayText;

  @NonNull
  public final MaterialButton profileSaveButton;

  @NonNull
  public final TextInputEditText profileEmailText;

  @NonNull
  public final TextInputEditText profileNameText;

  @NonNull
  public final TextInputEditText profilePhoneText;

  @NonNull
  public final TextInputEditText profileSurnameText;

  @NonNull
  public final TextInputLayoutWithRightAlignError surnameContainer;

  /**
   * Private so instances come only from bind, which has already checked each argument for null;
   * the constructor itself does no checks.
   */
  private ProfileBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputLayoutWithRightAlignError birthdayContainer,
      @NonNull TextInputLayoutWithRightAlignError emailContainer,
      @NonNull LinearLayout extraFieldsContainer, @NonNull NestedScrollView layoutProfile,
      @NonNull TextInputLayoutWithRightAlignError nameContainer,
      @NonNull TextInputLayoutWithRightAlignError numberContainer,
      @NonNull AppCompatEditText profileBirthdayText, @NonNull MaterialButton profileSaveButton,
      @NonNull TextInputEditText profileEmailText, @NonNull TextInputEditText profileNameText,
      @NonNull TextInputEditText profilePhoneText, @NonNull TextInputEditText profileSurnameText,
      @NonNull TextInputLayoutWithRightAlignError surnameContainer) {
    this.rootView = rootView;
    this.birthdayContainer = birthdayContainer;
    this.emailContainer = emailContainer;
    this.extraFieldsContainer = extraFieldsContainer;
    this.layoutProfile = layoutProfile;
    this.nameContainer = nameContainer;
    this.numberContainer = numberContainer;
    this.profileBirthdayText = profileBirthdayText;
    this.profileSaveButton = profileSaveButton;
    this.profileEmailText = profileEmailText;
    this.profileNameText = profileNameText;
    this.profilePhoneText = profilePhoneText;
    this.profileSurnameText = profileSurnameText;
    this.surnameContainer = surnameContainer;
  }

  /**
   * Declared after the constructor yet assigned there; Java allows fields in any order, so getRoot
   * returns the frame passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById searches rootView itself and its descendants, so rootView may be any view that
   * contains all thirteen ids, but it must still be a FrameLayout for the final cast.
   */
  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, with
      // both email_container and surname_container absent, the error names email_container because
      // its lookup comes first and ends the block.
      id = R.id.birthday_container;
      TextInputLayoutWithRightAlignError birthdayContainer = rootView.findViewById(id);
      if (birthdayContainer == null) {
        break missingId;
      }

      id = R.id.email_container;
      TextInputLayoutWithRightAlignError emailContainer = rootView.findViewById(id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.extra_fields_container;
      LinearLayout extraFieldsContainer = rootView.findViewById(id);
      if (extraFieldsContainer == null) {
        break missingId;
      }

      id = R.id.layout_profile;
      NestedScrollView layoutProfile = rootView.findViewById(id);
      if (layoutProfile == null) {
        break missingId;
      }

      id = R.id.name_container;
      TextInputLayoutWithRightAlignError nameContainer = rootView.findViewById(id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.number_container;
      TextInputLayoutWithRightAlignError numberContainer = rootView.findViewById(id);
      if (numberContainer == null) {
        break missingId;
      }

      id = R.id.profile_birthday_text;
      // The birthday field is typed as AppCompatEditText rather than TextInputEditText like the
      // other text fields; a different view type under this id fails with a class cast error
      // instead of the missing-view exception.
      AppCompatEditText profileBirthdayText = rootView.findViewById(id);
      if (profileBirthdayText == null) {
        break missingId;
      }

      id = R.id.profile_button_save_profile;
      MaterialButton profileSaveButton = rootView.findViewById(id);
      if (profileSaveButton == null) {
        break missingId;
      }

      id = R.id.profile_email_text;
      TextInputEditText profileEmailText = rootView.findViewById(id);
      if (profileEmailText == null) {
        break missingId;
      }

      id = R.id.profile_name_text;
      TextInputEditText profileNameText = rootView.findViewById(id);
      if (profileNameText == null) {
        break missingId;
      }

      id = R.id.profile_phone_text;
      TextInputEditText profilePhoneText = rootView.findViewById(id);
      if (profilePhoneText == null) {
        break missingId;
      }

      id = R.id.profile_surname_text;
      TextInputEditText profileSurnameText = rootView.findViewById(id);
      if (profileSurnameText == null) {
        break missingId;
      }

      id = R.id.surname_container;
      TextInputLayoutWithRightAlignError surnameContainer = rootView.findViewById(id);
      if (surnameContainer == null) {
        break missingId;
      }

      return new ProfileBinding((FrameLayout) rootView, birthdayContainer, emailContainer,
          extraFieldsContainer, layoutProfile, nameContainer, numberContainer, profileBirthdayText,
          profileSaveButton, profileEmailText, profileNameText, profilePhoneText,
          profileSurnameText, surnameContainer);
    }
    // Reached only through a break, with id holding the id whose lookup returned null;
    // getResourceName turns it back into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
