/*
 * Binds the gift card item layout, whose root is a ConstraintLayout, to typed fields for its
 * images, texts, groups, shimmer container and send button. inflate builds the view from
 * R.layout.item_gift_card and passes its root to bind. bind finds seventeen child views by id in a
 * fixed order and constructs the binding only when every one is present; otherwise it throws with
 * the name of the first missing id. The fields are final, so after binding callers read the same
 * views for the binding's lifetime.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemGiftCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionDivider;

  @NonNull
  public final ShapeableImageView alphaLayer;

  @NonNull
  public final ShapeableImageView cardBackgroundImage;

  /**
   * cardRoot and giftCardBannerLayout are ConstraintLayout Group helpers, which refer to other
   * views in the layout by id instead of containing them as children.
   */
  @NonNull
  public final Group cardRoot;

  @NonNull
  public final TextView giftCardActionChange;

  @NonNull
  public final TextView giftCardActionSend;

  @NonNull
  public final ShimmerFrameLayout giftCardAppLogoShimmer;

  @NonNull
  public final TextView giftCardBalance;

  @NonNull
  public final Group giftCardBannerLayout;

  @NonNull
  public final MaterialButton giftCardBannerSendButton;

  @NonNull
  public final TextView giftCardBonusesTitle;

  @NonNull
  public final AppCompatTextView giftCardOpenLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private ItemGiftCardBinding(@NonNull ConstraintLayout rootView, @NonNull View actionDivider,
      @NonNull ShapeableImageView alphaLayer, @NonNull ShapeableImageView cardBackgroundImage,
      @NonNull Group cardRoot, @NonNull TextView giftCardActionChange,
      @NonNull TextView giftCardActionSend, @NonNull ShapeableImageView giftCardAppLogo,
      @NonNull ShimmerFrameLayout giftCardAppLogoShimmer, @NonNull TextView giftCardBalance,
      @NonNull TextView giftCardBalanceTitle, @NonNull Group giftCardBannerLayout,
      @NonNull MaterialButton giftCardBannerSendButton, @NonNull TextView giftCardBannerText,
      @NonNull TextView giftCardBonusesTitle, @NonNull View giftCardDivider,
      @NonNull AppCompatTextView giftCardOpenLayout, @NonNull TextView giftCardTitle) {
    this.rootView = rootView;
    this.actionDivider = actionDivider;
    this.alphaLayer = alphaLayer;
    this.cardBackgroundImage = cardBackgroundImage;
    this.cardRoot = cardRoot;
    this.giftCardActionChange = giftCardActionChange;
    this.giftCardActionSend = giftCardActionSend;
    this.giftCardAppLogoShimmer = giftCardAppLogoShimmer;
    this.giftCardBalance = giftCardBalance;
    this.giftCardBannerLayout = giftCardBannerLayout;
    this.giftCardBannerSendButton = giftCardBannerSendButton;
    this.giftCardBonusesTitle = giftCardBonusesTitle;
    this.giftCardOpenLayout = giftCardOpenLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The labeled block missingId is the single exit for failures. Each step sets id before
   * findViewById, and a null result breaks out with id still naming that view. Lookups run in the
   * order shown: if both gift_card_balance and gift_card_title are absent, only gift_card_balance
   * is reported. findViewById is generic, so each assignment also casts. A view of the wrong class
   * under one of these ids fails with ClassCastException instead of this method's message.
   */
  @NonNull
  public static ItemGiftCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_divider;
      View actionDivider = rootView.findViewById(id);
      if (actionDivider == null) {
        break missingId;
      }

      id = R.id.alpha_layer;
      ShapeableImageView alphaLayer = rootView.findViewById(id);
      if (alphaLayer == null) {
        break missingId;
      }

      id = R.id.card_background_image;
      ShapeableImageView cardBackgroundImage = rootView.findViewById(id);
      if (cardBackgroundImage == null) {
        break missingId;
      }

      id = R.id.cardRoot;
      Group cardRoot = rootView.findViewById(id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.gift_card_action_change;
      TextView giftCardActionChange = rootView.findViewById(id);
      if (giftCardActionChange == null) {
        break missingId;
      }

      id = R.id.gift_card_action_send;
      TextView giftCardActionSend = rootView.findViewById(id);
      if (giftCardActionSend == null) {
        break missingId;
      }

      // gift_card_app_logo, gift_card_balance_title, gift_card_banner_text, gift_card_divider and
      // gift_card_title are required here even though no field exposes them. Removing any of them
      // from the layout makes bind throw.
      id = R.id.gift_card_app_logo;
      ShapeableImageView giftCardAppLogo = rootView.findViewById(id);
      if (giftCardAppLogo == null) {
        break missingId;
      }

      id = R.id.gift_card_app_logo_shimmer;
      ShimmerFrameLayout giftCardAppLogoShimmer = rootView.findViewById(id);
      if (giftCardAppLogoShimmer == null) {
        break missingId;
      }

      id = R.id.gift_card_balance;
      TextView giftCardBalance = rootView.findViewById(id);
      if (giftCardBalance == null) {
        break missingId;
      }

      id = R.id.gift_card_balance_title;
      TextView giftCardBalanceTitle = rootView.findViewById(id);
      if (giftCardBalanceTitle == null) {
        break missingId;
      }

      id = R.id.gift_card_banner_layout;
      Group giftCardBannerLayout = rootView.findViewById(id);
      if (giftCardBannerLayout == null) {
        break missingId;
      }

      id = R.id.gift_card_banner_send_btn;
      MaterialButton giftCardBannerSendButton = rootView.findViewById(id);
      if (giftCardBannerSendButton == null) {
        break missingId;
      }

      id = R.id.gift_card_banner_text;
      TextView giftCardBannerText = rootView.findViewById(id);
      if (giftCardBannerText == null) {
        break missingId;
      }

      id = R.id.gift_card_bonuses_title;
      TextView giftCardBonusesTitle = rootView.findViewById(id);
      if (giftCardBonusesTitle == null) {
        break missingId;
      }

      id = R.id.gift_card_divider;
      View giftCardDivider = rootView.findViewById(id);
      if (giftCardDivider == null) {
        break missingId;
      }

      id = R.id.gift_card_open_layout;
      AppCompatTextView giftCardOpenLayout = rootView.findViewById(id);
      if (giftCardOpenLayout == null) {
        break missingId;
      }

      id = R.id.gift_card_title;
      TextView giftCardTitle = rootView.findViewById(id);
      if (giftCardTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout is detected last, with a ClassCastException.
      return new ItemGiftCardBinding((ConstraintLayout) rootView, actionDivider, alphaLayer,
          cardBackgroundImage, cardRoot, giftCardActionChange, giftCardActionSend, giftCardAppLogo,
          giftCardAppLogoShimmer, giftCardBalance, giftCardBalanceTitle, giftCardBannerLayout,
          giftCardBannerSendButton, giftCardBannerText, giftCardBonusesTitle, giftCardDivider,
          giftCardOpenLayout, giftCardTitle);
    }
    // getResourceName gives the package-qualified type and entry. For a missing gift_card_balance,
    // the message ends with a name ending in id/gift_card_balance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The view is inflated with attach set to false and added by hand. Passing parent still lets the
   * inflater build layout params for the root, while inflating with attach true would return
   * parent instead of the layout root that bind needs. The view is added before bind runs, so if
   * bind throws, the inflated view stays inside parent.
   */
  @NonNull
  public static ItemGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
