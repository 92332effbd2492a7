/*
 * Binds the place details screen, whose root must be a CoordinatorLayout. bind finds each required
 * child by ID in a fixed order. For place_app_bar it passes the found view to
 * PlaceHeaderBinding.bind and stores the nested binding as appBar, so header views are reached
 * through that object. If any lookup returns null, control falls through to a NullPointerException
 * naming the first missing ID. arrowButton and newsTitle must be present but get no field.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public final class PlaceDetailsBinding implements ViewBinding {
	public final LinearLayout scheduleLayout;

	public final TextView address;

	public final LinearLayout addressLayout;

	/**
	 * Nested binding built from the view with ID place_app_bar, not a view itself.
	 */
	public final PlaceHeaderBinding appBar;

	public final MaterialButton bookTableButton;

	public final LinearLayout containerLayout;

	public final TextView description;

	/**
	 * Typed as plain View because bind fetches it without a cast, so any view class with ID
	 * place_line is accepted.
	 */
	public final View line;

	public final TextView name;

	public final LinearLayout newsBlock;

	public final RecyclerView newsList;

	public final RecyclerView numberRecycler;

	public final TextView rules;

	public final RecyclerView urlList;

	public final SimpleRatingBar ratingBar;

	/**
	 * Takes the root, 16 found views and the nested header binding in bind order; arrowButton and
	 * newsTitle are accepted but not stored.
	 */
	private PlaceDetailsBinding(androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
			ImageView arrowButton, LinearLayout scheduleLayout, TextView address,
			LinearLayout addressLayout, PlaceHeaderBinding appBar, MaterialButton bookTableButton,
			LinearLayout containerLayout, TextView description, View line, TextView name,
			LinearLayout newsBlock, RecyclerView newsList, RecyclerView numberRecycler,
			TextView rules, TextView newsTitle, RecyclerView urlList, SimpleRatingBar ratingBar) {
    this.rootView = rootView;
		this.scheduleLayout = scheduleLayout;
		this.address = address;
		this.addressLayout = addressLayout;
		this.appBar = appBar;
		this.bookTableButton = bookTableButton;
		this.containerLayout = containerLayout;
		this.description = description;
		this.line = line;
		this.name = name;
		this.newsBlock = newsBlock;
		this.newsList = newsList;
		this.numberRecycler = numberRecycler;
		this.rules = rules;
		this.urlList = urlList;
		this.ratingBar = ratingBar;
	}

    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    @Override
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
      return rootView;
    }

	/**
	 * Runs 17 lookups whose IDs mix camelCase and snake_case; each must match the layout exactly,
	 * or bind throws at that ID.
	 */
	public static PlaceDetailsBinding bind(View rootView) {
		int id = R.id.arrowButton;
		ImageView arrowButton = (ImageView) rootView.findViewById(R.id.arrowButton);
		if (arrowButton != null) {
			id = R.id.layoutPlaceSchedule;
			LinearLayout scheduleLayout = (LinearLayout) rootView.findViewById(R.id.layoutPlaceSchedule);
			if (scheduleLayout != null) {
				id = R.id.place_address;
				TextView address = (TextView) rootView.findViewById(R.id.place_address);
				if (address != null) {
					id = R.id.placeAddressLayout;
					LinearLayout addressLayout = (LinearLayout) rootView.findViewById(R.id.placeAddressLayout);
					if (addressLayout != null) {
						id = R.id.place_app_bar;
						// A null here is reported as place_app_bar, because id is advanced only
						// after PlaceHeaderBinding.bind returns.
						View placeAppBar = rootView.findViewById(R.id.place_app_bar);
						if (placeAppBar != null) {
							// The header binding is built before the remaining lookups, so it is
							// created even when a later lookup fails and bind throws.
							PlaceHeaderBinding appBar = PlaceHeaderBinding.bind(placeAppBar);
							id = R.id.place_button_book_table;
							MaterialButton bookTableButton = (MaterialButton) rootView.findViewById(R.id.place_button_book_table);
							if (bookTableButton != null) {
								id = R.id.place_container_layout;
								LinearLayout containerLayout = (LinearLayout) rootView.findViewById(R.id.place_container_layout);
								if (containerLayout != null) {
									id = R.id.place_description;
									TextView description = (TextView) rootView.findViewById(R.id.place_description);
									if (description != null) {
										id = R.id.place_line;
										// Fetched without a cast, matching the View type of the
										// line field.
										View line = rootView.findViewById(R.id.place_line);
										if (line != null) {
											id = R.id.place_name;
											TextView name = (TextView) rootView.findViewById(R.id.place_name);
											if (name != null) {
												id = R.id.place_news_block;
												LinearLayout newsBlock = (LinearLayout) rootView.findViewById(R.id.place_news_block);
												if (newsBlock != null) {
													id = R.id.place_news_list;
													RecyclerView newsList = (RecyclerView) rootView.findViewById(R.id.place_news_list);
													if (newsList != null) {
														id = R.id.placeNumberRecycler;
														RecyclerView numberRecycler = (RecyclerView) rootView.findViewById(R.id.placeNumberRecycler);
														if (numberRecycler != null) {
															id = R.id.place_rules;
															TextView rules = (TextView) rootView.findViewById(R.id.place_rules);
															if (rules != null) {
																id = R.id.placeTextNews;
																TextView newsTitle = (TextView) rootView.findViewById(R.id.placeTextNews);
																if (newsTitle != null) {
																	id = R.id.placeUrlList;
																	RecyclerView urlList = (RecyclerView) rootView.findViewById(R.id.placeUrlList);
																	if (urlList != null) {
																		id = R.id.rating;
																		// A view with ID rating but of another class fails
																		// this cast with ClassCastException.
																		SimpleRatingBar ratingBar = (SimpleRatingBar) rootView.findViewById(R.id.rating);
																		if (ratingBar != null) {
																			// Constructed only after all 17 lookups succeed; the
																			// root's cast to CoordinatorLayout is checked last.
																			return new PlaceDetailsBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, arrowButton, scheduleLayout, address, addressLayout, appBar, bookTableButton, containerLayout, description, line, name, newsBlock, newsList, numberRecycler, rules, newsTitle, urlList, ratingBar);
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
		// Reached whenever any nested check fails, with id holding that lookup's ID. Example:
		// placeUrlList, if everything up to placeTextNews was found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
