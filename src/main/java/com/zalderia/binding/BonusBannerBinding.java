/*
 * Binds the bonus card banner layout inside a FrameLayout. That layout holds a full form with a
 * title, auth text and create button, a hidden form with its own title, and a shaped background
 * image. inflate creates the view and passes it to bind, which finds all seven children by id,
 * fails on the first absent one, and builds the binding around the root.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class BonusBannerBinding implements ViewBinding {
    public final ShapeableImageView backgroundImage;
    public final TextView authText;
    public final MaterialButton createButton;
    public final ConstraintLayout fullForm;
    public final TextView hiddenFormTitle;
    public final ConstraintLayout hiddenForm;
    public final TextView title;

    /**
     * The last three parameters carry the layout-side names: cardBonusTitle fills title,
     * cardBonusTitleHiddenForm fills hiddenFormTitle and cardBonusImage fills backgroundImage,
     * matching the order in which bind passes them.
     */
    private BonusBannerBinding(FrameLayout rootView, TextView authText, MaterialButton createButton, ConstraintLayout fullForm, ConstraintLayout hiddenForm, TextView cardBonusTitle, TextView cardBonusTitleHiddenForm, ShapeableImageView cardBonusImage) {
        this.rootView = rootView;
        this.authText = authText;
        this.createButton = createButton;
        this.fullForm = fullForm;
        this.hiddenForm = hiddenForm;
        this.title = cardBonusTitle;
        this.hiddenFormTitle = cardBonusTitleHiddenForm;
        this.backgroundImage = cardBonusImage;
    }

    private final FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated detached so bind receives the banner itself. Attaching happens through
     * addView only when asked, which then needs a non-null parent.
     */
    public static BonusBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_bonus_banner, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static BonusBannerBinding bind(View rootView) {
        // id is moved forward before each lookup so the thrown message names the first view found
        // missing. The background image is checked last, so its absence is reported only when the
        // six earlier views exist.
        int id = R.id.bonus_card_banner_auth_text;
        TextView authText = (TextView) rootView.findViewById(R.id.bonus_card_banner_auth_text);
        if (authText != null) {
            id = R.id.bonus_card_banner_create_btn;
            MaterialButton createButton = (MaterialButton) rootView.findViewById(R.id.bonus_card_banner_create_btn);
            if (createButton != null) {
                id = R.id.bonus_card_banner_full_form;
                ConstraintLayout fullForm = (ConstraintLayout) rootView.findViewById(R.id.bonus_card_banner_full_form);
                if (fullForm != null) {
                    id = R.id.bonus_card_banner_hidden_form;
                    ConstraintLayout hiddenForm = (ConstraintLayout) rootView.findViewById(R.id.bonus_card_banner_hidden_form);
                    if (hiddenForm != null) {
                        id = R.id.bonus_card_banner_title;
                        TextView title = (TextView) rootView.findViewById(R.id.bonus_card_banner_title);
                        if (title != null) {
                            id = R.id.bonus_card_banner_title_hidden_form;
                            TextView hiddenFormTitle = (TextView) rootView.findViewById(R.id.bonus_card_banner_title_hidden_form);
                            if (hiddenFormTitle != null) {
                                id = R.id.card_background_image;
                                ShapeableImageView backgroundImage = (ShapeableImageView) rootView.findViewById(R.id.card_background_image);
                                if (backgroundImage != null) {
                                    // Casting the root to FrameLayout happens only once every
                                    // child exists, so a wrong root type surfaces as
                                    // ClassCastException, not as the missing-view message.
                                    return new BonusBannerBinding((FrameLayout) rootView, authText, createButton, fullForm, hiddenForm, title, hiddenFormTitle, backgroundImage);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
