/*
 * Binds an app bar layout whose only required child is the toolbar found by defaultToolbar. bind
 * throws a NullPointerException naming that ID when it is absent, and otherwise wraps the root,
 * cast to AppBarLayout.
 */
package com.zalderia.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.appbar.AppBarLayout;

public final class DefaultToolbarBinding implements ViewBinding {
	public final Toolbar toolbar;

	private DefaultToolbarBinding(AppBarLayout rootView, Toolbar toolbar) {
    this.rootView = rootView;
		this.toolbar = toolbar;
	}

    private final AppBarLayout rootView;

    @Override
    public AppBarLayout getRoot() {
      return rootView;
    }

	public static DefaultToolbarBinding bind(View rootView) {
		Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.defaultToolbar);
		if (toolbar == null) {
			// With a single lookup, id is needed only on the failure path.
			int id = R.id.defaultToolbar;
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		return new DefaultToolbarBinding((AppBarLayout) rootView, toolbar);
	}
}
