package com.zalderia.ui.delivery.ui.product;

import app.mvp.i_2;
import g.b.a.m.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter field of {@link ProductFragment}.
 */
public class ProductPresenterProvider extends i_2<ProductFragment> {
    /**
     * Returns a new single-element list on each call; capacity 1 fits the one presenter field
     * bound here.
     */
    @Override
    public List<a<ProductFragment>> a() {
        List<a<ProductFragment>> presenters =
                new ArrayList<>(1);
        presenters.add(new ProductPresenterBinding());
        return presenters;
    }
    public class ProductPresenterBinding extends a<ProductFragment> {
        public ProductPresenterBinding() {
            super("presenter",
                    null,
                    ProductPresenter.class);
        }
        /**
         * The cast throws ClassCastException if the supplied presenter is not a ProductPresenter.
         */
        @Override
        public void a(ProductFragment target, g.b.a.f_2 presenter) {
            target.presenter = (ProductPresenter) presenter;
        }
        @Override
        public g.b.a.f_2<?> d(ProductFragment target) {
            return target.getProductPresenter();
        }
    }
}
