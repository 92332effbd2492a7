/*
 * Binds a LinearLayout root holding the special-conditions text and the puller image. bind
 * requires both children and exposes the text, plus the root itself as the field root alongside
 * getRoot.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class SpecialConditionsBinding implements ViewBinding {
	public final TextView additionalConditions;

	/**
	 * Same object as rootView: bind casts the passed view rather than looking it up, so no ID
	 * check applies to it.
	 */
	public final LinearLayout root;

	private SpecialConditionsBinding(LinearLayout rootView, TextView additionalConditions,
			LinearLayout root, ImageView specialPuller) {
    this.rootView = rootView;
		this.additionalConditions = additionalConditions;
		this.root = root;
	}

    private final LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
      return rootView;
    }

	public static SpecialConditionsBinding bind(View rootView) {
		int id = R.id.specialAdditionalConditions;
		TextView additionalConditions = (TextView) rootView.findViewById(R.id.specialAdditionalConditions);
		if (additionalConditions != null) {
			// This cast runs before the specialPuller lookup, so a root that is not a LinearLayout
			// fails with ClassCastException even when the puller is missing.
			LinearLayout root = (LinearLayout) rootView;
			id = R.id.specialPuller;
			ImageView specialPuller = (ImageView) rootView.findViewById(R.id.specialPuller);
			if (specialPuller != null) {
				return new SpecialConditionsBinding((LinearLayout) rootView, additionalConditions, root, specialPuller);
			}
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
