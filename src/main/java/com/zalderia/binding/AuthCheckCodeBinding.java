/*
 * Binds an already inflated check-code screen, whose root is a CoordinatorLayout, to typed
 * references for its continue and repeat buttons, code field, button row, container and progress
 * bar. The constructor is private, so the static bind method is the only way to build an instance.
 * bind looks up each child by id in a fixed order and passes the found views to the constructor.
 * The instance holds only final references into the tree it was given and never inflates anything
 * itself.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class AuthCheckCodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton checkCodeContinueButton;

  @NonNull
  public final LinearLayout checkCodeFragmentContainer;

  @NonNull
  public final MaterialButton checkCodeRepeatButton;

  @NonNull
  public final AppCompatEditText checkCodeText;

  @NonNull
  public final LinearLayout checkCodeButtonsForm;

  @NonNull
  public final ProgressBar checkCodeProgressBar;

  /**
   * Receives only views that bind has already checked for null, so every stored field is non-null
   * for the lifetime of the binding.
   */
  private AuthCheckCodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton checkCodeContinueButton,
      @NonNull LinearLayout checkCodeFragmentContainer,
      @NonNull TextInputLayout checkCodeInputLayout, @NonNull MaterialButton checkCodeRepeatButton,
      @NonNull AppCompatEditText checkCodeText, @NonNull LinearLayout checkCodeButtonsForm,
      @NonNull ProgressBar checkCodeProgressBar) {
    this.rootView = rootView;
    this.checkCodeContinueButton = checkCodeContinueButton;
    this.checkCodeFragmentContainer = checkCodeFragmentContainer;
    this.checkCodeRepeatButton = checkCodeRepeatButton;
    this.checkCodeText = checkCodeText;
    this.checkCodeButtonsForm = checkCodeButtonsForm;
    this.checkCodeProgressBar = checkCodeProgressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthCheckCodeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message below reports.
    int id;
    // Any lookup that returns null breaks out of this block, which skips the constructor and falls
    // through to the throw. Only a run in which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.auth_check_code_continue_button;
      MaterialButton checkCodeContinueButton = (MaterialButton) rootView.findViewById(id);
      if (checkCodeContinueButton == null) {
        break missingId;
      }

      id = R.id.auth_check_code_fragment_container;
      LinearLayout checkCodeFragmentContainer = (LinearLayout) rootView.findViewById(id);
      if (checkCodeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.authCheckCodeInputLayout;
      TextInputLayout checkCodeInputLayout = (TextInputLayout) rootView.findViewById(id);
      if (checkCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.auth_check_code_repeat_button;
      MaterialButton checkCodeRepeatButton = (MaterialButton) rootView.findViewById(id);
      if (checkCodeRepeatButton == null) {
        break missingId;
      }

      id = R.id.authCheckCodeText;
      AppCompatEditText checkCodeText = (AppCompatEditText) rootView.findViewById(id);
      if (checkCodeText == null) {
        break missingId;
      }

      id = R.id.check_code_buttons_form;
      LinearLayout checkCodeButtonsForm = (LinearLayout) rootView.findViewById(id);
      if (checkCodeButtonsForm == null) {
        break missingId;
      }

      id = R.id.check_code_validation_progress_bar;
      ProgressBar checkCodeProgressBar = (ProgressBar) rootView.findViewById(id);
      if (checkCodeProgressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a CoordinatorLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed, instead of the
      // NullPointerException below.
      return new AuthCheckCodeBinding((CoordinatorLayout) rootView, checkCodeContinueButton,
          checkCodeFragmentContainer, checkCodeInputLayout, checkCodeRepeatButton, checkCodeText,
          checkCodeButtonsForm, checkCodeProgressBar);
    }
    // getResourceName turns the numeric id into its package:type/name form. If the first lookup
    // failed, for example, the message names the continue-button id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
