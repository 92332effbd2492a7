package com.zalderia.ui.delivery.ui.product;

import app.mvp.h_2;
import app.mvp.l_2;

public class ProductModuleFactory extends l_2 {
    /**
     * Each call builds a new ProductViewState; no instance is shared between calls.
     */
    @Override
    public g.b.a.n.a<? extends h_2> a() {
        return new ProductViewState();
    }
}
