package com.zalderia.ui.auth.sendphone;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each view method below follows one order: build its command, hand it to f.b, return if O()
 * holds, otherwise call the same method on every view in g, then hand the command to f.a.
 */
public class SendPhoneViewState extends moxy.viewstate.MvpViewState<AuthSendPhoneView> implements AuthSendPhoneView {

    @Override
    public void onSendCodeRequested() {
        OpenAuthFragmentCommand command = new OpenAuthFragmentCommand();
        // f.b runs before the O() check, so it receives the command even on the early return,
        // while f.a is reached only when O() is false.
        f.b(command);
        if (O()) {
            return;
        }
        // Views are called in the iteration order of g, each with the same no-argument call, so
        // one view's reaction happens before the next is called.
        for (AuthSendPhoneView v : g) {
            v.onSendCodeRequested();
        }
        f.a(command);
    }

    @Override
    public void showIncorrectPhoneError() {
        ShowIncorrectPhoneMessageCommand command = new ShowIncorrectPhoneMessageCommand();
        f.b(command);
        if (O()) {
            return;
        }
        for (AuthSendPhoneView v : g) {
            v.showIncorrectPhoneError();
        }
        f.a(command);
    }

    @Override
    public void networkIsOfflineError() {
        NetworkErrorCommand command = new NetworkErrorCommand();
        f.b(command);
        if (O()) {
            return;
        }
        for (AuthSendPhoneView v : g) {
            v.networkIsOfflineError();
        }
        f.a(command);
    }

    @Override
    public void showAgreeToTermsError() {
        ShowNeedToAgreeMessageCommand command = new ShowNeedToAgreeMessageCommand();
        f.b(command);
        if (O()) {
            return;
        }
        for (AuthSendPhoneView v : g) {
            v.showAgreeToTermsError();
        }
        f.a(command);
    }

    @Override
    public void disableSendButton() {
        DisableGetCodeButtonCommand command = new DisableGetCodeButtonCommand();
        f.b(command);
        if (O()) {
            return;
        }
        for (AuthSendPhoneView v : g) {
            v.disableSendButton();
        }
        f.a(command);
    }

    @Override
    public void enableSendButton() {
        EnableGetCodeButtonCommand command = new EnableGetCodeButtonCommand();
        f.b(command);
        if (O()) {
            return;
        }
        for (AuthSendPhoneView v : g) {
            v.enableSendButton();
        }
        f.a(command);
    }

    @Override
    public void showCantResendToast() {
        ShowCantResendToastCommand command = new ShowCantResendToastCommand();
        f.b(command);
        if (O()) {
            return;
        }
        for (AuthSendPhoneView v : g) {
            v.showCantResendToast();
        }
        f.a(command);
    }

    /**
     * Each command's a() replays exactly one view method on the view it is given, and these
     * commands store no arguments, so every replay is identical.
     */
    public class OpenAuthFragmentCommand extends b<AuthSendPhoneView> {
        /**
         * The tag string differs from the method name. Only a() links this command to
         * onSendCodeRequested.
         */
        OpenAuthFragmentCommand() {
            super("openAuthFragment", c.class);
        }

        @Override
        public void a(AuthSendPhoneView cView) {
            cView.onSendCodeRequested();
        }
    }

    public class ShowNeedToAgreeMessageCommand extends b<AuthSendPhoneView> {
        /**
         * The tag says showNeedToAgreeMessage, but a() calls showAgreeToTermsError.
         */
        ShowNeedToAgreeMessageCommand() {
            super("showNeedToAgreeMessage", c.class);
        }

        @Override
        public void a(AuthSendPhoneView cView) {
            cView.showAgreeToTermsError();
        }
    }

    public class ShowIncorrectPhoneMessageCommand extends b<AuthSendPhoneView> {
        ShowIncorrectPhoneMessageCommand() {
            super("showIncorrectPhoneMessage", c.class);
        }

        @Override
        public void a(AuthSendPhoneView cView) {
            cView.showIncorrectPhoneError();
        }
    }

    public class DisableGetCodeButtonCommand extends b<AuthSendPhoneView> {
        DisableGetCodeButtonCommand() {
            super("disableGetCodeButton", c.class);
        }

        @Override
        public void a(AuthSendPhoneView cView) {
            cView.disableSendButton();
        }
    }

    public class EnableGetCodeButtonCommand extends b<AuthSendPhoneView> {
        EnableGetCodeButtonCommand() {
            super("enableGetCodeButton", c.class);
        }

        @Override
        public void a(AuthSendPhoneView cView) {
            cView.enableSendButton();
        }
    }

    public class ShowCantResendToastCommand extends b<AuthSendPhoneView> {
        ShowCantResendToastCommand() {
            super("showCantResendToast", c.class);
        }

        @Override
        public void a(AuthSendPhoneView cView) {
            cView.showCantResendToast();
        }
    }

    public class NetworkErrorCommand extends b<AuthSendPhoneView> {
        NetworkErrorCommand() {
            super("networkIsOfflineError", c.class);
        }

        @Override
        public void a(AuthSendPhoneView cView) {
            cView.networkIsOfflineError();
        }
    }
}
