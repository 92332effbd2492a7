/*
 * Implements AuthCheckCodeView by recording each call as a command and forwarding it to attached
 * views. A call builds its command and hands it to the inherited viewCommands.beforeApply, then
 * returns if hasNotView() is true. Otherwise it calls the same method on every view in the
 * inherited views and passes the command to viewCommands.afterApply. The calls cover error display
 * (free text, an int error code, an incorrect-code notice, a connection error), a boolean loading
 * state, a loaded User, and moves to main, bank-card or existing-card screens. Every stored
 * argument is kept as given, with no checks, and reused when apply(view) replays it.
 */
package com.zalderia.ui.auth.checkcode;

import com.zalderia.staff.room.tables.User;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each AuthCheckCodeView call becomes a command that stores its arguments, and apply(view) replays
 * that call on a view. Every command in this class is built with OneExecutionStateStrategy.class.
 */
public class CheckCodeViewStateDispatcher extends MvpViewState<AuthCheckCodeView> implements AuthCheckCodeView {

    /**
     * State command for {@link AuthCheckCodeView#showErrorText(String)} method
     */
    public class ShowErrorMessageCommand extends ViewCommand<AuthCheckCodeView> {

        /**
         * Stored as given; null or empty text reaches showErrorText unchanged.
         */
        public final String errorMessage;

        ShowErrorMessageCommand(String errorMessage) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(AuthCheckCodeView view) {
            view.showErrorText(errorMessage);
        }
    }

    /**
     * State command for {@link AuthCheckCodeView#showConnectionError()} method
     */
    public class NetworkOfflineErrorCommand extends ViewCommand<AuthCheckCodeView> {

        NetworkOfflineErrorCommand() {
            // The tag "networkIsOfflineError" is not the method name showConnectionError.
            super("networkIsOfflineError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthCheckCodeView view) {
            view.showConnectionError();
        }
    }

    /**
     * State command for {@link AuthCheckCodeView#onUserLoaded(User)} method
     */
    public class ShowFinishScreenCommand extends ViewCommand<AuthCheckCodeView> {

        /**
         * Holds the User reference passed to onUserLoaded; no null check is made, so apply(view)
         * can hand null to the view.
         */
        public final User user;

        /**
         * Tagged "showFinishScreen" though it replays onUserLoaded.
         */
        ShowFinishScreenCommand(User user) {
            super("showFinishScreen", OneExecutionStateStrategy.class);
            this.user = user;
        }

        @Override
        public void apply(AuthCheckCodeView view) {
            view.onUserLoaded(user);
        }
    }

    /**
     * State command for {@link AuthCheckCodeView#navigateToMain()} method
     */
    public class ShowMainScreenCommand extends ViewCommand<AuthCheckCodeView> {

        /**
         * Takes no arguments; each of these screen commands only records that its method was
         * called.
         */
        ShowMainScreenCommand() {
            super("showMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthCheckCodeView view) {
            view.navigateToMain();
        }
    }

    /**
     * State command for {@link AuthCheckCodeView#navigateToBankCard()} method
     */
    public class ShowBankCardScreenCommand extends ViewCommand<AuthCheckCodeView> {

        /**
         * Tag "showBankCardScreen" pairs with navigateToBankCard.
         */
        ShowBankCardScreenCommand() {
            super("showBankCardScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthCheckCodeView view) {
            view.navigateToBankCard();
        }
    }

    /**
     * State command for {@link AuthCheckCodeView#navigateToExistingCard()} method
     */
    public class ShowLoadExistingCardScreenCommand extends ViewCommand<AuthCheckCodeView> {

        ShowLoadExistingCardScreenCommand() {
            super("showLoadExistingCardScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthCheckCodeView view) {
            view.navigateToExistingCard();
        }
    }

    /**
     * State command for {@link AuthCheckCodeView#showIncorrectCode()} method
     */
    public class ShowIncorrectCodeErrorCommand extends ViewCommand<AuthCheckCodeView> {

        /**
         * No arguments; the command carries nothing beyond the call itself.
         */
        ShowIncorrectCodeErrorCommand() {
            super("showIncorrectCodeError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthCheckCodeView view) {
            view.showIncorrectCode();
        }
    }

    /**
     * State command for {@link AuthCheckCodeView#showErrorCode(int)} method
     */
    public class ShowErrorMessageFromServerCommand extends ViewCommand<AuthCheckCodeView> {

        /**
         * Any int is kept unchanged, including 0 or negative values, and passed to showErrorCode
         * on replay.
         */
        public final int errorCode;

        ShowErrorMessageFromServerCommand(int errorCode) {
            super("showErrorMessageFromServer", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(AuthCheckCodeView view) {
            view.showErrorCode(errorCode);
        }
    }

    /**
     * State command for {@link AuthCheckCodeView#showLoading(boolean)} method
     */
    public class SetFormCommand extends ViewCommand<AuthCheckCodeView> {

        /**
         * Named formEnabled here but passed straight into showLoading(boolean); the command does
         * not invert or otherwise change it.
         */
        public final boolean formEnabled;

        SetFormCommand(boolean formEnabled) {
            // Tag "setForm" differs from the method it replays, showLoading.
            super("setForm", OneExecutionStateStrategy.class);
            this.formEnabled = formEnabled;
        }

        @Override
        public void apply(AuthCheckCodeView view) {
            view.showLoading(formEnabled);
        }
    }

    /**
     * State command for {@link AuthCheckCodeView#onCodeVerified(boolean)} method
     */
    public class OnSmsCodeResendingCommand extends ViewCommand<AuthCheckCodeView> {

        /**
         * The boolean stored as resending is the onCodeVerified argument, passed back unchanged on
         * replay.
         */
        public final boolean resending;

        OnSmsCodeResendingCommand(boolean resending) {
            // Tag "onSmsCodeResending" differs from onCodeVerified.
            super("onSmsCodeResending", OneExecutionStateStrategy.class);
            this.resending = resending;
        }

        @Override
        public void apply(AuthCheckCodeView view) {
            view.onCodeVerified(resending);
        }
    }

    @Override
    public void showErrorText(String errorMessage) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorMessage);

        viewCommands.beforeApply(command);
        // With no view attached, neither the loop nor viewCommands.afterApply runs.
        if (hasNotView()) {
            return;
        }

        // Iterates views in their own order; each view gets the identical errorMessage string.
        for (AuthCheckCodeView view : views) {
            view.showErrorText(errorMessage);
        }

        // Skipped if any view throws in the loop above.
        viewCommands.afterApply(command);
    }

    @Override
    public void onUserLoaded(User user) {
        // Every method below follows this order. viewCommands.beforeApply receives the command before hasNotView() is checked,
        // so an early return still leaves the command with viewCommands.beforeApply.
        ShowFinishScreenCommand command = new ShowFinishScreenCommand(user);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AuthCheckCodeView view : views) {
            view.onUserLoaded(user);
        }

        // Reached only when every view in views has taken the call without throwing.
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToMain() {
        // A new ShowMainScreenCommand is built per call, even if navigateToMain was just called.
        ShowMainScreenCommand command = new ShowMainScreenCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AuthCheckCodeView view : views) {
            // Every attached view gets navigateToMain, not just the first one.
            view.navigateToMain();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToBankCard() {
        ShowBankCardScreenCommand command = new ShowBankCardScreenCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AuthCheckCodeView view : views) {
            view.navigateToBankCard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToExistingCard() {
        ShowLoadExistingCardScreenCommand command = new ShowLoadExistingCardScreenCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AuthCheckCodeView view : views) {
            view.navigateToExistingCard();
        }

        // Receives the same command instance given to viewCommands.beforeApply, so both hooks see
        // one object.
        viewCommands.afterApply(command);
    }

    @Override
    public void showIncorrectCode() {
        ShowIncorrectCodeErrorCommand command = new ShowIncorrectCodeErrorCommand();

        viewCommands.beforeApply(command);
        // An incorrect code reported while no view is attached reaches only
        // viewCommands.beforeApply.
        if (hasNotView()) {
            return;
        }

        for (AuthCheckCodeView view : views) {
            view.showIncorrectCode();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorCode(int errorCode) {
        // The errorCode int is copied into the command, so later changes by the caller cannot
        // affect a replay.
        ShowErrorMessageFromServerCommand command = new ShowErrorMessageFromServerCommand(errorCode);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AuthCheckCodeView view : views) {
            // Each view receives the same errorCode value as the stored command.
            view.showErrorCode(errorCode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showConnectionError() {
        // Built with no state, so every replay of a connection error is identical.
        NetworkOfflineErrorCommand command = new NetworkOfflineErrorCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AuthCheckCodeView view : views) {
            view.showConnectionError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean formEnabled) {
        // Each call builds its own SetFormCommand; this method does nothing to earlier ones, such
        // as one built with true before a call with false.
        SetFormCommand command = new SetFormCommand(formEnabled);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AuthCheckCodeView view : views) {
            view.showLoading(formEnabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onCodeVerified(boolean resending) {
        // The resending flag goes both into the command and to each attached view unchanged.
        OnSmsCodeResendingCommand command = new OnSmsCodeResendingCommand(resending);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AuthCheckCodeView view : views) {
            view.onCodeVerified(resending);
        }

        // Runs only after every view has received onCodeVerified.
        viewCommands.afterApply(command);
    }
}
