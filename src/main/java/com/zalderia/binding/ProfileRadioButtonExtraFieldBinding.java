/*
 * Wraps a layout whose root is itself a RadioButton, with no child lookups: bind checks the view
 * for null, casts it and stores it as the root.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

import java.util.Objects;

public final class ProfileRadioButtonExtraFieldBinding implements ViewBinding {
    private final RadioButton root;

    private ProfileRadioButtonExtraFieldBinding(RadioButton root, RadioButton radioButton) {
        this.root = root;
    }

    /**
     * Passes a null parent and false, so the button gets no parent layout params and is not
     * attached.
     */
    public static ProfileRadioButtonExtraFieldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileRadioButtonExtraFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.profile_radio_button_extra_field, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ProfileRadioButtonExtraFieldBinding bind(View rootView) {
        // A null view throws NullPointerException with the message rootView; a view that is not a
        // RadioButton throws ClassCastException on the next line.
        Objects.requireNonNull(rootView, "rootView");
        RadioButton radioButton = (RadioButton) rootView;
        return new ProfileRadioButtonExtraFieldBinding((RadioButton) rootView, radioButton);
    }

    public RadioButton getRoot() {
        return this.root;
    }
}
