package com.zalderia.ui.delivery.ui.checkout;

import moxy.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class DeliveryCheckoutModule extends PresenterBinder<DeliveryCheckoutFragment> {

  @Override
  public List<moxy.presenter.PresenterField<DeliveryCheckoutFragment>> a() {
    List<moxy.presenter.PresenterField<DeliveryCheckoutFragment>> bindings = new ArrayList<>(1);
    bindings.add(new DeliveryCheckoutPresenterBinding());
    return bindings;
  }

  public class DeliveryCheckoutPresenterBinding
      extends moxy.presenter.PresenterField<DeliveryCheckoutFragment> {

    public DeliveryCheckoutPresenterBinding() {
      super("presenter", null, DeliveryCheckoutPresenter.class);
    }

    @Override public void a(DeliveryCheckoutFragment target, moxy.MvpPresenter presenter) {
      target.presenter = (DeliveryCheckoutPresenter) presenter;
    }

    @Override public moxy.MvpPresenter<?> d(DeliveryCheckoutFragment target) {
      return target.createPresenter();
    }
  }
}
