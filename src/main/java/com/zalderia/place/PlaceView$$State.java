/*
 * Sits between PlacePresenter and the attached PlaceView. Every PlaceView method here wraps its
 * call in a command, queues it with viewCommands.beforeApply and returns if no view is attached.
 * Otherwise it calls each attached view and then viewCommands.afterApply. Under
 * AddToEndSingleStrategy a new command of a kind replaces the queued one, so a view attaching
 * later replays only the latest. Under OneExecutionStateStrategy the command stays queued until a
 * view runs it, and is then removed.
 */
package com.zalderia.place;

import com.zalderia.staff.domain.NewsItem;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state of {@link PlaceView}: records each call as a command and forwards it to the attached
 * views. Screen content is kept for a view that attaches later; one-off actions run once.
 */
public class PlaceView$$State extends MvpViewState<PlaceView> implements PlaceView {

    @Override
    public void showRating() {
        ShowRatingCommand command = new ShowRatingCommand();
        // Queueing happens before the view check, so the call is not lost while no view is
        // attached.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            // The early return skips afterApply, which leaves a one-off command queued for the
            // next view that attaches.
            return;
        }
        for (PlaceView view : views) {
            view.showRating();
        }
        // afterApply runs once every attached view has had the call; for the one-off commands,
        // this is when they leave the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void openDirections() {
        // A tap handled while the view is detached opens the directions once, on the next attach,
        // and not again.
        OpenDirectionsCommand command = new OpenDirectionsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PlaceView view : views) {
            view.openDirections();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showNews(List<NewsItem> news) {
        // The command holds the list it was given. A later showNews replaces it in the queue, so a
        // reattached view sees only the newest filtered news.
        ShowNewsCommand command = new ShowNewsCommand(news);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PlaceView view : views) {
            view.showNews(news);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBookButton() {
        // This command is queued with the screen content, so once loadTelegram has shown the
        // button, a recreated view shows it again without another call.
        ShowBookButtonCommand command = new ShowBookButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PlaceView view : views) {
            view.showBookButton();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showUrls() {
        ShowUrlsCommand command = new ShowUrlsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PlaceView view : views) {
            view.showUrls();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPhones() {
        ShowPhonesCommand command = new ShowPhonesCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PlaceView view : views) {
            view.showPhones();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void sharePlace() {
        SharePlaceCommand command = new SharePlaceCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PlaceView view : views) {
            view.sharePlace();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showRules(String rules) {
        // rules is the newline-joined text from getPlaceRules; only the latest string is replayed.
        ShowRulesCommand command = new ShowRulesCommand(rules);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PlaceView view : views) {
            view.showRules(rules);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDescription() {
        ShowDescriptionCommand command = new ShowDescriptionCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PlaceView view : views) {
            view.showDescription();
        }
        viewCommands.afterApply(command);
    }

    /**
     * With AddToEndSingleStrategy, a new ShowRatingCommand takes the place of any queued one, so
     * the queue holds at most one.
     */
    public class ShowRatingCommand extends ViewCommand<PlaceView> {

        ShowRatingCommand() {
            super("showRating", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlaceView view) {
            view.showRating();
        }
    }

    public class OpenDirectionsCommand extends ViewCommand<PlaceView> {

        OpenDirectionsCommand() {
            // With OneExecutionStateStrategy, the command is removed once a view has run it, so a
            // rotated screen does not open the directions a second time.
            super("openDirections", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlaceView view) {
            view.openDirections();
        }
    }

    public class ShowNewsCommand extends ViewCommand<PlaceView> {
        public final List<NewsItem> news;

        ShowNewsCommand(List<NewsItem> news) {
            super("showNews", AddToEndSingleStrategy.class);
            this.news = news;
        }

        @Override
        public void apply(PlaceView view) {
            view.showNews(news);
        }
    }

    public class ShowBookButtonCommand extends ViewCommand<PlaceView> {

        ShowBookButtonCommand() {
            super("showBookButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlaceView view) {
            view.showBookButton();
        }
    }

    public class ShowUrlsCommand extends ViewCommand<PlaceView> {

        ShowUrlsCommand() {
            super("showUrls", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlaceView view) {
            view.showUrls();
        }
    }

    public class ShowPhonesCommand extends ViewCommand<PlaceView> {

        ShowPhonesCommand() {
            super("showPhones", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlaceView view) {
            view.showPhones();
        }
    }

    public class SharePlaceCommand extends ViewCommand<PlaceView> {

        SharePlaceCommand() {
            // This is one-off like openDirections, so sharing does not start again when the view
            // reattaches.
            super("sharePlace", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlaceView view) {
            view.sharePlace();
        }
    }

    public class ShowRulesCommand extends ViewCommand<PlaceView> {
        public final String rules;

        ShowRulesCommand(String rules) {
            super("showRules", AddToEndSingleStrategy.class);
            this.rules = rules;
        }

        @Override
        public void apply(PlaceView view) {
            view.showRules(rules);
        }
    }

    public class ShowDescriptionCommand extends ViewCommand<PlaceView> {

        ShowDescriptionCommand() {
            super("showDescription", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlaceView view) {
            view.showDescription();
        }
    }
}
