package com.zalderia.ui.auth.loadexistingcard;

import app.mvp.h_2;
import app.mvp.l_2;

public class LoadExistingCardPresenterFactory extends l_2 {

    /**
     * Builds a new instance on every call; nothing is cached here.
     */
    @Override
    public g.b.a.n.a<? extends h_2> a() {
        return new LoadExistingCardPresenter();
    }

}
