package com.zalderia.ui.delivery.ui.checkout;

import com.zalderia.staff.domain.Card;

public class DeliveryCheckoutPresenterImpl extends g.b.a.n.a<DeliveryCheckoutView>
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

  public class HideLoadingIndicator extends g.b.a.n.b<DeliveryCheckoutView> {

    HideLoadingIndicator() {
      super("hideLoadingIndicator", g.b.a.n.d.c.class);
    }

    @Override public void a(DeliveryCheckoutView v) {
      v.hideLoadingIndicator();
    }
  }

  public class ShowLoadingIndicator extends g.b.a.n.b<DeliveryCheckoutView> {

    ShowLoadingIndicator() {
      super("showLoadingIndicator", g.b.a.n.d.c.class);
    }

    @Override public void a(DeliveryCheckoutView v) {
      v.showLoadingIndicator();
    }
  }

  public class ShowEmptyEmailError extends g.b.a.n.b<DeliveryCheckoutView> {

    ShowEmptyEmailError() {
      super("showEmptyEmailError", g.b.a.n.d.a.class);
    }

    @Override public void a(DeliveryCheckoutView v) {
      v.showEmptyEmailError();
    }
  }

  public class ShowEmptyAddressError extends g.b.a.n.b<DeliveryCheckoutView> {

    ShowEmptyAddressError() {
      super("showEmptyAddressError", g.b.a.n.d.a.class);
    }

    @Override public void a(DeliveryCheckoutView v) {
      v.showEmptyAddressError();
    }
  }

  public class ShowEmptyPhoneNumberError extends g.b.a.n.b<DeliveryCheckoutView> {

    ShowEmptyPhoneNumberError() {
      super("showEmptyPhoneNumberError", g.b.a.n.d.a.class);
    }

    @Override public void a(DeliveryCheckoutView v) {
      v.showEmptyPhoneNumberError();
    }
  }

  public class ShowDeliveryFinishScreen extends g.b.a.n.b<DeliveryCheckoutView> {

    ShowDeliveryFinishScreen() {
      super("showDeliveryFinishScreen", g.b.a.n.d.b.class);
    }

    @Override public void a(DeliveryCheckoutView v) {
      v.showDeliveryFinishScreen();
    }
  }

  public class ShowCheckoutData extends g.b.a.n.b<DeliveryCheckoutView> {
    public final Card card;
    public final String info;

    ShowCheckoutData(Card card, String info) {
      super("showCheckoutData", g.b.a.n.d.b.class);
      this.card = card;
      this.info = info;
    }

    @Override public void a(DeliveryCheckoutView v) {
      v.showCheckoutData(card, info);
    }
  }

  public class ShowDeliveryState extends g.b.a.n.b<DeliveryCheckoutView> {

    ShowDeliveryState() {
      super("showDeliveryState", g.b.a.n.d.b.class);
    }

    @Override public void a(DeliveryCheckoutView v) {
      v.showDeliveryState();
    }
  }

  public class ShowPickupState extends g.b.a.n.b<DeliveryCheckoutView> {

    ShowPickupState() {
      super("showPickupState", g.b.a.n.d.b.class);
    }

    @Override public void a(DeliveryCheckoutView v) {
      v.showPickupState();
    }
  }
}
