package com.zalderia.ui.delivery.ui.productlist;

import app.mvp.h_2;
import app.mvp.l_2;

public class ProductListModuleFactory extends l_2 {
    /**
     * Builds a new ProductListViewState per call; none is reused.
     */
    @Override
    public g.b.a.n.a<? extends h_2> a() {
        return new ProductListViewState();
    }
}
