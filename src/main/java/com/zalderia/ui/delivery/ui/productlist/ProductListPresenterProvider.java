package com.zalderia.ui.delivery.ui.productlist;

import app.mvp.i_2;
import g.b.a.m.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter field of {@link ProductListFragment}.
 */
public class ProductListPresenterProvider extends i_2<ProductListFragment> {
    /**
     * Returns a new single-element list on each call; its one binding fills the presenter field.
     */
    @Override
    public List<a<ProductListFragment>> a() {
        List<a<ProductListFragment>> presenters =
                new ArrayList<>(1);
        presenters.add(new ProductListPresenterBinding());
        return presenters;
    }
    public class ProductListPresenterBinding extends a<ProductListFragment> {
        public ProductListPresenterBinding() {
            super("presenter",
                    null,
                    ProductListPresenter.class);
        }

        /**
         * Throws ClassCastException if the presenter is not a ProductListPresenter. d() obtains it
         * from the fragment's createPresenter.
         */
        @Override
        public void a(ProductListFragment target, g.b.a.f_2 presenter) {
            target.presenter = (ProductListPresenter) presenter;
        }
        @Override
        public g.b.a.f_2<?> d(ProductListFragment target) {
            return target.createPresenter();
        }
    }
}
