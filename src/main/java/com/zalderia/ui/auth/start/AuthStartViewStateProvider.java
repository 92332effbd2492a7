package com.zalderia.ui.auth.start;

import app.mvp.h_2;
import app.mvp.l_2;

public class AuthStartViewStateProvider extends l_2 {
    /**
     * Returns a fresh AuthStartViewState on every call.
     */
    @Override
    public g.b.a.n.a<? extends h_2> a() {
        return new AuthStartViewState();
    }
}
