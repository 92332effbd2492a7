package com.zalderia.ui.delivery.ui.checkout;

import com.zalderia.staff.domain.Card;

public class DeliveryCheckoutPresenterImpl extends moxy.viewstate.MvpViewState<DeliveryCheckoutView>
    implements DeliveryCheckoutView {

  @Override public void showEmptyPhoneNumberError() {
    ShowEmptyPhoneNumberError command = new ShowEmptyPhoneNumberError();
    f.b(command);
    if (O()) return;
    for (DeliveryCheckoutView v : g) {
      v.showEmptyPhoneNumberError();
    }
    f.a(command);
  }

  @Override public void showPickupState() {
    ShowPickupState command = new ShowPickupState();
    f.b(command);
    if (O()) return;
    for (DeliveryCheckoutView v : g) {
      v.showPickupState();
    }
    f.a(command);
  }

  @Override public void showDeliveryState() {
    ShowDeliveryState command = new ShowDeliveryState();
    f.b(command);
    if (O()) return;
    for (DeliveryCheckoutView v : g) {
      v.showDeliveryState();
    }
    f.a(command);
  }

  @Override public void showEmptyAddressError() {
    ShowEmptyAddressError command = new ShowEmptyAddressError();
    f.b(command);
    if (O()) return;
    for (DeliveryCheckoutView v : g) {
      v.showEmptyAddressError();
    }
    f.a(command);
  }

  @Override public void showDeliveryFinishScreen() {
    ShowDeliveryFinishScreen command = new ShowDeliveryFinishScreen();
    f.b(command);
    if (O()) return;
    for (DeliveryCheckoutView v : g) {
      v.showDeliveryFinishScreen();
    }
    f.a(command);
  }

  @Override public void hideLoadingIndicator() {
    HideLoadingIndicator command = new HideLoadingIndicator();
    f.b(command);
    if (O()) return;
    for (DeliveryCheckoutView v : g) {
      v.hideLoadingIndicator();
    }
    f.a(command);
  }

  @Override public void showLoadingIndicator() {
    ShowLoadingIndicator command = new ShowLoadingIndicator();
    f.b(command);
    if (O()) return;
    for (DeliveryCheckoutView v : g) {
      v.showLoadingIndicator();
    }
    f.a(command);
  }

  @Override public void showCheckoutData(Card card, String email) {
    ShowCheckoutData command = new ShowCheckoutData(card, email);
    f.b(command);
    if (O()) return;
    for (DeliveryCheckoutView v : g) {
      v.showCheckoutData(card, email);
    }
    f.a(command);
  }

  @Override public void showEmptyEmailError() {
    ShowEmptyEmailError command = new ShowEmptyEmailError();
    f.b(command);
    if (O()) return;
    for (DeliveryCheckoutView v : g) {
      v.showEmptyEmailError();
    }
    f.a(command);
  }

  public class HideLoadingIndicator extends moxy.viewstate.ViewCommand<DeliveryCheckoutView> {

    HideLoadingIndicator() {
      super("hideLoadingIndicator", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override public void a(DeliveryCheckoutView v) {
      v.hideLoadingIndicator();
    }
  }

  public class ShowLoadingIndicator extends moxy.viewstate.ViewCommand<DeliveryCheckoutView> {

    ShowLoadingIndicator() {
      super("showLoadingIndicator", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override public void a(DeliveryCheckoutView v) {
      v.showLoadingIndicator();
    }
  }

  public class ShowEmptyEmailError extends moxy.viewstate.ViewCommand<DeliveryCheckoutView> {

    ShowEmptyEmailError() {
      super("showEmptyEmailError", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override public void a(DeliveryCheckoutView v) {
      v.showEmptyEmailError();
    }
  }

  public class ShowEmptyAddressError extends moxy.viewstate.ViewCommand<DeliveryCheckoutView> {

    ShowEmptyAddressError() {
      super("showEmptyAddressError", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override public void a(DeliveryCheckoutView v) {
      v.showEmptyAddressError();
    }
  }

  public class ShowEmptyPhoneNumberError extends moxy.viewstate.ViewCommand<DeliveryCheckoutView> {

    ShowEmptyPhoneNumberError() {
      super("showEmptyPhoneNumberError", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override public void a(DeliveryCheckoutView v) {
      v.showEmptyPhoneNumberError();
    }
  }

  public class ShowDeliveryFinishScreen extends moxy.viewstate.ViewCommand<DeliveryCheckoutView> {

    ShowDeliveryFinishScreen() {
      super("showDeliveryFinishScreen", moxy.viewstate.strategy.AddToEndStrategy.class);
    }

    @Override public void a(DeliveryCheckoutView v) {
      v.showDeliveryFinishScreen();
    }
  }

  public class ShowCheckoutData extends moxy.viewstate.ViewCommand<DeliveryCheckoutView> {
    public final Card card;
    public final String info;

    ShowCheckoutData(Card card, String info) {
      super("showCheckoutData", moxy.viewstate.strategy.AddToEndStrategy.class);
      this.card = card;
      this.info = info;
    }

    @Override public void a(DeliveryCheckoutView v) {
      v.showCheckoutData(card, info);
    }
  }

  public class ShowDeliveryState extends moxy.viewstate.ViewCommand<DeliveryCheckoutView> {

    ShowDeliveryState() {
      super("showDeliveryState", moxy.viewstate.strategy.AddToEndStrategy.class);
    }

    @Override public void a(DeliveryCheckoutView v) {
      v.showDeliveryState();
    }
  }

  public class ShowPickupState extends moxy.viewstate.ViewCommand<DeliveryCheckoutView> {

    ShowPickupState() {
      super("showPickupState", moxy.viewstate.strategy.AddToEndStrategy.class);
    }

    @Override public void a(DeliveryCheckoutView v) {
      v.showPickupState();
    }
  }
}
