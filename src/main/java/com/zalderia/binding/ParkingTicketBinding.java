/*
 * View binding for a parking ticket block: a LinearLayout root with ten TextViews covering entry
 * date, total and free time, hourly price, bonuses withdrawn, total withdrawn and a save-ticket
 * message. bind looks them up in a fixed order. The first lookup that returns null breaks out of
 * the labelled block with id still set to that view's ID, and the method throws
 * NullPointerException naming it. Only when all ten are found is the root cast and the binding
 * built.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

/**
 * Binding of the parking_ticket include of fragment_parking_payment.
 */
public final class ParkingTicketBinding implements ViewBinding {
  /**
   * Always the same object bind received; it is not looked up by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketEntryDateText;

  @NonNull
  public final TextView ticketTotalTimeText;

  @NonNull
  public final TextView ticketFreeTimeText;

  /**
   * Price, bonuses and total each have a label view separate from their value view, and bind looks
   * up each label right before its value.
   */
  @NonNull
  public final TextView ticketPriceForHourLabelText;

  @NonNull
  public final TextView ticketPriceForHourText;

  @NonNull
  public final TextView ticketBonusesWithdrawLabelText;

  @NonNull
  public final TextView ticketBonusesWithdrawText;

  @NonNull
  public final TextView ticketTotalWithdrawLabelText;

  @NonNull
  public final TextView ticketTotalWithdrawText;

  @NonNull
  public final TextView saveTicketMessageText;

  /**
   * All ten TextView parameters share one type, so their order must match the fields; two swapped
   * arguments would still compile.
   */
  private ParkingTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketEntryDateText, @NonNull TextView ticketTotalTimeText, @NonNull TextView ticketFreeTimeText, @NonNull TextView ticketPriceForHourLabelText, @NonNull TextView ticketPriceForHourText, @NonNull TextView ticketBonusesWithdrawLabelText, @NonNull TextView ticketBonusesWithdrawText, @NonNull TextView ticketTotalWithdrawLabelText, @NonNull TextView ticketTotalWithdrawText, @NonNull TextView saveTicketMessageText) {
    this.rootView = rootView;
    this.ticketEntryDateText = ticketEntryDateText;
    this.ticketTotalTimeText = ticketTotalTimeText;
    this.ticketFreeTimeText = ticketFreeTimeText;
    this.ticketPriceForHourLabelText = ticketPriceForHourLabelText;
    this.ticketPriceForHourText = ticketPriceForHourText;
    this.ticketBonusesWithdrawLabelText = ticketBonusesWithdrawLabelText;
    this.ticketBonusesWithdrawText = ticketBonusesWithdrawText;
    this.ticketTotalWithdrawLabelText = ticketTotalWithdrawLabelText;
    this.ticketTotalWithdrawText = ticketTotalWithdrawText;
    this.saveTicketMessageText = saveTicketMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingTicketBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; e.g. if the first nine are found and
    // save_ticket_message_text is not, the message names save_ticket_message_text.
    int id;
    missingId: {
      // This order decides which view is reported when several are missing: only the first absent
      // one is named.
      id = R.id.ticket_entry_date_text;
      TextView ticketEntryDateText = rootView.findViewById(id);
      if (ticketEntryDateText == null) {
        break missingId;
      }

      id = R.id.ticket_total_time_text;
      TextView ticketTotalTimeText = rootView.findViewById(id);
      if (ticketTotalTimeText == null) {
        break missingId;
      }

      id = R.id.ticket_free_time_text;
      TextView ticketFreeTimeText = rootView.findViewById(id);
      if (ticketFreeTimeText == null) {
        break missingId;
      }

      id = R.id.ticket_price_for_hour_label_text;
      TextView ticketPriceForHourLabelText = rootView.findViewById(id);
      if (ticketPriceForHourLabelText == null) {
        break missingId;
      }

      id = R.id.ticket_price_for_hour_text;
      TextView ticketPriceForHourText = rootView.findViewById(id);
      if (ticketPriceForHourText == null) {
        break missingId;
      }

      id = R.id.ticket_bonuses_withdraw_label_text;
      TextView ticketBonusesWithdrawLabelText = rootView.findViewById(id);
      if (ticketBonusesWithdrawLabelText == null) {
        break missingId;
      }

      id = R.id.ticket_bonuses_withdraw_text;
      TextView ticketBonusesWithdrawText = rootView.findViewById(id);
      if (ticketBonusesWithdrawText == null) {
        break missingId;
      }

      id = R.id.ticket_total_withdraw_label_text;
      TextView ticketTotalWithdrawLabelText = rootView.findViewById(id);
      if (ticketTotalWithdrawLabelText == null) {
        break missingId;
      }

      id = R.id.ticket_total_withdraw_text;
      TextView ticketTotalWithdrawText = rootView.findViewById(id);
      if (ticketTotalWithdrawText == null) {
        break missingId;
      }

      id = R.id.save_ticket_message_text;
      TextView saveTicketMessageText = rootView.findViewById(id);
      if (saveTicketMessageText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all ten
      // lookups have passed.
      return new ParkingTicketBinding((LinearLayout) rootView, ticketEntryDateText, ticketTotalTimeText, ticketFreeTimeText, ticketPriceForHourLabelText, ticketPriceForHourText, ticketBonusesWithdrawLabelText, ticketBonusesWithdrawText, ticketTotalWithdrawLabelText, ticketTotalWithdrawText, saveTicketMessageText);
    }
    // Reached only by a break, so id is always one of the ten IDs tried above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
