package com.zalderia.ui.auth.checkcode;

import com.zalderia.staff.room.tables.User;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each AuthCheckCodeView call becomes a command that stores its arguments, and a(view) replays
 * that call on a view. Every command in this class is built with c.class.
 */
public class CheckCodeViewStateDispatcher extends a<AuthCheckCodeView> implements AuthCheckCodeView {

    /**
     * State command for {@link AuthCheckCodeView#showErrorMessage(String)} method
     */
    public class ShowErrorMessageCommand extends b<AuthCheckCodeView> {

        public final String errorMessage;

        ShowErrorMessageCommand(String errorMessage) {
            super("showErrorMessage", c.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(AuthCheckCodeView view) {
            view.showErrorMessage(errorMessage);
        }
    }

    /**
     * State command for {@link AuthCheckCodeView#showNetworkOfflineError()} method
     */
    public class NetworkOfflineErrorCommand extends b<AuthCheckCodeView> {

        NetworkOfflineErrorCommand() {
            // The tag "networkIsOfflineError" is not the method name showNetworkOfflineError.
            super("networkIsOfflineError", c.class);
        }

        @Override
        public void a(AuthCheckCodeView view) {
            view.showNetworkOfflineError();
        }
    }

    /**
     * State command for {@link AuthCheckCodeView#onUserLoaded(User)} method
     */
    public class ShowFinishScreenCommand extends b<AuthCheckCodeView> {

        /**
         * On replay this user goes to onUserLoaded; the command's tag is still "showFinishScreen".
         */
        public final User user;

        ShowFinishScreenCommand(User user) {
            super("showFinishScreen", c.class);
            this.user = user;
        }

        @Override
        public void a(AuthCheckCodeView view) {
            view.onUserLoaded(user);
        }
    }

    /**
     * State command for {@link AuthCheckCodeView#navigateToMain()} method
     */
    public class ShowMainScreenCommand extends b<AuthCheckCodeView> {

        ShowMainScreenCommand() {
            super("showMainScreen", c.class);
        }

        @Override
        public void a(AuthCheckCodeView view) {
            view.navigateToMain();
        }
    }

    /**
     * State command for {@link AuthCheckCodeView#navigateToBankCard()} method
     */
    public class ShowBankCardScreenCommand extends b<AuthCheckCodeView> {

        ShowBankCardScreenCommand() {
            super("showBankCardScreen", c.class);
        }

        @Override
        public void a(AuthCheckCodeView view) {
            view.navigateToBankCard();
        }
    }

    /**
     * State command for {@link AuthCheckCodeView#navigateToExistingCard()} method
     */
    public class ShowLoadExistingCardScreenCommand extends b<AuthCheckCodeView> {

        ShowLoadExistingCardScreenCommand() {
            super("showLoadExistingCardScreen", c.class);
        }

        @Override
        public void a(AuthCheckCodeView view) {
            view.navigateToExistingCard();
        }
    }

    /**
     * State command for {@link AuthCheckCodeView#showIncorrectCode()} method
     */
    public class ShowIncorrectCodeErrorCommand extends b<AuthCheckCodeView> {

        ShowIncorrectCodeErrorCommand() {
            super("showIncorrectCodeError", c.class);
        }

        @Override
        public void a(AuthCheckCodeView view) {
            view.showIncorrectCode();
        }
    }

    /**
     * State command for {@link AuthCheckCodeView#showErrorCode(int)} method
     */
    public class ShowErrorMessageFromServerCommand extends b<AuthCheckCodeView> {

        /**
         * The code is kept as a plain int and handed back unchanged; no range is checked here.
         */
        public final int errorCode;

        ShowErrorMessageFromServerCommand(int errorCode) {
            super("showErrorMessageFromServer", c.class);
            this.errorCode = errorCode;
        }

        @Override
        public void a(AuthCheckCodeView view) {
            view.showErrorCode(errorCode);
        }
    }

    /**
     * State command for {@link AuthCheckCodeView#showLoading(boolean)} method
     */
    public class SetFormCommand extends b<AuthCheckCodeView> {

        /**
         * On replay this value is passed to showLoading.
         */
        public final boolean formEnabled;

        SetFormCommand(boolean formEnabled) {
            super("setForm", c.class);
            this.formEnabled = formEnabled;
        }

        @Override
        public void a(AuthCheckCodeView view) {
            view.showLoading(formEnabled);
        }
    }

    /**
     * State command for {@link AuthCheckCodeView#onCodeVerified(boolean)} method
     */
    public class OnSmsCodeResendingCommand extends b<AuthCheckCodeView> {

        /**
         * On replay this flag is passed to onCodeVerified.
         */
        public final boolean resending;

        OnSmsCodeResendingCommand(boolean resending) {
            super("onSmsCodeResending", c.class);
            this.resending = resending;
        }

        @Override
        public void a(AuthCheckCodeView view) {
            view.onCodeVerified(resending);
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorMessage);

        f.b(command);
        if (O()) {
            return;
        }

        for (AuthCheckCodeView view : g) {
            view.showErrorMessage(errorMessage);
        }

        f.a(command);
    }

    @Override
    public void onUserLoaded(User user) {
        // Every method below follows this order. f.b receives the command before O() is checked,
        // so an early return still leaves the command with f.b.
        ShowFinishScreenCommand command = new ShowFinishScreenCommand(user);

        f.b(command);
        if (O()) {
            return;
        }

        for (AuthCheckCodeView view : g) {
            // A null user is forwarded to every view unchanged.
            view.onUserLoaded(user);
        }

        // Reached only when every view in g has taken the call without throwing.
        f.a(command);
    }

    @Override
    public void navigateToMain() {
        ShowMainScreenCommand command = new ShowMainScreenCommand();

        f.b(command);
        if (O()) {
            return;
        }

        for (AuthCheckCodeView view : g) {
            view.navigateToMain();
        }

        f.a(command);
    }

    @Override
    public void navigateToBankCard() {
        // Navigation calls carry no arguments, so every replay of these commands is identical.
        ShowBankCardScreenCommand command = new ShowBankCardScreenCommand();

        f.b(command);
        if (O()) {
            return;
        }

        for (AuthCheckCodeView view : g) {
            view.navigateToBankCard();
        }

        f.a(command);
    }

    @Override
    public void navigateToExistingCard() {
        ShowLoadExistingCardScreenCommand command = new ShowLoadExistingCardScreenCommand();

        f.b(command);
        if (O()) {
            return;
        }

        for (AuthCheckCodeView view : g) {
            view.navigateToExistingCard();
        }

        f.a(command);
    }

    @Override
    public void showIncorrectCode() {
        ShowIncorrectCodeErrorCommand command = new ShowIncorrectCodeErrorCommand();

        f.b(command);
        if (O()) {
            return;
        }

        for (AuthCheckCodeView view : g) {
            view.showIncorrectCode();
        }

        f.a(command);
    }

    @Override
    public void showErrorCode(int errorCode) {
        // The same int goes to the views now and to the command for replay.
        ShowErrorMessageFromServerCommand command = new ShowErrorMessageFromServerCommand(errorCode);

        f.b(command);
        if (O()) {
            return;
        }

        for (AuthCheckCodeView view : g) {
            view.showErrorCode(errorCode);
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

        for (AuthCheckCodeView view : g) {
            view.showNetworkOfflineError();
        }

        f.a(command);
    }

    @Override
    public void showLoading(boolean formEnabled) {
        // The same flag goes to the views now and is stored in the command for replay.
        SetFormCommand command = new SetFormCommand(formEnabled);

        f.b(command);
        if (O()) {
            return;
        }

        for (AuthCheckCodeView view : g) {
            view.showLoading(formEnabled);
        }

        f.a(command);
    }

    @Override
    public void onCodeVerified(boolean resending) {
        // The resending value is passed to onCodeVerified, both now and on replay.
        OnSmsCodeResendingCommand command = new OnSmsCodeResendingCommand(resending);

        f.b(command);
        if (O()) {
            return;
        }

        for (AuthCheckCodeView view : g) {
            view.onCodeVerified(resending);
        }

        f.a(command);
    }
}
