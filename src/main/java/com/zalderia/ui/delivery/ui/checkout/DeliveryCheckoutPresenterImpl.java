/*
 * Mirrors each call to the delivery checkout screen into a Moxy command queue, so its state can be
 * replayed onto a new view instance. Every method creates the matching nested command and lets
 * beforeApply apply that command's strategy. It then forwards the call to each attached view and
 * runs afterApply. Loading toggles and the order-placed screen are one-shot, the three empty-field
 * errors keep only their latest instance, and card data and the delivery or pickup states build up
 * in order.
 */
package com.zalderia.ui.delivery.ui.checkout;

import com.zalderia.staff.domain.Card;

public class DeliveryCheckoutPresenterImpl extends moxy.viewstate.MvpViewState<DeliveryCheckoutView>
    implements DeliveryCheckoutView {

  @Override public void showPhoneError() {
    ShowEmptyPhoneNumberError command = new ShowEmptyPhoneNumberError();
    viewCommands.beforeApply(command);
    // Returning here leaves the error queued by beforeApply, so a detached screen still shows it
    // after it reattaches.
    if (hasNotView()) return;
    for (DeliveryCheckoutView v : views) {
      v.showPhoneError();
    }
    viewCommands.afterApply(command);
  }

  @Override public void showPickupState() {
    ShowPickupState command = new ShowPickupState();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (DeliveryCheckoutView v : views) {
      v.showPickupState();
    }
    viewCommands.afterApply(command);
  }

  @Override public void showDeliveryState() {
    ShowDeliveryState command = new ShowDeliveryState();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (DeliveryCheckoutView v : views) {
      v.showDeliveryState();
    }
    viewCommands.afterApply(command);
  }

  @Override public void showAddressError() {
    ShowEmptyAddressError command = new ShowEmptyAddressError();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (DeliveryCheckoutView v : views) {
      v.showAddressError();
    }
    viewCommands.afterApply(command);
  }

  @Override public void showOrderPlaced() {
    ShowDeliveryFinishScreen command = new ShowDeliveryFinishScreen();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (DeliveryCheckoutView v : views) {
      v.showOrderPlaced();
    }
    viewCommands.afterApply(command);
  }

  /**
   * Show and hide are separate one-shot commands, each removed once applied. If both are sent
   * while detached, they replay in call order on attach: showLoading then hideLoading ends hidden.
   */
  @Override public void hideLoading() {
    HideLoadingIndicator command = new HideLoadingIndicator();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (DeliveryCheckoutView v : views) {
      v.hideLoading();
    }
    viewCommands.afterApply(command);
  }

  @Override public void showLoading() {
    ShowLoadingIndicator command = new ShowLoadingIndicator();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (DeliveryCheckoutView v : views) {
      v.showLoading();
    }
    viewCommands.afterApply(command);
  }

  /**
   * The email argument is stored in ShowCheckoutData under the name info and returned in the same
   * position on replay.
   */
  @Override public void showCardInfo(Card card, String email) {
    ShowCheckoutData command = new ShowCheckoutData(card, email);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (DeliveryCheckoutView v : views) {
      v.showCardInfo(card, email);
    }
    viewCommands.afterApply(command);
  }

  @Override public void showEmailError() {
    ShowEmptyEmailError command = new ShowEmptyEmailError();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (DeliveryCheckoutView v : views) {
      v.showEmailError();
    }
    viewCommands.afterApply(command);
  }

  public class HideLoadingIndicator extends moxy.viewstate.ViewCommand<DeliveryCheckoutView> {

    HideLoadingIndicator() {
      super("hideLoadingIndicator", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override public void apply(DeliveryCheckoutView v) {
      v.hideLoading();
    }
  }

  public class ShowLoadingIndicator extends moxy.viewstate.ViewCommand<DeliveryCheckoutView> {

    ShowLoadingIndicator() {
      super("showLoadingIndicator", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override public void apply(DeliveryCheckoutView v) {
      v.showLoading();
    }
  }

  /**
   * Sending the email error again replaces the queued one instead of stacking, so a reattached
   * view gets it once. The address and phone errors below work the same way, each kept apart by
   * its own class.
   */
  public class ShowEmptyEmailError extends moxy.viewstate.ViewCommand<DeliveryCheckoutView> {

    ShowEmptyEmailError() {
      super("showEmptyEmailError", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override public void apply(DeliveryCheckoutView v) {
      v.showEmailError();
    }
  }

  public class ShowEmptyAddressError extends moxy.viewstate.ViewCommand<DeliveryCheckoutView> {

    ShowEmptyAddressError() {
      super("showEmptyAddressError", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override public void apply(DeliveryCheckoutView v) {
      v.showAddressError();
    }
  }

  public class ShowEmptyPhoneNumberError extends moxy.viewstate.ViewCommand<DeliveryCheckoutView> {

    ShowEmptyPhoneNumberError() {
      super("showEmptyPhoneNumberError", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override public void apply(DeliveryCheckoutView v) {
      v.showPhoneError();
    }
  }

  /**
   * The order-placed screen is delivered once and then dropped, so recreating the checkout screen
   * does not show it again.
   */
  public class ShowDeliveryFinishScreen extends moxy.viewstate.ViewCommand<DeliveryCheckoutView> {

    ShowDeliveryFinishScreen() {
      super("showDeliveryFinishScreen", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override public void apply(DeliveryCheckoutView v) {
      v.showOrderPlaced();
    }
  }

  /**
   * AddToEndStrategy keeps every card and email pair sent, so a reattached view receives them all
   * in order, ending with the latest.
   */
  public class ShowCheckoutData extends moxy.viewstate.ViewCommand<DeliveryCheckoutView> {
    public final Card card;
    public final String info;

    ShowCheckoutData(Card card, String info) {
      super("showCheckoutData", moxy.viewstate.strategy.AddToEndStrategy.class);
      this.card = card;
      this.info = info;
    }

    @Override public void apply(DeliveryCheckoutView v) {
      v.showCardInfo(card, info);
    }
  }

  /**
   * Delivery and pickup states both append without removing each other. Switching delivery,
   * pickup, delivery leaves three commands that replay in that order and end in the delivery
   * state.
   */
  public class ShowDeliveryState extends moxy.viewstate.ViewCommand<DeliveryCheckoutView> {

    ShowDeliveryState() {
      super("showDeliveryState", moxy.viewstate.strategy.AddToEndStrategy.class);
    }

    @Override public void apply(DeliveryCheckoutView v) {
      v.showDeliveryState();
    }
  }

  public class ShowPickupState extends moxy.viewstate.ViewCommand<DeliveryCheckoutView> {

    ShowPickupState() {
      super("showPickupState", moxy.viewstate.strategy.AddToEndStrategy.class);
    }

    @Override public void apply(DeliveryCheckoutView v) {
      v.showPickupState();
    }
  }
}
