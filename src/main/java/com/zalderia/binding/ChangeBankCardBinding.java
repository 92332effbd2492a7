/*
 * Exposes the views of a bank card edit screen under a ScrollView root: number and limit inputs
 * with their TextInputLayoutWithRightAlignError wrappers, save and delete buttons, and an inner
 * LinearLayout. bind looks up eight ids in order, including a hint TextView that must exist but is
 * not kept, then calls the private constructor. The constructor maps the id-based parameter names
 * onto shorter field names, so the field for a given id is not always plain from its name. A
 * missing id ends bind with a NullPointerException naming that id's resource.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.zalderia.ui.widgets.TextInputLayoutWithRightAlignError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ChangeBankCardBinding implements ViewBinding {

  @NonNull public final LinearLayout container;

  @NonNull public final MaterialButton deleteButton;

  @NonNull public final TextInputEditText limitInput;

  @NonNull public final TextInputLayoutWithRightAlignError limitLayout;

  @NonNull public final TextInputEditText numberInput;

  @NonNull public final TextInputLayoutWithRightAlignError numberLayout;

  @NonNull public final MaterialButton saveButton;

  /**
   * Each parameter goes to a field as follows: bank_card_limit to limitInput,
   * bank_card_limit_container to limitLayout, bank_card_number to numberInput,
   * bank_card_number_container to numberLayout, change_bank_card_button_delete to deleteButton,
   * and change_bank_card_button_save to saveButton. bankCardHint is accepted but not stored.
   */
  private ChangeBankCardBinding(@NonNull ScrollView rootView, @NonNull TextView bankCardHint,
      @NonNull TextInputEditText bankCardLimit,
      @NonNull TextInputLayoutWithRightAlignError bankCardLimitContainer,
      @NonNull TextInputEditText bankCardNumber,
      @NonNull TextInputLayoutWithRightAlignError bankCardNumberContainer,
      @NonNull MaterialButton bankCardButtonDelete,
      @NonNull MaterialButton changeBankCardButtonSave, @NonNull LinearLayout container) {
    this.rootView = rootView;
    // container holds the view with id change_bank_card_layout, not the ScrollView root, which
    // only getRoot returns.
    this.container = container;
    this.deleteButton = bankCardButtonDelete;
    this.limitInput = bankCardLimit;
    this.limitLayout = bankCardLimitContainer;
    this.numberInput = bankCardNumber;
    this.numberLayout = bankCardNumberContainer;
    this.saveButton = changeBankCardButtonSave;
  }

  @NonNull
  private final ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeBankCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The hint is checked first, so a layout without it fails before any input or button is
      // looked at.
      id = R.id.bank_card_hint;
      TextView bankCardHint = rootView.findViewById(id);
      if (bankCardHint == null) {
        break missingId;
      }

      id = R.id.bank_card_limit;
      TextInputEditText bankCardLimit = rootView.findViewById(id);
      if (bankCardLimit == null) {
        break missingId;
      }

      id = R.id.bank_card_limit_container;
      TextInputLayoutWithRightAlignError bankCardLimitContainer = rootView.findViewById(id);
      if (bankCardLimitContainer == null) {
        break missingId;
      }

      id = R.id.bank_card_number;
      TextInputEditText bankCardNumber = rootView.findViewById(id);
      if (bankCardNumber == null) {
        break missingId;
      }

      id = R.id.bank_card_number_container;
      TextInputLayoutWithRightAlignError bankCardNumberContainer = rootView.findViewById(id);
      if (bankCardNumberContainer == null) {
        break missingId;
      }

      id = R.id.change_bank_card_button_delete;
      MaterialButton bankCardButtonDelete = rootView.findViewById(id);
      if (bankCardButtonDelete == null) {
        break missingId;
      }

      id = R.id.change_bank_card_button_save;
      MaterialButton changeBankCardButtonSave = rootView.findViewById(id);
      if (changeBankCardButtonSave == null) {
        break missingId;
      }

      id = R.id.change_bank_card_layout;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all eight lookups succeed, so a root of the wrong
      // type surfaces as ClassCastException only when every child exists.
      return new ChangeBankCardBinding((ScrollView) rootView, bankCardHint, bankCardLimit,
          bankCardLimitContainer, bankCardNumber, bankCardNumberContainer, bankCardButtonDelete,
          changeBankCardButtonSave, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
