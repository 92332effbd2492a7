package com.zalderia.ui.auth.bankcard;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Factory that creates {@link BankCardViewStateDispatcher} view state
 */
public class BankCardViewStateFactory extends ViewStateProvider {

    @Override
    public a<? extends MvpView> a() {
        // Returns a new dispatcher on each call.
        return new BankCardViewStateDispatcher();
    }
}
