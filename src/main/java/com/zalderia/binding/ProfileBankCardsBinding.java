/*
 * Binds the profile bank cards screen: a card list, an add button, a shimmer placeholder wrapped
 * as BankCardBinding, and five hint blocks each wrapped as HintTextBinding. bind walks the
 * children in a fixed order, wraps each included block as soon as its view is found, and throws
 * naming the first missing id. The FrameLayout root goes to the constructor twice, once as
 * rootView for getRoot and once as the public root field, so both refer to the same view.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;

public final class ProfileBankCardsBinding implements ViewBinding {
    public final MaterialButton addBankCardButton;
    public final HintTextBinding appDoesntCollectCardInfo;
    public final RecyclerView bankCardRecycler;
    /**
     * Unlike the other fields, this one is looked up in the constructor and never checked by bind,
     * so it holds whatever findViewById returns for bank_card_main_content, null included.
     */
    public final View bankCardMainContent;
    public final HintTextBinding bindCardInfo;
    public final HintTextBinding bindCardToGetBonus;
    public final HintTextBinding bindOperationInfo;
    public final FrameLayout root;
    /**
     * Wraps the view with id bank_card_main_content_shimmer through BankCardBinding.bind, which
     * runs inside this bind before the remaining lookups.
     */
    public final BankCardBinding shimmerContent;
    public final HintTextBinding userCanBindAnyCard;

    /**
     * bankCardContainer and profileHintText are required by bind and passed in, but no field keeps
     * them; callers needing them must look them up on the root.
     */
    private ProfileBankCardsBinding(FrameLayout rootView, HintTextBinding appDoesntCollectCardInfo, LinearLayout bankCardContainer, FrameLayout root, BankCardBinding shimmerContent, RecyclerView bankCardRecycler, HintTextBinding bindCardInfo, HintTextBinding bindCardToGetBonus, HintTextBinding bindOperationInfo, MaterialButton addBankCardButton, TextView profileHintText, HintTextBinding userCanBindAnyCard) {
        this.rootView = rootView;
        this.bankCardMainContent = rootView.findViewById(R.id.bank_card_main_content);
        this.appDoesntCollectCardInfo = appDoesntCollectCardInfo;
        this.root = root;
        this.shimmerContent = shimmerContent;
        this.bankCardRecycler = bankCardRecycler;
        this.bindCardInfo = bindCardInfo;
        this.bindCardToGetBonus = bindCardToGetBonus;
        this.bindOperationInfo = bindOperationInfo;
        this.addBankCardButton = addBankCardButton;
        this.userCanBindAnyCard = userCanBindAnyCard;
    }

    private final FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ProfileBankCardsBinding bind(View rootView) {
        int id = R.id.app_doesnt_collect_card_info;
        View appDoesntCollectCardInfoView = rootView.findViewById(R.id.app_doesnt_collect_card_info);
        if (appDoesntCollectCardInfoView != null) {
            // If HintTextBinding.bind throws, the exception leaves this method here, before any
            // later id is checked.
            HintTextBinding appDoesntCollectCardInfo = HintTextBinding.bind(appDoesntCollectCardInfoView);
            id = R.id.bank_card_container;
            LinearLayout bankCardContainer = (LinearLayout) rootView.findViewById(R.id.bank_card_container);
            if (bankCardContainer != null) {
                // The root is cast as soon as the container is found, so a root that is not a
                // FrameLayout throws ClassCastException here, ahead of the shimmer and later
                // lookups, rather than at construction.
                FrameLayout root = (FrameLayout) rootView;
                id = R.id.bank_card_main_content_shimmer;
                View shimmerView = rootView.findViewById(R.id.bank_card_main_content_shimmer);
                if (shimmerView != null) {
                    BankCardBinding shimmerContent = BankCardBinding.bind(shimmerView);
                    id = R.id.bank_card_recycler;
                    RecyclerView bankCardRecycler = (RecyclerView) rootView.findViewById(R.id.bank_card_recycler);
                    if (bankCardRecycler != null) {
                        id = R.id.bind_card_info;
                        View bindCardInfoView = rootView.findViewById(R.id.bind_card_info);
                        if (bindCardInfoView != null) {
                            HintTextBinding bindCardInfo = HintTextBinding.bind(bindCardInfoView);
                            id = R.id.bind_card_to_get_bonus;
                            View bindCardToGetBonusView = rootView.findViewById(R.id.bind_card_to_get_bonus);
                            if (bindCardToGetBonusView != null) {
                                HintTextBinding bindCardToGetBonus = HintTextBinding.bind(bindCardToGetBonusView);
                                id = R.id.bind_operation_info;
                                View bindOperationInfoView = rootView.findViewById(R.id.bind_operation_info);
                                if (bindOperationInfoView != null) {
                                    HintTextBinding bindOperationInfo = HintTextBinding.bind(bindOperationInfoView);
                                    id = R.id.profile_bank_cards_button_add_bank_card;
                                    MaterialButton addBankCardButton = (MaterialButton) rootView.findViewById(R.id.profile_bank_cards_button_add_bank_card);
                                    if (addBankCardButton != null) {
                                        id = R.id.profile_hint_text;
                                        TextView profileHintText = (TextView) rootView.findViewById(R.id.profile_hint_text);
                                        if (profileHintText != null) {
                                            id = R.id.user_can_bind_any_card;
                                            View userCanBindAnyCardView = rootView.findViewById(R.id.user_can_bind_any_card);
                                            if (userCanBindAnyCardView != null) {
                                                // The last hint block is bound inline in the call;
                                                // root appears twice because it fills both the
                                                // rootView and the public root slot.
                                                return new ProfileBankCardsBinding(root, appDoesntCollectCardInfo, bankCardContainer, root, shimmerContent, bankCardRecycler, bindCardInfo, bindCardToGetBonus, bindOperationInfo, addBankCardButton, profileHintText, HintTextBinding.bind(userCanBindAnyCardView));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null, and id then names that view. For example, it
        // names bind_operation_info when the earlier hint blocks exist but that one does not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
