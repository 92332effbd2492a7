/*
 * Looks up the four views of a gift card history screen under a given root and exposes them as
 * final fields: a create button, a title, a list and a pull-to-refresh container. bind checks each
 * id in turn and throws with the resource name of the first missing one. Only when all four exist
 * does it cast the root to RelativeLayout and build the object, whose getRoot returns that same
 * root.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the gift card history screen views. The root must be a RelativeLayout.
 */
public final class GiftCardHistoryBinding implements ViewBinding {
  @NonNull
  public final MaterialButton createGiftCardButton;

  @NonNull
  public final TextView historyTitleText;

  @NonNull
  public final RecyclerView giftCardRecycler;

  @NonNull
  public final SwipeRefreshLayout historyRefresher;

  /**
   * Parameter names follow the layout ids while the fields use shorter names; the mapping is one
   * to one, in the same order, and no found view is dropped.
   */
  private GiftCardHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCreateGiftCard, @NonNull TextView giftCardHistoryTitle,
      @NonNull RecyclerView giftCardRecyclerView,
      @NonNull SwipeRefreshLayout giftCardsHistoryRefresher) {
    this.rootView = rootView;
    this.createGiftCardButton = btnCreateGiftCard;
    this.historyTitleText = giftCardHistoryTitle;
    this.giftCardRecycler = giftCardRecyclerView;
    this.historyRefresher = giftCardsHistoryRefresher;
  }

  @NonNull
  private final RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardHistoryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error line after the block names the one that
    // failed.
    int id;
    // Each lookup breaks out to the error below when its view is missing.
    missingId: {
      id = R.id.btn_create_gift_card;
      MaterialButton btnCreateGiftCard = rootView.findViewById(id);
      if (btnCreateGiftCard == null) {
        break missingId;
      }

      id = R.id.gift_card_history_title;
      TextView giftCardHistoryTitle = rootView.findViewById(id);
      if (giftCardHistoryTitle == null) {
        break missingId;
      }

      id = R.id.gift_card_recycler_view;
      RecyclerView giftCardRecyclerView = rootView.findViewById(id);
      if (giftCardRecyclerView == null) {
        break missingId;
      }

      id = R.id.gift_cards_history_refresher;
      SwipeRefreshLayout giftCardsHistoryRefresher = rootView.findViewById(id);
      if (giftCardsHistoryRefresher == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException, and only after
      // all four lookups have passed.
      return new GiftCardHistoryBinding((RelativeLayout) rootView, btnCreateGiftCard,
          giftCardHistoryTitle, giftCardRecyclerView, giftCardsHistoryRefresher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
