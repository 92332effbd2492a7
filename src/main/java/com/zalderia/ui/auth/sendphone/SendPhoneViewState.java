package com.zalderia.ui.auth.sendphone;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each view method below follows one order: build its command, hand it to viewCommands.beforeApply, return if hasNotView()
 * holds, otherwise call the same method on every view in views, then hand the command to viewCommands.afterApply.
 */
public class SendPhoneViewState extends moxy.viewstate.MvpViewState<AuthSendPhoneView> implements AuthSendPhoneView {

    @Override
    public void onSendCodeRequested() {
        OpenAuthFragmentCommand command = new OpenAuthFragmentCommand();
        // viewCommands.beforeApply runs before the hasNotView() check, so it receives the command even on the early return,
        // while viewCommands.afterApply is reached only when hasNotView() is false.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        // Views are called in the iteration order of views, each with the same no-argument call, so
        // one view's reaction happens before the next is called.
        for (AuthSendPhoneView v : views) {
            v.onSendCodeRequested();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showIncorrectPhoneError() {
        ShowIncorrectPhoneMessageCommand command = new ShowIncorrectPhoneMessageCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthSendPhoneView v : views) {
            v.showIncorrectPhoneError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showConnectionError() {
        NetworkErrorCommand command = new NetworkErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthSendPhoneView v : views) {
            v.showConnectionError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAgreeToTermsError() {
        ShowNeedToAgreeMessageCommand command = new ShowNeedToAgreeMessageCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthSendPhoneView v : views) {
            v.showAgreeToTermsError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void disableSendButton() {
        DisableGetCodeButtonCommand command = new DisableGetCodeButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthSendPhoneView v : views) {
            v.disableSendButton();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void enableSendButton() {
        EnableGetCodeButtonCommand command = new EnableGetCodeButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthSendPhoneView v : views) {
            v.enableSendButton();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCantResendToast() {
        ShowCantResendToastCommand command = new ShowCantResendToastCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthSendPhoneView v : views) {
            v.showCantResendToast();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command's apply() replays exactly one view method on the view it is given, and these
     * commands store no arguments, so every replay is identical.
     */
    public class OpenAuthFragmentCommand extends ViewCommand<AuthSendPhoneView> {
        /**
         * The tag string differs from the method name. Only apply() links this command to
         * onSendCodeRequested.
         */
        OpenAuthFragmentCommand() {
            super("openAuthFragment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthSendPhoneView cView) {
            cView.onSendCodeRequested();
        }
    }

    public class ShowNeedToAgreeMessageCommand extends ViewCommand<AuthSendPhoneView> {
        /**
         * The tag says showNeedToAgreeMessage, but apply() calls showAgreeToTermsError.
         */
        ShowNeedToAgreeMessageCommand() {
            super("showNeedToAgreeMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthSendPhoneView cView) {
            cView.showAgreeToTermsError();
        }
    }

    public class ShowIncorrectPhoneMessageCommand extends ViewCommand<AuthSendPhoneView> {
        ShowIncorrectPhoneMessageCommand() {
            super("showIncorrectPhoneMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthSendPhoneView cView) {
            cView.showIncorrectPhoneError();
        }
    }

    public class DisableGetCodeButtonCommand extends ViewCommand<AuthSendPhoneView> {
        DisableGetCodeButtonCommand() {
            super("disableGetCodeButton", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthSendPhoneView cView) {
            cView.disableSendButton();
        }
    }

    public class EnableGetCodeButtonCommand extends ViewCommand<AuthSendPhoneView> {
        EnableGetCodeButtonCommand() {
            super("enableGetCodeButton", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthSendPhoneView cView) {
            cView.enableSendButton();
        }
    }

    public class ShowCantResendToastCommand extends ViewCommand<AuthSendPhoneView> {
        ShowCantResendToastCommand() {
            super("showCantResendToast", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthSendPhoneView cView) {
            cView.showCantResendToast();
        }
    }

    public class NetworkErrorCommand extends ViewCommand<AuthSendPhoneView> {
        NetworkErrorCommand() {
            super("networkIsOfflineError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthSendPhoneView cView) {
            cView.showConnectionError();
        }
    }
}
