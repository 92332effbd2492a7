/*
 * Supplies a view state: every getViewState call builds a new BankCardViewStateDispatcher, so no
 * two calls share an instance.
 */
package com.zalderia.ui.auth.bankcard;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Factory that creates {@link BankCardViewStateDispatcher} view state
 */
public class AuthBankCardPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BankCardViewStateDispatcher();
    }
}
