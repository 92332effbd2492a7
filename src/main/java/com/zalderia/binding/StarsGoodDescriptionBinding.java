/*
 * Binds a description block of text fields with a ConstraintLayout root, pairing values such as
 * bonuses, price, partner, site and validity with their label views. bind looks up thirteen
 * TextViews in order and throws NullPointerException naming the first one missing; it then casts
 * the root and builds the holder. Twelve of them are stored as public fields. categoryLabel must
 * exist but is not kept. Callers inflate the layout themselves, since this class has no inflate
 * method.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalderia.barslona.R;

public final class StarsGoodDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bonuses;

  @NonNull
  public final TextView bonusesLabel;

  /**
   * category has no matching label field, unlike the other paired values, because the constructor
   * drops categoryLabel.
   */
  @NonNull
  public final TextView category;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView partner;

  @NonNull
  public final TextView partnerLabel;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView siteLabel;

  @NonNull
  public final TextView validity;

  @NonNull
  public final TextView validityLabel;

  /**
   * The parameter order must match the positional arguments in bind exactly. Since all thirteen
   * are TextView, swapping two would still compile and bind the wrong views.
   */
  private StarsGoodDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bonuses, @NonNull TextView bonusesLabel, @NonNull TextView category,
      @NonNull TextView categoryLabel, @NonNull TextView info, @NonNull TextView partner,
      @NonNull TextView partnerLabel, @NonNull TextView price, @NonNull TextView priceLabel,
      @NonNull TextView site, @NonNull TextView siteLabel, @NonNull TextView validity,
      @NonNull TextView validityLabel) {
    this.rootView = rootView;
    this.bonuses = bonuses;
    this.bonusesLabel = bonusesLabel;
    this.category = category;
    this.info = info;
    this.partner = partner;
    this.partnerLabel = partnerLabel;
    this.price = price;
    this.priceLabel = priceLabel;
    this.site = site;
    this.siteLabel = siteLabel;
    this.validity = validity;
    this.validityLabel = validityLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarsGoodDescriptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step assigns id before its lookup, so after a break id holds the exact view that was
    // missing. For example, if site was found but its label was not, id is
    // stars_good_description_site_label.
    missingId: {
      id = R.id.stars_good_description_bonuses;
      TextView bonuses = (TextView) rootView.findViewById(id);
      if (bonuses == null) {
        break missingId;
      }

      id = R.id.stars_good_description_bonuses_label;
      TextView bonusesLabel = (TextView) rootView.findViewById(id);
      if (bonusesLabel == null) {
        break missingId;
      }

      id = R.id.stars_good_description_category;
      TextView category = (TextView) rootView.findViewById(id);
      if (category == null) {
        break missingId;
      }

      // categoryLabel is still required: a layout without it fails bind, although the binding
      // exposes nothing for it.
      id = R.id.stars_good_description_category_label;
      TextView categoryLabel = (TextView) rootView.findViewById(id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.stars_good_description_info;
      TextView info = (TextView) rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.stars_good_description_partner;
      TextView partner = (TextView) rootView.findViewById(id);
      if (partner == null) {
        break missingId;
      }

      id = R.id.stars_good_description_partner_label;
      TextView partnerLabel = (TextView) rootView.findViewById(id);
      if (partnerLabel == null) {
        break missingId;
      }

      id = R.id.stars_good_description_price;
      TextView price = (TextView) rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.stars_good_description_price_label;
      TextView priceLabel = (TextView) rootView.findViewById(id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.stars_good_description_site;
      TextView site = (TextView) rootView.findViewById(id);
      if (site == null) {
        break missingId;
      }

      id = R.id.stars_good_description_site_label;
      TextView siteLabel = (TextView) rootView.findViewById(id);
      if (siteLabel == null) {
        break missingId;
      }

      id = R.id.stars_good_description_validity;
      TextView validity = (TextView) rootView.findViewById(id);
      if (validity == null) {
        break missingId;
      }

      id = R.id.stars_good_description_validity_label;
      TextView validityLabel = (TextView) rootView.findViewById(id);
      if (validityLabel == null) {
        break missingId;
      }

      // The root cast comes only after all thirteen children were found, so a layout with a
      // different root class fails with ClassCastException rather than the missing-view error.
      return new StarsGoodDescriptionBinding((ConstraintLayout) rootView, bonuses, bonusesLabel,
          category, categoryLabel, info, partner, partnerLabel, price, priceLabel, site, siteLabel,
          validity, validityLabel);
    }
    // getResourceName turns the failed id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
