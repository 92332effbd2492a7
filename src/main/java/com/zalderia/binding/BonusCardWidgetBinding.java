/*
 * Gives typed access to the views of the bonus card widget layout. inflate builds the view tree
 * from item_bonus_card_widget and passes it to bind. bind looks up each required child by ID in a
 * fixed order and either builds the binding or throws, naming the first ID it could not find. The
 * constructor keeps the root and a subset of the found views in public final fields, so callers
 * read views straight from the binding after one successful bind, with no further lookups.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances come only from bind, since the constructor is private. Every stored field is non-null,
 * because bind constructs only after each of its lookups has returned a view.
 */
public final class BonusCardWidgetBinding implements ViewBinding {
	public final ShapeableImageView alphaLayer;

	public final MaterialButton actionButton;

	public final TextView actionTitle;

	public final AppCompatTextView balanceFixing;

	public final ShimmerFrameLayout balanceShimmer;

	public final AppCompatTextView balanceSizing;

	public final ShimmerFrameLayout balanceTitleShimmer;

	public final TextView bonusesHiddenForm;

	public final TextView bonusesTitle;

	public final ShimmerFrameLayout bonusesTitleShimmer;

	public final TextView futureBonuses;

	public final ShimmerFrameLayout futureBonusesShimmer;

	public final TextView number;

	public final ShimmerFrameLayout numberShimmer;

	public final ShapeableImageView cardBackgroundImage;

	public final ConstraintLayout fullForm;

	public final ConstraintLayout hiddenForm;

	/**
	 * Takes the root and all 23 views bind found, in bind's lookup order. Views such as
	 * balanceBaselineAnchor, halfVerticalGuideline, titleHiddenForm and widgetDivider must exist
	 * for bind to succeed but get no field here.
	 */
	private BonusCardWidgetBinding(FrameLayout rootView, ShapeableImageView alphaLayer,
			MaterialButton actionButton, TextView actionTitle, TextView balanceBaselineAnchor,
			AppCompatTextView balanceFixing, ShimmerFrameLayout balanceShimmer,
			AppCompatTextView balanceSizing, ShimmerFrameLayout balanceTitleShimmer,
			TextView bonusesHiddenForm, TextView bonusesTitle, ShimmerFrameLayout bonusesTitleShimmer,
			TextView futureBonuses, ShimmerFrameLayout futureBonusesShimmer,
			Guideline halfVerticalGuideline, TextView number, ShimmerFrameLayout numberShimmer,
			TextView titleHiddenForm, ShapeableImageView cardBackgroundImage, ImageView bonusCardIcon,
			ShapeableImageView shapeableImage, View widgetDivider, ConstraintLayout fullForm,
			ConstraintLayout hiddenForm) {
    this.rootView = rootView;
		this.alphaLayer = alphaLayer;
		this.actionButton = actionButton;
		this.actionTitle = actionTitle;
		this.balanceFixing = balanceFixing;
		this.balanceShimmer = balanceShimmer;
		this.balanceSizing = balanceSizing;
		this.balanceTitleShimmer = balanceTitleShimmer;
		this.bonusesHiddenForm = bonusesHiddenForm;
		this.bonusesTitle = bonusesTitle;
		this.bonusesTitleShimmer = bonusesTitleShimmer;
		this.futureBonuses = futureBonuses;
		this.futureBonusesShimmer = futureBonusesShimmer;
		this.number = number;
		this.numberShimmer = numberShimmer;
		this.cardBackgroundImage = cardBackgroundImage;
		this.fullForm = fullForm;
		this.hiddenForm = hiddenForm;
	}

    /**
     * Holds the view passed to bind, cast to FrameLayout, so getRoot can return the concrete type.
     */
    private final FrameLayout rootView;

    /**
     * Narrows the ViewBinding return type to FrameLayout, so callers need no cast to add or lay
     * out the root.
     */
    @Override
    public FrameLayout getRoot() {
      return rootView;
    }

	/**
	 * Expects a FrameLayout root with 23 required descendants. A child of the wrong class, or a
	 * root that is not a FrameLayout, fails with ClassCastException instead of the missing-view
	 * message.
	 */
	public static BonusCardWidgetBinding bind(View rootView) {
		// id always holds the ID of the lookup being checked, so a failed check falls out of the
		// nested ifs with id naming that view. Example: if alpha_layer and
		// bonus_card_widget_action are found but bonus_card_widget_action_title is not, id is
		// bonus_card_widget_action_title when control reaches the throw.
		int id = R.id.alpha_layer;
		ShapeableImageView alphaLayer = (ShapeableImageView) rootView.findViewById(R.id.alpha_layer);
		if (alphaLayer != null) {
			id = R.id.bonus_card_widget_action;
			MaterialButton actionButton = (MaterialButton) rootView.findViewById(R.id.bonus_card_widget_action);
			if (actionButton != null) {
				id = R.id.bonus_card_widget_action_title;
				TextView actionTitle = (TextView) rootView.findViewById(R.id.bonus_card_widget_action_title);
				if (actionTitle != null) {
					id = R.id.bonus_card_widget_balance_baseline_anchor;
					// Required for a successful bind even though the binding keeps no field for
					// it; removing it from the layout makes bind throw.
					TextView balanceBaselineAnchor = (TextView) rootView.findViewById(R.id.bonus_card_widget_balance_baseline_anchor);
					if (balanceBaselineAnchor != null) {
						id = R.id.bonus_card_widget_balance_fixing;
						AppCompatTextView balanceFixing = (AppCompatTextView) rootView.findViewById(R.id.bonus_card_widget_balance_fixing);
						if (balanceFixing != null) {
							id = R.id.bonus_card_widget_balance_shimmer;
							ShimmerFrameLayout balanceShimmer = (ShimmerFrameLayout) rootView.findViewById(R.id.bonus_card_widget_balance_shimmer);
							if (balanceShimmer != null) {
								id = R.id.bonus_card_widget_balance_sizing;
								AppCompatTextView balanceSizing = (AppCompatTextView) rootView.findViewById(R.id.bonus_card_widget_balance_sizing);
								if (balanceSizing != null) {
									id = R.id.bonus_card_widget_balance_title_shimmer;
									ShimmerFrameLayout balanceTitleShimmer = (ShimmerFrameLayout) rootView.findViewById(R.id.bonus_card_widget_balance_title_shimmer);
									if (balanceTitleShimmer != null) {
										id = R.id.bonus_card_widget_bonuses_hidden_form;
										TextView bonusesHiddenForm = (TextView) rootView.findViewById(R.id.bonus_card_widget_bonuses_hidden_form);
										if (bonusesHiddenForm != null) {
											id = R.id.bonus_card_widget_bonuses_title;
											TextView bonusesTitle = (TextView) rootView.findViewById(R.id.bonus_card_widget_bonuses_title);
											if (bonusesTitle != null) {
												id = R.id.bonus_card_widget_bonuses_title_shimmer;
												ShimmerFrameLayout bonusesTitleShimmer = (ShimmerFrameLayout) rootView.findViewById(R.id.bonus_card_widget_bonuses_title_shimmer);
												if (bonusesTitleShimmer != null) {
													id = R.id.bonus_card_widget_future_bonuses;
													TextView futureBonuses = (TextView) rootView.findViewById(R.id.bonus_card_widget_future_bonuses);
													if (futureBonuses != null) {
														id = R.id.bonus_card_widget_future_bonuses_shimmer;
														ShimmerFrameLayout futureBonusesShimmer = (ShimmerFrameLayout) rootView.findViewById(R.id.bonus_card_widget_future_bonuses_shimmer);
														if (futureBonusesShimmer != null) {
															id = R.id.bonus_card_widget_guideline_half_v;
															// Guideline lookups count like any other child; a
															// layout without this ID fails here.
															Guideline halfVerticalGuideline = (Guideline) rootView.findViewById(R.id.bonus_card_widget_guideline_half_v);
															if (halfVerticalGuideline != null) {
																id = R.id.bonus_card_widget_number;
																TextView number = (TextView) rootView.findViewById(R.id.bonus_card_widget_number);
																if (number != null) {
																	id = R.id.bonus_card_widget_number_shimmer;
																	ShimmerFrameLayout numberShimmer = (ShimmerFrameLayout) rootView.findViewById(R.id.bonus_card_widget_number_shimmer);
																	if (numberShimmer != null) {
																		id = R.id.bonus_card_widget_title_hidden_form;
																		TextView titleHiddenForm = (TextView) rootView.findViewById(R.id.bonus_card_widget_title_hidden_form);
																		if (titleHiddenForm != null) {
																			id = R.id.card_background_image;
																			ShapeableImageView cardBackgroundImage = (ShapeableImageView) rootView.findViewById(R.id.card_background_image);
																			if (cardBackgroundImage != null) {
																				id = R.id.icon_bonus_card;
																				android.widget.ImageView bonusCardIcon = (android.widget.ImageView) rootView.findViewById(R.id.icon_bonus_card);
																				if (bonusCardIcon != null) {
																					id = R.id.shapeableImageView;
																					ShapeableImageView shapeableImage = (ShapeableImageView) rootView.findViewById(R.id.shapeableImageView);
																					if (shapeableImage != null) {
																						id = R.id.widget_divider;
																						// Fetched without a cast, so any view class with
																						// this ID passes.
																						View widgetDivider = rootView.findViewById(R.id.widget_divider);
																						if (widgetDivider != null) {
																							id = R.id.widget_full_form;
																							ConstraintLayout fullForm = (ConstraintLayout) rootView.findViewById(R.id.widget_full_form);
																							if (fullForm != null) {
																								id = R.id.widget_hidden_form;
																								ConstraintLayout hiddenForm = (ConstraintLayout) rootView.findViewById(R.id.widget_hidden_form);
																								if (hiddenForm != null) {
																									// Reached only when every lookup returned non-null;
																									// the root is cast to FrameLayout only at this
																									// point.
																									return new BonusCardWidgetBinding((FrameLayout) rootView, alphaLayer, actionButton, actionTitle, balanceBaselineAnchor, balanceFixing, balanceShimmer, balanceSizing, balanceTitleShimmer, bonusesHiddenForm, bonusesTitle, bonusesTitleShimmer, futureBonuses, futureBonusesShimmer, halfVerticalGuideline, number, numberShimmer, titleHiddenForm, cardBackgroundImage, bonusCardIcon, shapeableImage, widgetDivider, fullForm, hiddenForm);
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
				}
			}
		}
		// getResourceName turns the numeric ID into its full package:type/entry name for the
		// message.
		String missingId = rootView.getResources().getResourceName(id);
		// The resulting message ends with the resource name of the first missing view, e.g. one
		// ending in id/widget_hidden_form when only that lookup failed.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static BonusCardWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup rootView,
			boolean attachToRoot) {
		// Passing false makes inflate return the inflated root itself, which bind needs. rootView
		// still supplies layout parameters; with true, inflate would return the parent instead.
		View view = layoutInflater.inflate(R.layout.item_bonus_card_widget, rootView, false);
		if (attachToRoot) {
			// The view is added before bind runs, so if bind throws, the inflated view stays
			// attached. When attachToRoot is true, rootView must be non-null.
			rootView.addView(view);
		}
		// bind receives the inflated root, which its cast requires to be a FrameLayout.
		return bind(view);
	}
}
