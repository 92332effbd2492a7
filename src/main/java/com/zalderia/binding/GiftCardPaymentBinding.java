/*
 * Binds a gift-card payment form whose root is a NestedScrollView. bind looks up thirteen child
 * views in a fixed order and stops at the first missing one, throwing a NullPointerException with
 * its resource name. Otherwise it passes all thirteen plus the root to the private constructor.
 * That constructor keeps the root and eight of the views as public fields for screen code, among
 * them the phone input, the bank-card check box, the extra-payment group and the loader. Only bind
 * calls the constructor, so every field is non-null once an instance exists.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.zalderia.ui.widgets.TextInputLayoutWithRightAlignError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class GiftCardPaymentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Resolved from gift_card_payment_button_continue; the first lookup bind performs, so a layout
   * lacking it fails before any other check.
   */
  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final CheckBox byBankCardCheckBox;

  @NonNull
  public final TextInputEditText congratulationEdit;

  @NonNull
  public final TextInputEditText phoneEdit;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Typed as TextInputLayoutWithRightAlignError from the app's widgets package. findViewById is
   * generic, so a view of another class at this ID fails at runtime with ClassCastException, not
   * with the missing-view error.
   */
  @NonNull
  public final TextInputLayoutWithRightAlignError phoneInput;

  /**
   * A ConstraintLayout Group: setting its visibility applies to all the views it references, so
   * callers can show or hide the extra-payment section through this one field.
   */
  @NonNull
  public final Group extraPaymentGroup;

  @NonNull
  public final FrameLayout loader;

  /**
   * bind must pass arguments in exactly this order. Several parameters share a type (three
   * TextViews, two TextInputEditTexts, two TextInputLayoutWithRightAlignError), so swapping two of
   * them would still compile but wire the wrong view into a field.
   */
  private GiftCardPaymentBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton continueButton, @NonNull CheckBox byBankCardCheckBox,
      @NonNull TextInputEditText congratulationEdit, @NonNull TextInputEditText phoneEdit,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView congratulationText,
      @NonNull TextInputLayoutWithRightAlignError congratulationInput,
      @NonNull TextInputLayoutWithRightAlignError phoneInput,
      @NonNull TextView phoneText, @NonNull TextView surchargeMethodMessage,
      @NonNull TextView surchargeMethodTitle, @NonNull Group extraPaymentGroup,
      @NonNull FrameLayout loader) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.byBankCardCheckBox = byBankCardCheckBox;
    this.congratulationEdit = congratulationEdit;
    this.phoneEdit = phoneEdit;
    this.containerLayout = containerLayout;
    this.phoneInput = phoneInput;
    this.extraPaymentGroup = extraPaymentGroup;
    this.loader = loader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardPaymentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the thirteen lookups, so the shared error path below always
    // names the view that was not found.
    missingId: {
      id = R.id.gift_card_payment_button_continue;
      MaterialButton continueButton = rootView.findViewById(R.id.gift_card_payment_button_continue);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.gift_card_payment_check_box_by_bank_card;
      CheckBox byBankCardCheckBox = rootView.findViewById(R.id.gift_card_payment_check_box_by_bank_card);
      if (byBankCardCheckBox == null) {
        break missingId;
      }

      id = R.id.gift_card_payment_edit_text_congratulation;
      TextInputEditText congratulationEdit = rootView.findViewById(R.id.gift_card_payment_edit_text_congratulation);
      if (congratulationEdit == null) {
        break missingId;
      }

      id = R.id.gift_card_payment_edit_text_phone;
      TextInputEditText phoneEdit = rootView.findViewById(R.id.gift_card_payment_edit_text_phone);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.gift_card_payment_layout_container;
      ConstraintLayout containerLayout = rootView.findViewById(R.id.gift_card_payment_layout_container);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.gift_card_payment_text_congratulation;
      TextView congratulationText = rootView.findViewById(R.id.gift_card_payment_text_congratulation);
      if (congratulationText == null) {
        break missingId;
      }

      id = R.id.gift_card_payment_text_input_congratulation;
      // The congratulation and phone inputs share a class, so only their IDs keep them apart; both
      // must exist or bind fails.
      TextInputLayoutWithRightAlignError congratulationInput = rootView.findViewById(R.id.gift_card_payment_text_input_congratulation);
      if (congratulationInput == null) {
        break missingId;
      }

      id = R.id.gift_card_payment_text_input_phone;
      TextInputLayoutWithRightAlignError phoneInput = rootView.findViewById(R.id.gift_card_payment_text_input_phone);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.gift_card_payment_text_phone;
      TextView phoneText = rootView.findViewById(R.id.gift_card_payment_text_phone);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.gift_card_payment_text_surcharge_method_message;
      TextView surchargeMethodMessage = rootView.findViewById(R.id.gift_card_payment_text_surcharge_method_message);
      if (surchargeMethodMessage == null) {
        break missingId;
      }

      id = R.id.gift_card_payment_text_surcharge_method_title;
      TextView surchargeMethodTitle = rootView.findViewById(R.id.gift_card_payment_text_surcharge_method_title);
      if (surchargeMethodTitle == null) {
        break missingId;
      }

      id = R.id.group_extra_payment;
      Group extraPaymentGroup = rootView.findViewById(R.id.group_extra_payment);
      if (extraPaymentGroup == null) {
        break missingId;
      }

      id = R.id.layout_loader;
      FrameLayout loader = rootView.findViewById(R.id.layout_loader);
      if (loader == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after every required child was found, so missing views
      // are always reported ahead of a wrong root type.
      return new GiftCardPaymentBinding((NestedScrollView) rootView, continueButton,
          byBankCardCheckBox, congratulationEdit, phoneEdit, containerLayout, congratulationText,
          congratulationInput, phoneInput, phoneText, surchargeMethodMessage, surchargeMethodTitle,
          extraPaymentGroup, loader);
    }
    // For example, a layout without layout_loader reaches here after twelve successful lookups and
    // throws "Missing required view with ID: <package>:id/layout_loader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
