package com.zalderia.ui.auth.bankcard;

import app.mvp.h_2;
import app.mvp.l_2;
import g.b.a.n.a;

/**
 * Factory that creates {@link BankCardViewStateDispatcher} view state
 */
public class BankCardViewStateFactory extends l_2 {

    @Override
    public a<? extends h_2> a() {
        // Returns a new dispatcher on each call.
        return new BankCardViewStateDispatcher();
    }
}
