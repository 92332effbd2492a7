/*
 * Supplies a view state: each getViewState call returns a new SendPhoneViewState instance.
 */
package com.zalderia.ui.auth.sendphone;

import moxy.MvpView;
import moxy.ViewStateProvider;

public class AuthSendPhonePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public moxy.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new SendPhoneViewState();
    }
}
