package com.zalderia.ui.auth.bankcard;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each BankCardView call becomes a command that holds its arguments, and apply(view) replays that
 * call. Every command in this class is built with OneExecutionStateStrategy.class.
 */
public class BankCardViewStateDispatcher extends MvpViewState<BankCardView> implements BankCardView {

    /**
     * State command for {@link BankCardView#showError(String)} method
     */
    public class ShowErrorMessageCommand extends ViewCommand<BankCardView> {

        public final String errorMessage;

        ShowErrorMessageCommand(String errorMessage) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(BankCardView view) {
            view.showError(errorMessage);
        }
    }

    /**
     * State command for {@link BankCardView#hideLoading()} method
     */
    public class HideLoadingIndicatorCommand extends ViewCommand<BankCardView> {

        HideLoadingIndicatorCommand() {
            super("hideLoadingIndicator", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BankCardView view) {
            view.hideLoading();
        }
    }

    /**
     * State command for {@link BankCardView#showLoading()} method
     */
    public class ShowLoadingIndicatorCommand extends ViewCommand<BankCardView> {

        ShowLoadingIndicatorCommand() {
            super("showLoadingIndicator", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BankCardView view) {
            view.showLoading();
        }
    }

    /**
     * State command for {@link BankCardView#showConnectionError()} method
     */
    public class NetworkOfflineErrorCommand extends ViewCommand<BankCardView> {

        NetworkOfflineErrorCommand() {
            // The tag "networkIsOfflineError" is not the method name showConnectionError.
            super("networkIsOfflineError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BankCardView view) {
            view.showConnectionError();
        }
    }

    /**
     * State command for {@link BankCardView#navigateToFinish()} method
     */
    public class ShowFinishScreenCommand extends ViewCommand<BankCardView> {

        ShowFinishScreenCommand() {
            super("showFinishScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BankCardView view) {
            view.navigateToFinish();
        }
    }

    @Override
    public void showError(String errorMessage) {
        // A null message is stored and forwarded to the views unchanged.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorMessage);

        // The command is passed to viewCommands.beforeApply before hasNotView() is checked, so viewCommands.beforeApply gets it even when the method
        // returns early without calling any view.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BankCardView view : views) {
            view.showError(errorMessage);
        }

        // Reached only after every view in views has taken the call; if a view throws, this line is
        // skipped.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingIndicatorCommand command = new HideLoadingIndicatorCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BankCardView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BankCardView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showConnectionError() {
        NetworkOfflineErrorCommand command = new NetworkOfflineErrorCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BankCardView view : views) {
            view.showConnectionError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToFinish() {
        // The command takes no arguments, so every replay of it is identical.
        ShowFinishScreenCommand command = new ShowFinishScreenCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BankCardView view : views) {
            view.navigateToFinish();
        }

        viewCommands.afterApply(command);
    }
}
