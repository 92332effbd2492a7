/*
 * Records each AuthCreateCardView call made on it as a Moxy command and relays that call to every
 * attached view. Each interface method builds a command holding the call's arguments and passes it
 * to viewCommands.beforeApply so the queue's strategy can hold it. It then calls the same method
 * directly on each view in views and reports back through afterApply. A command not yet delivered
 * is later replayed through its apply method when a view attaches. All eight commands use the
 * one-execution strategy, so each is delivered once and then dropped.
 */
package com.zalderia.ui.auth.createcard;

import com.zalderia.staff.room.tables.User;

/**
 * View state for {@link AuthCreateCardView}: records each call as a command
 * and forwards it to the attached views.
 */
public class AuthCreateCardView$$State extends moxy.viewstate.MvpViewState<AuthCreateCardView> implements  AuthCreateCardView {

    /**
     * Every method here keeps one order. viewCommands.beforeApply runs before the hasNotView() check, so it happens even on the
     * early return. viewCommands.afterApply runs only after each view in views has had the call.
     */
    @Override
    public void showMessage(final String errorMessage) {
        // The command captures errorMessage, so a view that attaches after this call still
        // receives the same text through ErrorMessageCommand.apply.
        moxy.viewstate.ViewCommand<AuthCreateCardView> command = new ErrorMessageCommand(errorMessage);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }
        // Every attached view gets the same message, not only the first one.
        for (AuthCreateCardView view : views) {
            view.showMessage(errorMessage);
        }
        // With the one-execution strategy, afterApply removes the command now that it was
        // delivered, so the message is not shown again on the next attach.
        viewCommands.afterApply(command);

    }

    @Override
    public void openCheckCodeScreen() {
        // There are no arguments to capture, so the command only records that the screen change
        // was asked for.
        moxy.viewstate.ViewCommand<AuthCreateCardView> command = new CheckCodeScreenCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }
        for (AuthCreateCardView view : views) {
            view.openCheckCodeScreen();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showCantResendToast() {
        moxy.viewstate.ViewCommand<AuthCreateCardView> command = new CantResendToastCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }
        for (AuthCreateCardView view : views) {
            view.showCantResendToast();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showConnectionError() {
        moxy.viewstate.ViewCommand<AuthCreateCardView> command = new NetworkOfflineErrorCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }
        for (AuthCreateCardView view : views) {
            view.showConnectionError();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showUser(final User user) {
        // The command holds a reference to user, so a later replay passes this same object to
        // showUser.
        moxy.viewstate.ViewCommand<AuthCreateCardView> command = new UserResponseCommand(user);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }
        for (AuthCreateCardView view : views) {
            view.showUser(user);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showLoading() {
        // The command recorded here is DisableGetCodeButtonCommand; its apply calls showLoading,
        // so a replay reproduces this exact call.
        moxy.viewstate.ViewCommand<AuthCreateCardView> command = new DisableGetCodeButtonCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }
        for (AuthCreateCardView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showError() {
        // EnableGetCodeButtonCommand is the command that records showError; replaying it calls
        // showError.
        moxy.viewstate.ViewCommand<AuthCreateCardView> command = new EnableGetCodeButtonCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }
        for (AuthCreateCardView view : views) {
            view.showError();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void hideLoading() {
        // hideLoading is recorded as SmsCodeSentCommand, whose apply calls hideLoading again.
        moxy.viewstate.ViewCommand<AuthCreateCardView> command = new SmsCodeSentCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }
        for (AuthCreateCardView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);

    }

    /**
     * Each command passes a tag string and moxy.viewstate.strategy.OneExecutionStateStrategy.class to its superclass. apply(view) repeats
     * the original call on one view.
     */
    public class UserResponseCommand extends moxy.viewstate.ViewCommand<AuthCreateCardView> {
        /**
         * Holds the showUser argument for replay; it is set once in the constructor and cannot be
         * reassigned.
         */
        public final User user;
        UserResponseCommand(User user) {
            super("onUserResponse", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.user = user;
        }

        @Override
        public void apply(AuthCreateCardView view) {
            // Replay uses the stored user rather than a fresh value, so a late view sees the user
            // from the time of the original call.
            view.showUser(user);
        }
    }

    public class ErrorMessageCommand extends moxy.viewstate.ViewCommand<AuthCreateCardView> {
        public final String errorMessage;
        ErrorMessageCommand(String errorMessage) {
            super("showErrorMessage", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(AuthCreateCardView view) {
            // The stored text is passed on unchanged; a null errorMessage is forwarded as null.
            view.showMessage(errorMessage);
        }
    }

    public class CheckCodeScreenCommand extends moxy.viewstate.ViewCommand<AuthCreateCardView> {
        CheckCodeScreenCommand() {
            super("showCheckCodeScreen", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthCreateCardView view) {
            view.openCheckCodeScreen();
        }
    }

    public class CantResendToastCommand extends moxy.viewstate.ViewCommand<AuthCreateCardView> {
        CantResendToastCommand() {
            super("showCantResendToast", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthCreateCardView view) {
            view.showCantResendToast();
        }
    }

    public class NetworkOfflineErrorCommand extends moxy.viewstate.ViewCommand<AuthCreateCardView> {
        NetworkOfflineErrorCommand() {
            // The tag networkIsOfflineError is the same one used by the connection-error commands
            // of the other view states in this document.
            super("networkIsOfflineError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthCreateCardView view) {
            view.showConnectionError();
        }
    }

    public class DisableGetCodeButtonCommand extends moxy.viewstate.ViewCommand<AuthCreateCardView> {
        DisableGetCodeButtonCommand() {
            super("disableGetCodeButton", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthCreateCardView view) {
            view.showLoading();
        }
    }

    public class EnableGetCodeButtonCommand extends moxy.viewstate.ViewCommand<AuthCreateCardView> {
        EnableGetCodeButtonCommand() {
            super("enableGetCodeButton", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthCreateCardView view) {
            view.showError();
        }
    }

    public class SmsCodeSentCommand extends moxy.viewstate.ViewCommand<AuthCreateCardView> {
        SmsCodeSentCommand() {
            super("smsCodeSent", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthCreateCardView view) {
            // Replaying SmsCodeSentCommand calls hideLoading, the method that created it.
            view.hideLoading();
        }
    }

}
