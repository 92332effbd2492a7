/*
 * Binds the parking payment screen, rooted at a ScrollView, to typed fields. The static bind looks
 * up twelve views by id in a fixed order. One of them, parking_ticket, is an included layout: it
 * is found by id and handed to ParkingTicketBinding.bind, and the result is stored as a nested
 * binding. The instance keeps the root, eleven views and that nested binding. The first lookup
 * that returns null ends binding with a NullPointerException naming its id.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.zalderia.ui.widgets.BalanceCardItem;
import com.zalderia.ui.widgets.SubTextRadioButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ParkingPaymentBinding implements ViewBinding {

  /**
   * The view passed to bind, cast to ScrollView, and returned by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button closePaymentButton;

  @NonNull
  public final ImageView iconTicketImage;

  /**
   * The card found by id parking_balances_widget. The two BalanceCardItem fields are found by
   * their own ids from the same root.
   */
  @NonNull
  public final MaterialCardView parkingBalancesWidget;

  @NonNull
  public final MaterialButton parkingPayButton;

  /**
   * The bonuses and stars options are looked up separately from their RadioGroup. All three must
   * exist for binding to succeed.
   */
  @NonNull
  public final SubTextRadioButton parkingPaymentTypeBonuses;

  @NonNull
  public final RadioGroup parkingPaymentTypeRadioGroup;

  @NonNull
  public final SubTextRadioButton parkingPaymentTypeStars;

  /**
   * A nested binding built from the included ticket view rather than a view. Its own fields hold
   * the ticket's children, and it is created during bind.
   */
  @NonNull
  public final ParkingTicketBinding parkingTicket;

  @NonNull
  public final BalanceCardItem parkingWidgetBonuses;

  @NonNull
  public final BalanceCardItem parkingWidgetBonusesStars;

  @NonNull
  public final TextView ticketAvailabilityMessageText;

  private ParkingPaymentBinding(@NonNull ScrollView rootView,
      @NonNull Button closePaymentButton, @NonNull ImageView iconTicketImage,
      @NonNull MaterialCardView parkingBalancesWidget,
      @NonNull MaterialButton parkingPayButton, @NonNull TextView parkingPaymentHeader,
      @NonNull SubTextRadioButton parkingPaymentTypeBonuses,
      @NonNull RadioGroup parkingPaymentTypeRadioGroup,
      @NonNull SubTextRadioButton parkingPaymentTypeStars, @NonNull ParkingTicketBinding parkingTicket,
      @NonNull BalanceCardItem parkingWidgetBonuses,
      @NonNull BalanceCardItem parkingWidgetBonusesStars,
      @NonNull TextView ticketAvailabilityMessageText) {
    this.rootView = rootView;
    this.closePaymentButton = closePaymentButton;
    this.iconTicketImage = iconTicketImage;
    this.parkingBalancesWidget = parkingBalancesWidget;
    this.parkingPayButton = parkingPayButton;
    this.parkingPaymentTypeBonuses = parkingPaymentTypeBonuses;
    this.parkingPaymentTypeRadioGroup = parkingPaymentTypeRadioGroup;
    this.parkingPaymentTypeStars = parkingPaymentTypeStars;
    this.parkingTicket = parkingTicket;
    this.parkingWidgetBonuses = parkingWidgetBonuses;
    this.parkingWidgetBonusesStars = parkingWidgetBonusesStars;
    this.ticketAvailabilityMessageText = ticketAvailabilityMessageText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The lookup order fixes which id is reported. For example, if both the header and the pay
    // button are missing, the message names parking_pay_button because it is searched first.
    missingId: {
      id = R.id.close_payment_button;
      Button closePaymentButton = rootView.findViewById(id);
      if (closePaymentButton == null) {
        break missingId;
      }

      id = R.id.icon_ticket_image;
      ImageView iconTicketImage = rootView.findViewById(id);
      if (iconTicketImage == null) {
        break missingId;
      }

      id = R.id.parking_balances_widget;
      MaterialCardView parkingBalancesWidget = rootView.findViewById(id);
      if (parkingBalancesWidget == null) {
        break missingId;
      }

      id = R.id.parking_pay_button;
      MaterialButton parkingPayButton = rootView.findViewById(id);
      if (parkingPayButton == null) {
        break missingId;
      }

      // The header text is required by this check just like the stored views, so removing it from
      // the layout makes bind fail.
      id = R.id.parking_payment_header;
      TextView parkingPaymentHeader = rootView.findViewById(id);
      if (parkingPaymentHeader == null) {
        break missingId;
      }

      id = R.id.parking_payment_type_bonuses;
      SubTextRadioButton parkingPaymentTypeBonuses = rootView.findViewById(id);
      if (parkingPaymentTypeBonuses == null) {
        break missingId;
      }

      id = R.id.parking_payment_type_radio_group;
      RadioGroup parkingPaymentTypeRadioGroup = rootView.findViewById(id);
      if (parkingPaymentTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.parking_payment_type_stars;
      SubTextRadioButton parkingPaymentTypeStars = rootView.findViewById(id);
      if (parkingPaymentTypeStars == null) {
        break missingId;
      }

      // Read as a plain View because it is the root of the included ticket layout. Its type is
      // checked by the nested bind, not here.
      id = R.id.parking_ticket;
      View parkingTicket = rootView.findViewById(id);
      if (parkingTicket == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups are checked. Anything it throws
      // propagates out of this bind, so a fault inside the ticket layout is reported ahead of a
      // missing parking_widget_bonuses.
      ParkingTicketBinding binding_parkingTicket = ParkingTicketBinding.bind(parkingTicket);

      // BalanceCardItem widgets are found with the same generic lookup, so a view of another class
      // under this id fails with ClassCastException on assignment.
      id = R.id.parking_widget_bonuses;
      BalanceCardItem parkingWidgetBonuses = rootView.findViewById(id);
      if (parkingWidgetBonuses == null) {
        break missingId;
      }

      id = R.id.parking_widget_bonuses_stars;
      BalanceCardItem parkingWidgetBonusesStars = rootView.findViewById(id);
      if (parkingWidgetBonusesStars == null) {
        break missingId;
      }

      id = R.id.ticket_availability_message_text;
      TextView ticketAvailabilityMessageText = rootView.findViewById(id);
      if (ticketAvailabilityMessageText == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the ScrollView root, otherwise
      // ClassCastException is thrown.
      return new ParkingPaymentBinding((ScrollView) rootView, closePaymentButton, iconTicketImage,
          parkingBalancesWidget, parkingPayButton, parkingPaymentHeader, parkingPaymentTypeBonuses,
          parkingPaymentTypeRadioGroup, parkingPaymentTypeStars, binding_parkingTicket,
          parkingWidgetBonuses, parkingWidgetBonusesStars, ticketAvailabilityMessageText);
    }
    // Only reachable through a break, so id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
