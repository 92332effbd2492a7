package com.zalderia.ui.auth.bankcard;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each BankCardView call becomes a command that holds its arguments, and a(view) replays that
 * call. Every command in this class is built with c.class.
 */
public class BankCardViewStateDispatcher extends a<BankCardView> implements BankCardView {

    /**
     * State command for {@link BankCardView#showErrorMessage(String)} method
     */
    public class ShowErrorMessageCommand extends b<BankCardView> {

        public final String errorMessage;

        ShowErrorMessageCommand(String errorMessage) {
            super("showErrorMessage", c.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(BankCardView view) {
            view.showErrorMessage(errorMessage);
        }
    }

    /**
     * State command for {@link BankCardView#hideLoadingIndicator()} method
     */
    public class HideLoadingIndicatorCommand extends b<BankCardView> {

        HideLoadingIndicatorCommand() {
            super("hideLoadingIndicator", c.class);
        }

        @Override
        public void a(BankCardView view) {
            view.hideLoadingIndicator();
        }
    }

    /**
     * State command for {@link BankCardView#showLoadingIndicator()} method
     */
    public class ShowLoadingIndicatorCommand extends b<BankCardView> {

        ShowLoadingIndicatorCommand() {
            super("showLoadingIndicator", c.class);
        }

        @Override
        public void a(BankCardView view) {
            view.showLoadingIndicator();
        }
    }

    /**
     * State command for {@link BankCardView#showNetworkOfflineError()} method
     */
    public class NetworkOfflineErrorCommand extends b<BankCardView> {

        NetworkOfflineErrorCommand() {
            // The tag "networkIsOfflineError" is not the method name showNetworkOfflineError.
            super("networkIsOfflineError", c.class);
        }

        @Override
        public void a(BankCardView view) {
            view.showNetworkOfflineError();
        }
    }

    /**
     * State command for {@link BankCardView#showFinishScreen()} method
     */
    public class ShowFinishScreenCommand extends b<BankCardView> {

        ShowFinishScreenCommand() {
            super("showFinishScreen", c.class);
        }

        @Override
        public void a(BankCardView view) {
            view.showFinishScreen();
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // A null message is stored and forwarded to the views unchanged.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorMessage);

        // The command is passed to f.b before O() is checked, so f.b gets it even when the method
        // returns early without calling any view.
        f.b(command);
        if (O()) {
            return;
        }

        for (BankCardView view : g) {
            view.showErrorMessage(errorMessage);
        }

        // Reached only after every view in g has taken the call; if a view throws, this line is
        // skipped.
        f.a(command);
    }

    @Override
    public void hideLoadingIndicator() {
        HideLoadingIndicatorCommand command = new HideLoadingIndicatorCommand();

        f.b(command);
        if (O()) {
            return;
        }

        for (BankCardView view : g) {
            view.hideLoadingIndicator();
        }

        f.a(command);
    }

    @Override
    public void showLoadingIndicator() {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand();

        f.b(command);
        if (O()) {
            return;
        }

        for (BankCardView view : g) {
            view.showLoadingIndicator();
        }

        f.a(command);
    }

    @Override
    public void showNetworkOfflineError() {
        NetworkOfflineErrorCommand command = new NetworkOfflineErrorCommand();

        f.b(command);
        if (O()) {
            return;
        }

        for (BankCardView view : g) {
            view.showNetworkOfflineError();
        }

        f.a(command);
    }

    @Override
    public void showFinishScreen() {
        // The command takes no arguments, so every replay of it is identical.
        ShowFinishScreenCommand command = new ShowFinishScreenCommand();

        f.b(command);
        if (O()) {
            return;
        }

        for (BankCardView view : g) {
            view.showFinishScreen();
        }

        f.a(command);
    }
}
