package com.zalderia.ui.separatenews;

import android.graphics.drawable.Drawable;

import com.zalderia.staff.room.tables.Place;

import java.util.List;

/**
 * Forwards view calls to the attached views and records each one as a command
 * so it can be replayed according to its strategy.
 */
public class SeparateNewsViewStateProxy
        extends g.b.a.n.a<SeparateNewsView>
        implements SeparateNewsView {

    @Override
    public void showErrorMessage(String error) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
        f.b(command);

        // Returning here skips both the loop over g and the call to f.a for this command.
        if (O()) {
            return;
        }

        for (SeparateNewsView view : g) {
            view.showErrorMessage(error);
        }

        f.a(command);
    }

    @Override
    public void showCollapsingToolbar(Drawable firstDrawable, Drawable secondDrawable) {
        ShowCollapsingToolbarCommand command = new ShowCollapsingToolbarCommand(firstDrawable, secondDrawable);
        f.b(command);

        if (O()) {
            return;
        }

        for (SeparateNewsView view : g) {
            view.showCollapsingToolbar(firstDrawable, secondDrawable);
        }

        f.a(command);
    }

    @Override
    public void showNetworkOfflineError() {
        ShowNetworkOfflineErrorCommand command = new ShowNetworkOfflineErrorCommand();
        f.b(command);

        if (O()) {
            return;
        }

        for (SeparateNewsView view : g) {
            view.showNetworkOfflineError();
        }

        f.a(command);
    }

    @Override
    public void showToolbarWithoutPicture() {
        ShowToolbarWithoutPictureCommand command = new ShowToolbarWithoutPictureCommand();
        f.b(command);

        if (O()) {
            return;
        }

        for (SeparateNewsView view : g) {
            view.showToolbarWithoutPicture();
        }

        f.a(command);
    }

    @Override
    public void showPicture() {
        ShowPictureCommand command = new ShowPictureCommand();
        f.b(command);

        if (O()) {
            return;
        }

        for (SeparateNewsView view : g) {
            view.showPicture();
        }

        f.a(command);
    }

    @Override
    public void showSharing() {
        ShowSharingCommand command = new ShowSharingCommand();
        f.b(command);

        if (O()) {
            return;
        }

        for (SeparateNewsView view : g) {
            view.showSharing();
        }

        f.a(command);
    }

    @Override
    public void showPlaceContacts(List<Place> places) {
        ShowPlaceContactsCommand command = new ShowPlaceContactsCommand(places);
        f.b(command);

        if (O()) {
            return;
        }

        for (SeparateNewsView view : g) {
            view.showPlaceContacts(places);
        }

        f.a(command);
    }

    @Override
    public void showToolbarWithPicture() {
        ShowToolbarWithPictureCommand command = new ShowToolbarWithPictureCommand();
        f.b(command);

        if (O()) {
            return;
        }

        for (SeparateNewsView view : g) {
            view.showToolbarWithPicture();
        }

        f.a(command);
    }

    /**
     * Each command stores its call arguments so a() can repeat the same view call later. The tag
     * and strategy class go to the superclass unchanged.
     */
    public class ShowErrorMessageCommand extends g.b.a.n.b<SeparateNewsView> {
        public final String message;

        ShowErrorMessageCommand(String message) {
            super("showErrorMessage", g.b.a.n.d.c.class);
            this.message = message;
        }

        @Override
        public void a(SeparateNewsView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    /**
     * Its tag, "networkIsOfflineError", differs from the method name. Anything looking this
     * command up by tag must use this exact string.
     */
    public class ShowNetworkOfflineErrorCommand extends g.b.a.n.b<SeparateNewsView> {
        ShowNetworkOfflineErrorCommand() {
            super("networkIsOfflineError", g.b.a.n.d.c.class);
        }

        @Override
        public void a(SeparateNewsView mvpView) {
            mvpView.showNetworkOfflineError();
        }
    }

    /**
     * This command, ShowPictureCommand and ShowToolbarWithPictureCommand all pass
     * g.b.a.n.d.a.class. Changing the class for one of them changes how it is handled compared
     * with the other two.
     */
    public class ShowToolbarWithoutPictureCommand extends g.b.a.n.b<SeparateNewsView> {
        ShowToolbarWithoutPictureCommand() {
            super("showToolbarWithoutPicture", g.b.a.n.d.a.class);
        }

        @Override
        public void a(SeparateNewsView mvpView) {
            mvpView.showToolbarWithoutPicture();
        }
    }

    public class ShowSharingCommand extends g.b.a.n.b<SeparateNewsView> {
        ShowSharingCommand() {
            super("showSharing", g.b.a.n.d.c.class);
        }

        @Override
        public void a(SeparateNewsView mvpView) {
            mvpView.showSharing();
        }
    }

    public class ShowCollapsingToolbarCommand extends g.b.a.n.b<SeparateNewsView> {
        public final Drawable firstDrawable;
        public final Drawable secondDrawable;

        ShowCollapsingToolbarCommand(Drawable firstDrawable, Drawable secondDrawable) {
            super("showCollapsingToolbar", g.b.a.n.d.b.class);
            this.firstDrawable = firstDrawable;
            this.secondDrawable = secondDrawable;
        }

        @Override
        public void a(SeparateNewsView mvpView) {
            mvpView.showCollapsingToolbar(firstDrawable, secondDrawable);
        }
    }

    public class ShowPictureCommand extends g.b.a.n.b<SeparateNewsView> {
        ShowPictureCommand() {
            super("showPicture", g.b.a.n.d.a.class);
        }

        @Override
        public void a(SeparateNewsView mvpView) {
            mvpView.showPicture();
        }
    }

    public class ShowPlaceContactsCommand extends g.b.a.n.b<SeparateNewsView> {
        public final List<Place> places;

        ShowPlaceContactsCommand(List<Place> places) {
            super("showPlaceContacts", g.b.a.n.d.b.class);
            this.places = places;
        }

        @Override
        public void a(SeparateNewsView mvpView) {
            mvpView.showPlaceContacts(places);
        }
    }

    public class ShowToolbarWithPictureCommand extends g.b.a.n.b<SeparateNewsView> {
        ShowToolbarWithPictureCommand() {
            super("showToolbarWithPicture", g.b.a.n.d.a.class);
        }

        @Override
        public void a(SeparateNewsView mvpView) {
            mvpView.showToolbarWithPicture();
        }
    }
}
