/*
 * Binds the splash layout, a ConstraintLayout root with one ImageView, and exposes both as public
 * final fields.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class SplashBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView splashImage;

    private SplashBinding(final ConstraintLayout rootLayout, final ConstraintLayout rootView, final ImageView splashImage) {
        this.rootView = rootView;
        this.splashImage = splashImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root is cast first, so a root that is not a ConstraintLayout throws ClassCastException
     * before splash_image is checked. A missing image throws NullPointerException with
     * splash_image's resource name. The root is passed twice, and the constructor stores the
     * second copy.
     */
    public static SplashBinding bind(final View view) {
        final ConstraintLayout rootLayout = (ConstraintLayout) view;

        final int splash_image = R.id.splash_image;
        final ImageView splashImage = view.findViewById(splash_image);
        if (splashImage == null) {
            final String missingId = view.getResources().getResourceName(splash_image);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new SplashBinding(rootLayout, rootLayout, splashImage);
    }
}
