/*
 * Wraps one inflated bank card row so callers reach its change button, icon and two texts through
 * final fields instead of repeated lookups. inflate builds the view from its layout and hands it
 * to bind, which looks up each of the four children by id, requires all of them, and wraps the
 * ConstraintLayout root.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class BankCardItemBinding implements ViewBinding {
    public final ImageButton changeButton;
    public final ImageView iconImage;
    public final TextView limitText;
    private final ConstraintLayout root;
    public final TextView numberText;

    private BankCardItemBinding(ConstraintLayout root, ImageButton changeButton, ImageView iconImage, TextView limitText, TextView numberText) {
        this.root = root;
        this.changeButton = changeButton;
        this.iconImage = iconImage;
        this.limitText = limitText;
        this.numberText = numberText;
    }

    /**
     * Inflates with attachToParent false so the returned view is the row itself, not the parent,
     * and the parent only supplies layout params. When attachToParent is true the row is added
     * afterwards, so a null parent then throws NullPointerException from addView.
     */
    public static BankCardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_bank_card, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static BankCardItemBinding bind(View rootView) {
        // id always holds the lookup in progress, so when a check fails the thrown message names
        // that first missing view. For example, with the icon absent, id is bank_card_image_icon
        // when the chain falls through to the throw.
        int id = R.id.bank_card_button_change;
        ImageButton changeButton = (ImageButton) rootView.findViewById(R.id.bank_card_button_change);
        if (changeButton != null) {
            id = R.id.bank_card_image_icon;
            ImageView iconImage = (ImageView) rootView.findViewById(R.id.bank_card_image_icon);
            if (iconImage != null) {
                id = R.id.bank_card_text_limit;
                TextView limitText = (TextView) rootView.findViewById(R.id.bank_card_text_limit);
                if (limitText != null) {
                    id = R.id.bank_card_text_number;
                    TextView numberText = (TextView) rootView.findViewById(R.id.bank_card_text_number);
                    if (numberText != null) {
                        return new BankCardItemBinding((ConstraintLayout) rootView, changeButton, iconImage, limitText, numberText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
