/*
 * Gives typed access to a card details form held in a LinearLayout root: balance, card number,
 * owner, bank card and history fields, plus a shimmer container. bind walks twelve child ids in a
 * fixed order with findViewById, which searches the root and all its descendants, and stops at the
 * first id absent from the tree. If all twelve are found, it casts the root and hands everything
 * to the private constructor. Otherwise it throws a NullPointerException carrying the missing id's
 * resource name. The fields are final and set once, so a binding reflects only the tree passed to
 * bind.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import com.zalderia.barslona.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class CardInfoBinding implements ViewBinding {

  @NonNull public final AppCompatEditText availableBalance;

  @NonNull public final AppCompatEditText bankCard;

  @NonNull public final TextInputLayout bankCardLayout;

  @NonNull public final AppCompatEditText cardNumber;

  @NonNull public final LinearLayout form;

  @NonNull public final AppCompatEditText globalBalance;

  @NonNull public final TextInputLayout ownerLayout;

  @NonNull public final AppCompatEditText ownerName;

  @NonNull public final ShimmerFrameLayout shimmer;

  @NonNull public final AppCompatEditText historyOperation;

  /**
   * Takes twelve views besides the root, but does not store cardInfoInputLayout or
   * cardInfoScrollView, so those two appear only as requirements on the layout.
   */
  private CardInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText availableBalance,
      @NonNull AppCompatEditText bankCard, @NonNull TextInputLayout bankCardLayout,
      @NonNull AppCompatEditText cardNumber, @NonNull LinearLayout form,
      @NonNull AppCompatEditText globalBalance, @NonNull TextInputLayout cardInfoInputLayout,
      @NonNull TextInputLayout ownerLayout, @NonNull AppCompatEditText ownerName,
      @NonNull NestedScrollView cardInfoScrollView, @NonNull ShimmerFrameLayout shimmer,
      @NonNull AppCompatEditText historyOperation) {
    this.rootView = rootView;
    this.availableBalance = availableBalance;
    this.bankCard = bankCard;
    this.bankCardLayout = bankCardLayout;
    this.cardNumber = cardNumber;
    this.form = form;
    this.globalBalance = globalBalance;
    this.ownerLayout = ownerLayout;
    this.ownerName = ownerName;
    this.shimmer = shimmer;
    this.historyOperation = historyOperation;
  }

  @NonNull
  private final LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookup order decides which id is reported. If both card_info_bank_card and history_operation
    // are missing, the block breaks at the bank card and the message names that id.
    missingId: {
      id = R.id.card_info_available_balance;
      AppCompatEditText availableBalance = rootView.findViewById(id);
      if (availableBalance == null) {
        break missingId;
      }

      id = R.id.card_info_bank_card;
      AppCompatEditText bankCard = rootView.findViewById(id);
      if (bankCard == null) {
        break missingId;
      }

      id = R.id.card_info_bank_card_layout;
      TextInputLayout bankCardLayout = rootView.findViewById(id);
      if (bankCardLayout == null) {
        break missingId;
      }

      id = R.id.card_info_card_number;
      AppCompatEditText cardNumber = rootView.findViewById(id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_info_form;
      LinearLayout form = rootView.findViewById(id);
      if (form == null) {
        break missingId;
      }

      id = R.id.card_info_global_balance;
      AppCompatEditText globalBalance = rootView.findViewById(id);
      if (globalBalance == null) {
        break missingId;
      }

      // This id and card_info_scroll_view are checked like the rest, so a layout lacking either
      // one fails bind even though the binding exposes neither.
      id = R.id.cardInfoInputlayout;
      TextInputLayout cardInfoInputLayout = rootView.findViewById(id);
      if (cardInfoInputLayout == null) {
        break missingId;
      }

      id = R.id.card_info_owner_layout;
      TextInputLayout ownerLayout = rootView.findViewById(id);
      if (ownerLayout == null) {
        break missingId;
      }

      id = R.id.card_info_owner_name;
      AppCompatEditText ownerName = rootView.findViewById(id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.card_info_scroll_view;
      NestedScrollView cardInfoScrollView = rootView.findViewById(id);
      if (cardInfoScrollView == null) {
        break missingId;
      }

      id = R.id.card_info_shimmer;
      ShimmerFrameLayout shimmer = rootView.findViewById(id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.history_operation;
      AppCompatEditText historyOperation = rootView.findViewById(id);
      if (historyOperation == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup has passed, so a root of the wrong type
      // throws ClassCastException only for an otherwise complete layout.
      return new CardInfoBinding((LinearLayout) rootView, availableBalance, bankCard,
          bankCardLayout, cardNumber, form, globalBalance, cardInfoInputLayout, ownerLayout,
          ownerName, cardInfoScrollView, shimmer, historyOperation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
