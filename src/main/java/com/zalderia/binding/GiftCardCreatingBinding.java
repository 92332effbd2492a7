/*
 * Finds the views of a gift card creation layout under an already inflated root and holds them in
 * final fields. The static bind method is the only way to build one. It looks up every required id
 * in a fixed order and stops at the first absent view, reporting it by resource name. Only when
 * every lookup succeeds does it cast the root and call the private constructor. getRoot returns
 * the same root that bind received, so callers reach each kept view through this object instead of
 * through repeated findViewById calls.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.zalderia.barslona.R;
import com.zalderia.helpers.cardslider.CardSliderViewPager;
import com.zalderia.ui.widgets.TextInputLayoutWithRightAlignError;
import com.zalderia.ui.widgets.cardwidget.GiftCardWidget;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of the gift card creation screen, found once by bind. The root must be a
 * FrameLayout. Fourteen views are checked, but only ten are kept as fields.
 */
public final class GiftCardCreatingBinding implements ViewBinding {
  /**
   * Each field is set once in the constructor from the view that bind found, so it refers to the
   * same view object for the life of this binding.
   */
  @NonNull
  public final MaterialButton amountsButton;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialButton enterAmountButton;

  @NonNull
  public final CardSliderViewPager cardSlider;

  @NonNull
  public final TextInputEditText amountEditText;

  @NonNull
  public final GiftCardWidget giftCardWidget;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final RecyclerView amountsRecycler;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextInputLayoutWithRightAlignError amountInputLayout;

  /**
   * The barrier, balance card view, guideline and choose-background text also arrive here because
   * bind requires them to exist, but no field takes them; the constructor does no checks of its
   * own and relies on bind having rejected nulls.
   */
  private GiftCardCreatingBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier gifCardCreatingBarrierAmount, @NonNull MaterialButton gifCardCreatingButtonAmounts,
      @NonNull MaterialButton gifCardCreatingButtonContinue,
      @NonNull MaterialButton gifCardCreatingButtonEnterAmount,
      @NonNull CardSliderViewPager gifCardCreatingCardSlider,
      @NonNull MaterialCardView gifCardCreatingCardViewBalance,
      @NonNull TextInputEditText gifCardCreatingEditTextAmount,
      @NonNull GiftCardWidget gifCardCreatingGiftCardWidget,
      @NonNull Guideline gifCardCreatingGuidelineAmount,
      @NonNull ConstraintLayout gifCardCreatingLayoutContainer,
      @NonNull RecyclerView gifCardCreatingRecyclerAmounts, @NonNull TextView gifCardCreatingTextBalance,
      @NonNull TextView gifCardCreatingTextChooseGiftCardBackground,
      @NonNull TextInputLayoutWithRightAlignError gifCardCreatingTextInputAmount) {
    this.rootView = rootView;
    this.amountsButton = gifCardCreatingButtonAmounts;
    this.continueButton = gifCardCreatingButtonContinue;
    this.enterAmountButton = gifCardCreatingButtonEnterAmount;
    this.cardSlider = gifCardCreatingCardSlider;
    this.amountEditText = gifCardCreatingEditTextAmount;
    this.giftCardWidget = gifCardCreatingGiftCardWidget;
    this.layoutContainer = gifCardCreatingLayoutContainer;
    this.amountsRecycler = gifCardCreatingRecyclerAmounts;
    this.balanceText = gifCardCreatingTextBalance;
    this.amountInputLayout = gifCardCreatingTextInputAmount;
  }

  /**
   * Returned by getRoot; it is the very object passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root itself is not looked up by id. findViewById searches the root and all its descendants
   * and returns the first match, so a duplicate id elsewhere in the tree can shadow the intended
   * view.
   */
  @NonNull
  public static GiftCardCreatingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after a break still sees the id of the
    // failed lookup; if the continue button is absent, id still holds
    // R.id.gift_card_creating_button_continue when control reaches the throw.
    int id;
    // Each lookup breaks out to the error below when its view is missing.
    missingId: {
      // The lookup order decides which id is reported when several are missing, since only the
      // first absent one in this sequence reaches the message.
      id = R.id.gift_card_creating_barrier_amount;
      Barrier gifCardCreatingBarrierAmount = rootView.findViewById(id);
      if (gifCardCreatingBarrierAmount == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_button_amounts;
      MaterialButton gifCardCreatingButtonAmounts = rootView.findViewById(id);
      if (gifCardCreatingButtonAmounts == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_button_continue;
      MaterialButton gifCardCreatingButtonContinue = rootView.findViewById(id);
      if (gifCardCreatingButtonContinue == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_button_enter_amount;
      MaterialButton gifCardCreatingButtonEnterAmount = rootView.findViewById(id);
      if (gifCardCreatingButtonEnterAmount == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_card_slider;
      CardSliderViewPager gifCardCreatingCardSlider = rootView.findViewById(id);
      if (gifCardCreatingCardSlider == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_card_view_balance;
      MaterialCardView gifCardCreatingCardViewBalance = rootView.findViewById(id);
      if (gifCardCreatingCardViewBalance == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_edit_text_amount;
      TextInputEditText gifCardCreatingEditTextAmount = rootView.findViewById(id);
      if (gifCardCreatingEditTextAmount == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_gift_card_widget;
      GiftCardWidget gifCardCreatingGiftCardWidget = rootView.findViewById(id);
      if (gifCardCreatingGiftCardWidget == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_guideline_amount;
      Guideline gifCardCreatingGuidelineAmount = rootView.findViewById(id);
      if (gifCardCreatingGuidelineAmount == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_layout_container;
      ConstraintLayout gifCardCreatingLayoutContainer = rootView.findViewById(id);
      if (gifCardCreatingLayoutContainer == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_recycler_amounts;
      RecyclerView gifCardCreatingRecyclerAmounts = rootView.findViewById(id);
      if (gifCardCreatingRecyclerAmounts == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_text_balance;
      TextView gifCardCreatingTextBalance = rootView.findViewById(id);
      if (gifCardCreatingTextBalance == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_text_choose_gift_card_background;
      TextView gifCardCreatingTextChooseGiftCardBackground = rootView.findViewById(id);
      if (gifCardCreatingTextChooseGiftCardBackground == null) {
        break missingId;
      }

      id = R.id.gift_card_creating_text_input_amount;
      TextInputLayoutWithRightAlignError gifCardCreatingTextInputAmount = rootView.findViewById(id);
      if (gifCardCreatingTextInputAmount == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups pass, so a root that is not a FrameLayout
      // fails with a ClassCastException rather than the missing-view error.
      return new GiftCardCreatingBinding((FrameLayout) rootView, gifCardCreatingBarrierAmount,
          gifCardCreatingButtonAmounts, gifCardCreatingButtonContinue,
          gifCardCreatingButtonEnterAmount, gifCardCreatingCardSlider,
          gifCardCreatingCardViewBalance, gifCardCreatingEditTextAmount,
          gifCardCreatingGiftCardWidget, gifCardCreatingGuidelineAmount,
          gifCardCreatingLayoutContainer, gifCardCreatingRecyclerAmounts,
          gifCardCreatingTextBalance, gifCardCreatingTextChooseGiftCardBackground,
          gifCardCreatingTextInputAmount);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
