package com.zalderia.ui.auth.start;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each view method runs in the same order: command to f.b, early return when O() holds, call on
 * every view in g, then command to f.a.
 */
public class AuthStartViewState extends moxy.viewstate.MvpViewState<AuthStartView> implements AuthStartView {

    @Override
    public void showSendPhoneScreen() {
        ShowSendPhoneScreenCommand command = new ShowSendPhoneScreenCommand();
        // f.b gets the command before the O() check, so it is passed even when no view is called,
        // while f.a is not.
        f.b(command);
        if (O()) {
            return;
        }
        for (AuthStartView v : g) {
            v.showSendPhoneScreen();
        }
        f.a(command);
    }

    @Override
    public void showCreateCardScreen() {
        ShowCreateCardScreenCommand command = new ShowCreateCardScreenCommand();
        f.b(command);
        if (O()) {
            return;
        }
        for (AuthStartView v : g) {
            v.showCreateCardScreen();
        }
        f.a(command);
    }

    @Override
    public void startVkAuth() {
        StartVkAuthCommand command = new StartVkAuthCommand();
        f.b(command);
        if (O()) {
            return;
        }
        for (AuthStartView v : g) {
            v.startVkAuth();
        }
        f.a(command);
    }

    @Override
    public void startFbAuth() {
        StartFbAuthCommand command = new StartFbAuthCommand();
        f.b(command);
        if (O()) {
            return;
        }
        for (AuthStartView v : g) {
            v.startFbAuth();
        }
        f.a(command);
    }

    @Override
    public void showCreateCardRRNScreen() {
        ShowCreateCardRrnScreenCommand command = new ShowCreateCardRrnScreenCommand();
        f.b(command);
        if (O()) {
            return;
        }
        for (AuthStartView v : g) {
            v.showCreateCardRRNScreen();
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
        for (AuthStartView v : g) {
            v.networkIsOfflineError();
        }
        f.a(command);
    }

    /**
     * These commands carry no data, so each a() call simply repeats the same view method.
     */
    public class ShowSendPhoneScreenCommand extends b<AuthStartView> {
        ShowSendPhoneScreenCommand() {
            super("showSendPhoneScreen", c.class);
        }

        @Override
        public void a(AuthStartView cView) {
            cView.showSendPhoneScreen();
        }
    }

    public class ShowCreateCardScreenCommand extends b<AuthStartView> {
        ShowCreateCardScreenCommand() {
            super("showCreateCardScreen", c.class);
        }

        @Override
        public void a(AuthStartView cView) {
            cView.showCreateCardScreen();
        }
    }

    public class StartVkAuthCommand extends b<AuthStartView> {
        StartVkAuthCommand() {
            super("startVkAuth", c.class);
        }

        @Override
        public void a(AuthStartView cView) {
            cView.startVkAuth();
        }
    }

    public class StartFbAuthCommand extends b<AuthStartView> {
        StartFbAuthCommand() {
            super("startFbAuth", c.class);
        }

        @Override
        public void a(AuthStartView cView) {
            cView.startFbAuth();
        }
    }

    /**
     * The class name says Rrn, while the tag and view method use RRN.
     */
    public class ShowCreateCardRrnScreenCommand extends b<AuthStartView> {
        ShowCreateCardRrnScreenCommand() {
            super("showCreateCardRRNScreen", c.class);
        }

        @Override
        public void a(AuthStartView cView) {
            cView.showCreateCardRRNScreen();
        }
    }

    /**
     * Uses the same tag string as the NetworkErrorCommand in SendPhoneViewState, but it is a
     * separate class typed to AuthStartView.
     */
    public class NetworkErrorCommand extends b<AuthStartView> {
        NetworkErrorCommand() {
            super("networkIsOfflineError", c.class);
        }

        @Override
        public void a(AuthStartView cView) {
            cView.networkIsOfflineError();
        }
    }
}
