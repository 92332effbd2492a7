package com.zalderia.ui.auth.checkcode;

import app.mvp.h_2;
import app.mvp.l_2;
import g.b.a.n.a;

/**
 * Factory that creates {@link CheckCodeViewStateDispatcher} view state
 */
public class CheckCodeViewStateFactory extends l_2 {

    @Override
    public a<? extends h_2> a() {
        // Returns a new dispatcher on each call.
        return new CheckCodeViewStateDispatcher();
    }
}
