package com.zalderia.ui.delivery.ui.checkout;

import app.mvp.i_2;

import java.util.ArrayList;
import java.util.List;

public class DeliveryCheckoutModule extends i_2<DeliveryCheckoutFragment> {

  @Override
  public List<g.b.a.m.a<DeliveryCheckoutFragment>> a() {
    List<g.b.a.m.a<DeliveryCheckoutFragment>> bindings = new ArrayList<>(1);
    bindings.add(new DeliveryCheckoutPresenterBinding());
    return bindings;
  }

  public class DeliveryCheckoutPresenterBinding
      extends g.b.a.m.a<DeliveryCheckoutFragment> {

    public DeliveryCheckoutPresenterBinding() {
      super("presenter", null, DeliveryCheckoutPresenter.class);
    }

    @Override public void a(DeliveryCheckoutFragment target, g.b.a.f_2 presenter) {
      target.presenter = (DeliveryCheckoutPresenter) presenter;
    }

    @Override public g.b.a.f_2<?> d(DeliveryCheckoutFragment target) {
      return target.createPresenter();
    }
  }
}
