/*
 * Implements AuthStartView as a relay: each of its six view calls is wrapped in a new command
 * object, handed to viewCommands, then forwarded to every attached view. Each command's apply()
 * makes that same call on one view, which lets viewCommands replay it later. All commands here
 * hold no fields and are built with OneExecutionStateStrategy, so they differ only in class, tag
 * string and the method apply() calls.
 */
package com.zalderia.ui.auth.start;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each view method runs in the same order: command to viewCommands.beforeApply, early return when hasNotView() holds, call on
 * every view in views, then command to viewCommands.afterApply.
 */
public class AuthStartViewState extends moxy.viewstate.MvpViewState<AuthStartView> implements AuthStartView {

    @Override
    public void openSendPhoneScreen() {
        // A fresh command is made on every call, so two calls in a row hand viewCommands two
        // distinct instances with the same tag.
        ShowSendPhoneScreenCommand command = new ShowSendPhoneScreenCommand();
        // viewCommands.beforeApply gets the command before the hasNotView() check, so it is passed even when no view is called,
        // while viewCommands.afterApply is not.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        // Views are called in the iteration order of views. If one view throws, the later views
        // are not called and viewCommands.afterApply is never reached for this command.
        for (AuthStartView v : views) {
            v.openSendPhoneScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openCreateCardScreen() {
        ShowCreateCardScreenCommand command = new ShowCreateCardScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthStartView v : views) {
            v.openCreateCardScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openVkLogin() {
        StartVkAuthCommand command = new StartVkAuthCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthStartView v : views) {
            v.openVkLogin();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openFacebookLogin() {
        StartFbAuthCommand command = new StartFbAuthCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthStartView v : views) {
            v.openFacebookLogin();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openCreateCardRrnScreen() {
        ShowCreateCardRrnScreenCommand command = new ShowCreateCardRrnScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthStartView v : views) {
            v.openCreateCardRrnScreen();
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
        for (AuthStartView v : views) {
            v.showConnectionError();
        }
        viewCommands.afterApply(command);
    }

    /**
     * These commands carry no data, so each apply() call simply repeats the same view method.
     */
    public class ShowSendPhoneScreenCommand extends ViewCommand<AuthStartView> {
        ShowSendPhoneScreenCommand() {
            // The tag showSendPhoneScreen differs from the method name openSendPhoneScreen. Only
            // apply() ties this command to that method.
            super("showSendPhoneScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthStartView cView) {
            cView.openSendPhoneScreen();
        }
    }

    public class ShowCreateCardScreenCommand extends ViewCommand<AuthStartView> {
        ShowCreateCardScreenCommand() {
            super("showCreateCardScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthStartView cView) {
            cView.openCreateCardScreen();
        }
    }

    public class StartVkAuthCommand extends ViewCommand<AuthStartView> {
        StartVkAuthCommand() {
            // The tag says startVkAuth, but apply() calls openVkLogin. Renaming either one leaves
            // the other unchanged.
            super("startVkAuth", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthStartView cView) {
            cView.openVkLogin();
        }
    }

    public class StartFbAuthCommand extends ViewCommand<AuthStartView> {
        StartFbAuthCommand() {
            // The tag says startFbAuth, but apply() calls openFacebookLogin.
            super("startFbAuth", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthStartView cView) {
            cView.openFacebookLogin();
        }
    }

    public class ShowCreateCardRrnScreenCommand extends ViewCommand<AuthStartView> {
        ShowCreateCardRrnScreenCommand() {
            // The tag spells RRN in capitals while the method uses Rrn. Editing the string does
            // not change which method apply() runs.
            super("showCreateCardRRNScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthStartView cView) {
            cView.openCreateCardRrnScreen();
        }
    }

    public class NetworkErrorCommand extends ViewCommand<AuthStartView> {
        NetworkErrorCommand() {
            // This is the same tag string used by the NetworkErrorCommand classes in the other
            // view states, but each of those is a separate inner class bound to its own view type.
            super("networkIsOfflineError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthStartView cView) {
            cView.showConnectionError();
        }
    }
}
