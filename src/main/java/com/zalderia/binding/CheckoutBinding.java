/*
 * Looks up every view of the checkout screen under a NestedScrollView root and keeps typed
 * references to the ones callers use. The static bind walks a fixed list of ids and stops at the
 * first one findViewById cannot find, throwing with that id's resource name. Only when every id is
 * found does it cast the root and call the private constructor. The constructor receives each
 * found view but keeps only the text inputs and their layouts, the order button, the sum amount,
 * the check box and the payment controls as public final fields; the scroll root is reached
 * through getRoot.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, since the constructor is private. All fields are final, so a
 * binding keeps referring to the views it found even if they are later detached.
 */
public final class CheckoutBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to NestedScrollView; it is a different object from the public
   * root field below.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText checkoutAddress;

  @NonNull
  public final TextInputLayout checkoutAddressLayout;

  @NonNull
  public final TextInputEditText checkoutComment;

  @NonNull
  public final TextInputEditText checkoutEmail;

  @NonNull
  public final TextInputLayout checkoutEmailLayout;

  @NonNull
  public final TextInputEditText checkoutName;

  @NonNull
  public final MaterialButton orderButton;

  @NonNull
  public final TextInputEditText checkoutPhone;

  @NonNull
  public final TextInputLayout checkoutPhoneLayout;

  /**
   * Typed as a check box despite its name. A RadioGroup makes only its RadioButton children
   * exclusive, so this view is not one of the group's mutually exclusive options.
   */
  @NonNull
  public final AppCompatCheckBox checkoutRadioButton;

  @NonNull
  public final TextInputEditText checkoutRestaurant;

  @NonNull
  public final TextInputLayout checkoutRestaurantLayout;

  /**
   * The inner ConstraintLayout found under checkout_root, not the object getRoot returns; code
   * that needs the scroll container must use getRoot instead.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView checkoutSumAmount;

  @NonNull
  public final TextInputEditText checkoutTime;

  @NonNull
  public final TextInputLayout checkoutTimeLayout;

  /**
   * Of the three radio buttons bind finds, only rbPayBonusAndCard is kept as a field. The
   * collect-bonus and pay-bonus buttons have to be found again by id or read through a container.
   */
  @NonNull
  public final RadioGroup paymentTypeRadioGroup;

  @NonNull
  public final AppCompatRadioButton rbPayBonusAndCard;

  /**
   * Takes one argument per view bind found, in bind's lookup order. The divider, info text, sum
   * text, header, the collect-bonus and pay-bonus buttons, textInputLayout4, textInputLayout7 and
   * textView are accepted but not stored, so bind requires them to exist while they stay reachable
   * only through the view tree.
   */
  private CheckoutBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText checkoutAddress, @NonNull TextInputLayout checkoutAddressLayout,
      @NonNull TextInputEditText checkoutComment, @NonNull View checkoutDivider,
      @NonNull TextInputEditText checkoutEmail, @NonNull TextInputLayout checkoutEmailLayout,
      @NonNull TextView checkoutInfo, @NonNull TextInputEditText checkoutName,
      @NonNull MaterialButton orderButton, @NonNull TextInputEditText checkoutPhone,
      @NonNull TextInputLayout checkoutPhoneLayout, @NonNull AppCompatCheckBox checkoutRadioButton,
      @NonNull TextInputEditText checkoutRestaurant,
      @NonNull TextInputLayout checkoutRestaurantLayout, @NonNull ConstraintLayout root,
      @NonNull TextView checkoutSumAmount, @NonNull TextView checkoutSumText,
      @NonNull TextInputEditText checkoutTime, @NonNull TextInputLayout checkoutTimeLayout,
      @NonNull TextView header, @NonNull RadioGroup paymentTypeRadioGroup,
      @NonNull AppCompatRadioButton rbCollectBonus, @NonNull AppCompatRadioButton rbPayBonus,
      @NonNull AppCompatRadioButton rbPayBonusAndCard,
      @NonNull TextInputLayout textInputLayout4,
      @NonNull TextInputLayout textInputLayout7, @NonNull TextView textView) {
    this.rootView = rootView;
    this.checkoutAddress = checkoutAddress;
    this.checkoutAddressLayout = checkoutAddressLayout;
    this.checkoutComment = checkoutComment;
    this.checkoutEmail = checkoutEmail;
    this.checkoutEmailLayout = checkoutEmailLayout;
    this.checkoutName = checkoutName;
    this.orderButton = orderButton;
    this.checkoutPhone = checkoutPhone;
    this.checkoutPhoneLayout = checkoutPhoneLayout;
    this.checkoutRadioButton = checkoutRadioButton;
    this.checkoutRestaurant = checkoutRestaurant;
    this.checkoutRestaurantLayout = checkoutRestaurantLayout;
    this.root = root;
    this.checkoutSumAmount = checkoutSumAmount;
    this.checkoutTime = checkoutTime;
    this.checkoutTimeLayout = checkoutTimeLayout;
    this.paymentTypeRadioGroup = paymentTypeRadioGroup;
    this.rbPayBonusAndCard = rbPayBonusAndCard;
  }

  /**
   * Returns the scroll view passed to bind, which is the view to attach or set as content; the
   * inner layout is the separate root field.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Every id below is required, and the lookup order decides which one is reported when several
   * are absent: with both checkout_address and checkout_email missing, the message names
   * checkout_address because it is checked first.
   */
  @NonNull
  public static CheckoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants and casts the match to the declared
      // type, so a view with the right id but another class fails here with ClassCastException
      // rather than the missing-view error.
      id = R.id.checkout_address;
      TextInputEditText checkoutAddress = rootView.findViewById(id);
      if (checkoutAddress == null) {
        break missingId;
      }

      id = R.id.checkout_address_layout;
      TextInputLayout checkoutAddressLayout = rootView.findViewById(id);
      if (checkoutAddressLayout == null) {
        break missingId;
      }

      id = R.id.checkout_comment;
      TextInputEditText checkoutComment = rootView.findViewById(id);
      if (checkoutComment == null) {
        break missingId;
      }

      id = R.id.checkout_divider;
      View checkoutDivider = rootView.findViewById(id);
      if (checkoutDivider == null) {
        break missingId;
      }

      id = R.id.checkout_email;
      TextInputEditText checkoutEmail = rootView.findViewById(id);
      if (checkoutEmail == null) {
        break missingId;
      }

      id = R.id.checkout_email_layout;
      TextInputLayout checkoutEmailLayout = rootView.findViewById(id);
      if (checkoutEmailLayout == null) {
        break missingId;
      }

      id = R.id.checkout_info;
      TextView checkoutInfo = rootView.findViewById(id);
      if (checkoutInfo == null) {
        break missingId;
      }

      id = R.id.checkout_name;
      TextInputEditText checkoutName = rootView.findViewById(id);
      if (checkoutName == null) {
        break missingId;
      }

      // The layout id is checkout_order_button while the field is orderButton; renaming the id in
      // the layout requires changing this lookup as well.
      id = R.id.checkout_order_button;
      MaterialButton orderButton = rootView.findViewById(id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.checkout_phone;
      TextInputEditText checkoutPhone = rootView.findViewById(id);
      if (checkoutPhone == null) {
        break missingId;
      }

      id = R.id.checkout_phone_layout;
      TextInputLayout checkoutPhoneLayout = rootView.findViewById(id);
      if (checkoutPhoneLayout == null) {
        break missingId;
      }

      id = R.id.checkout_radio_button;
      AppCompatCheckBox checkoutRadioButton = rootView.findViewById(id);
      if (checkoutRadioButton == null) {
        break missingId;
      }

      id = R.id.checkout_restaurant;
      TextInputEditText checkoutRestaurant = rootView.findViewById(id);
      if (checkoutRestaurant == null) {
        break missingId;
      }

      id = R.id.checkout_restaurant_layout;
      TextInputLayout checkoutRestaurantLayout = rootView.findViewById(id);
      if (checkoutRestaurantLayout == null) {
        break missingId;
      }

      id = R.id.checkout_root;
      ConstraintLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.checkout_sum_amount;
      TextView checkoutSumAmount = rootView.findViewById(id);
      if (checkoutSumAmount == null) {
        break missingId;
      }

      id = R.id.checkout_sum_text;
      TextView checkoutSumText = rootView.findViewById(id);
      if (checkoutSumText == null) {
        break missingId;
      }

      id = R.id.checkout_time;
      TextInputEditText checkoutTime = rootView.findViewById(id);
      if (checkoutTime == null) {
        break missingId;
      }

      id = R.id.checkout_time_layout;
      TextInputLayout checkoutTimeLayout = rootView.findViewById(id);
      if (checkoutTimeLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.payment_type_radio_group;
      RadioGroup paymentTypeRadioGroup = rootView.findViewById(id);
      if (paymentTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.rb_collect_bonus;
      AppCompatRadioButton rbCollectBonus = rootView.findViewById(id);
      if (rbCollectBonus == null) {
        break missingId;
      }

      id = R.id.rb_pay_bonus;
      AppCompatRadioButton rbPayBonus = rootView.findViewById(id);
      if (rbPayBonus == null) {
        break missingId;
      }

      id = R.id.rb_pay_bonus_and_card;
      AppCompatRadioButton rbPayBonusAndCard = rootView.findViewById(id);
      if (rbPayBonusAndCard == null) {
        break missingId;
      }

      id = R.id.textInputLayout4;
      TextInputLayout textInputLayout4 = rootView.findViewById(id);
      if (textInputLayout4 == null) {
        break missingId;
      }

      id = R.id.textInputLayout7;
      TextInputLayout textInputLayout7 = rootView.findViewById(id);
      if (textInputLayout7 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a layout missing a view reports that
      // view even if its root is not a NestedScrollView; a complete layout with another root type
      // fails here with ClassCastException.
      return new CheckoutBinding((NestedScrollView) rootView, checkoutAddress, checkoutAddressLayout,
          checkoutComment, checkoutDivider, checkoutEmail, checkoutEmailLayout, checkoutInfo,
          checkoutName, orderButton, checkoutPhone, checkoutPhoneLayout, checkoutRadioButton,
          checkoutRestaurant, checkoutRestaurantLayout, root, checkoutSumAmount, checkoutSumText,
          checkoutTime, checkoutTimeLayout, header, paymentTypeRadioGroup, rbCollectBonus,
          rbPayBonus, rbPayBonusAndCard, textInputLayout4, textInputLayout7, textView);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, so the message
    // ends with the entry name, for example id/checkout_email.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a catch cannot tell it apart from a null dereference by
    // type; only the message names the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
