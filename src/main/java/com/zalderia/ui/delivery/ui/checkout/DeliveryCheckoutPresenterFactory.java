package com.zalderia.ui.delivery.ui.checkout;

import app.mvp.h_2;
import app.mvp.l_2;

public class DeliveryCheckoutPresenterFactory extends l_2 {

  @Override public g.b.a.n.a<? extends h_2> a() {
    return new DeliveryCheckoutPresenterImpl();
  }
}
