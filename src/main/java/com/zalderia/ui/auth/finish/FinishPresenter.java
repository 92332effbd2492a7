package com.zalderia.ui.auth.finish;

import com.zalderia.staff.domain.Card;
import com.zalderia.staff.room.tables.User;

/**
 * View state for {@link AuthFinishView}: records each call as a command
 * and forwards it to the attached views.
 */
public class FinishPresenter extends g.b.a.n.a<AuthFinishView> implements  AuthFinishView {

    /**
     * f.b runs before the O() check and so happens even on the early return. f.a runs only after
     * every view in g is called.
     */
    @Override
    public void openBarcode() {
        g.b.a.n.b<AuthFinishView> command = new OpenBarcodeFragmentCommand();
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthFinishView view : g) {
            view.openBarcode();
        }
        f.a(command);

    }

    @Override
    public void openProfile() {
        g.b.a.n.b<AuthFinishView> command = new OpenProfileFragmentCommand();
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthFinishView view : g) {
            view.openProfile();
        }
        f.a(command);

    }

    @Override
    public void showNetworkOfflineError() {
        g.b.a.n.b<AuthFinishView> command = new NetworkOfflineErrorCommand();
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthFinishView view : g) {
            view.showNetworkOfflineError();
        }
        f.a(command);

    }

    /**
     * The user reference is stored as given; a replay passes the same object, or null.
     */
    @Override
    public void onUserResponse(User users) {
        g.b.a.n.b<AuthFinishView> command = new UserResponseCommand(users);
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthFinishView view : g) {
            view.onUserResponse(users);
        }
        f.a(command);

    }

    /**
     * The card reference is stored as given and replayed unchanged, including null.
     */
    @Override
    public void showCard(Card card) {
        g.b.a.n.b<AuthFinishView> command = new CardResponseCommand(card);
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthFinishView view : g) {
            view.showCard(card);
        }
        f.a(command);

    }

    /**
     * The two data commands pass g.b.a.n.d.b.class. The navigation and error commands below pass
     * g.b.a.n.d.c.class.
     */
    public class UserResponseCommand extends g.b.a.n.b<AuthFinishView> {
        public final User user;
        UserResponseCommand(User user) {
            super("onUserResponse", g.b.a.n.d.b.class);
            this.user = user;
        }

        @Override
        public void a(AuthFinishView view) {
            view.onUserResponse(user);
        }
    }

    public class CardResponseCommand extends g.b.a.n.b<AuthFinishView> {
        public final Card card;
        CardResponseCommand(Card card) {
            super("onCardResponse", g.b.a.n.d.b.class);
            this.card = card;
        }

        @Override
        public void a(AuthFinishView view) {
            view.showCard(card);
        }
    }

    /**
     * The tag "openBarcodeFragment" differs from the method name openBarcode.
     */
    public class OpenBarcodeFragmentCommand extends g.b.a.n.b<AuthFinishView> {
        OpenBarcodeFragmentCommand() {
            super("openBarcodeFragment", g.b.a.n.d.c.class);
        }

        @Override
        public void a(AuthFinishView view) {
            view.openBarcode();
        }
    }

    public class OpenProfileFragmentCommand extends g.b.a.n.b<AuthFinishView> {
        OpenProfileFragmentCommand() {
            super("openProfileFragment", g.b.a.n.d.c.class);
        }

        @Override
        public void a(AuthFinishView view) {
            view.openProfile();
        }
    }

    public class NetworkOfflineErrorCommand extends g.b.a.n.b<AuthFinishView> {
        NetworkOfflineErrorCommand() {
            super("networkIsOfflineError", g.b.a.n.d.c.class);
        }

        @Override
        public void a(AuthFinishView view) {
            view.showNetworkOfflineError();
        }
    }

}
