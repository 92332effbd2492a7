package com.zalderia.ui.delivery.ui.categories;

import app.mvp.i_2;

import java.util.ArrayList;
import java.util.List;

public class DeliveryCategoriesModule extends i_2<DeliveryCategoriesFragment> {

  @Override public List<g.b.a.m.a<DeliveryCategoriesFragment>> a() {
    List<g.b.a.m.a<DeliveryCategoriesFragment>> bindings = new ArrayList<>(1);
    bindings.add(new DeliveryCategoriesPresenterBinding());
    return bindings;
  }

  public class DeliveryCategoriesPresenterBinding
      extends g.b.a.m.a<DeliveryCategoriesFragment> {

    public DeliveryCategoriesPresenterBinding() {
      super("presenter", null, DeliveryCategoriesPresenter.class);
    }

    @Override public void a(DeliveryCategoriesFragment target, g.b.a.f_2 presenter) {
      target.presenter = (DeliveryCategoriesPresenter) presenter;
    }

    @Override public g.b.a.f_2<?> d(DeliveryCategoriesFragment target) {
      return target.createPresenter();
    }
  }
}
