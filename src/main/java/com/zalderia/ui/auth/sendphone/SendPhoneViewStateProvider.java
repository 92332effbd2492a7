package com.zalderia.ui.auth.sendphone;

import moxy.MvpView;
import moxy.ViewStateProvider;

public class SendPhoneViewStateProvider extends ViewStateProvider {
    /**
     * Every call returns a new SendPhoneViewState, so none is shared between calls.
     */
    @Override
    public moxy.viewstate.MvpViewState<? extends MvpView> a() {
        return new SendPhoneViewState();
    }
}
