package com.zalderia.ui.auth.sendphone;

import app.mvp.h_2;
import app.mvp.l_2;

public class SendPhoneViewStateProvider extends l_2 {
    /**
     * Every call returns a new SendPhoneViewState, so none is shared between calls.
     */
    @Override
    public g.b.a.n.a<? extends h_2> a() {
        return new SendPhoneViewState();
    }
}
