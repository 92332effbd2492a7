/*
 * Implements every MapView2 method the same way: wrap the arguments in a matching ViewCommand,
 * pass it to viewCommands.beforeApply, then, if a view is attached, call the same method on each
 * attached view and finish with afterApply. A view that attaches later is replayed from the queue
 * in viewCommands through each command's apply. Which commands stay queued depends on the strategy
 * class each command passes to its super constructor: four use AddToEndSingleStrategy and six use
 * OneExecutionStateStrategy.
 */
package com.zalderia.ui.map;

import com.google.android.gms.maps.CameraUpdate;
import com.zalderia.staff.models.UserLocation;
import com.zalderia.staff.room.tables.Place;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state of {@link MapView2}: records each call as a command and forwards it to the attached
 * views. Screen content is kept for a view that attaches later; one-off actions run once.
 */
public class MapView2$$State extends MvpViewState<MapView2> implements MapView2 {

    @Override
    public void showPlaceRules(String rules) {
        ShowPlaceRulesCommand command = new ShowPlaceRulesCommand(rules);
        // beforeApply runs first, even with no view attached, so the strategy queues the rules for
        // a view that attaches later.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply. The command then waits in the queue until a view
        // attaches and it is replayed.
        if (hasNotView()) {
            return;
        }
        for (MapView2 view : views) {
            view.showPlaceRules(rules);
        }
        // Under AddToEndSingleStrategy, afterApply leaves the command queued, so the latest rules
        // are shown again after reattaching.
        viewCommands.afterApply(command);
    }

    @Override
    public void moveToLocation(UserLocation location, boolean defaultZoom) {
        MoveToLocationCommand command = new MoveToLocationCommand(location, defaultZoom);
        // Under OneExecutionStateStrategy, the command is queued here and removed in afterApply,
        // so a view attaching after the move does not jump to the location again.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MapView2 view : views) {
            view.moveToLocation(location, defaultZoom);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String msg) {
        ShowErrorCommand command = new ShowErrorCommand(msg);
        // An error raised while no view is attached stays queued. It is shown once to the next
        // view that attaches, then dropped.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MapView2 view : views) {
            view.showError(msg);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void moveCamera(CameraUpdate cu) {
        MoveCameraCommand command = new MoveCameraCommand(cu);
        // moveCamera and loadMap both carry a CameraUpdate but use different strategies: this one
        // is one-off, while loadMap's command is kept.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MapView2 view : views) {
            view.moveCamera(cu);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showReserveButton(Place place) {
        ShowReserveButtonCommand command = new ShowReserveButtonCommand(place);
        // Queuing removes any earlier ShowReserveButtonCommand, so only the newest place is
        // replayed. Showing for place A and then place B leaves only B.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MapView2 view : views) {
            view.showReserveButton(place);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideReserveButton() {
        HideReserveButtonCommand command = new HideReserveButtonCommand();
        // Hide is its own command class, so it does not remove a queued show. Replay keeps call
        // order: show then hide ends hidden, and a later show replaces the old show and is
        // replayed after the hide.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MapView2 view : views) {
            view.hideReserveButton();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void makeCall(String phone) {
        MakeCallCommand command = new MakeCallCommand(phone);
        // A call is one-off, like sharing and navigating, so a view attaching later does not dial
        // again.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MapView2 view : views) {
            view.makeCall(phone);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void sharePlace(Place place) {
        SharePlaceCommand command = new SharePlaceCommand(place);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MapView2 view : views) {
            view.sharePlace(place);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToPlace(Place place) {
        NavigateToPlaceCommand command = new NavigateToPlaceCommand(place);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MapView2 view : views) {
            view.navigateToPlace(place);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void loadMap(CameraUpdate cu) {
        LoadMapCommand command = new LoadMapCommand(cu);
        // Only the latest loadMap stays queued, so a view attaching later loads the map once with
        // the last camera passed in, which may be null.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MapView2 view : views) {
            view.loadMap(cu);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command keeps its arguments in final fields, and apply replays them on one view. The
     * string passed to super names the view method, and the class argument sets the strategy.
     */
    public class ShowPlaceRulesCommand extends ViewCommand<MapView2> {
        public final String rules;

        ShowPlaceRulesCommand(String rules) {
            // AddToEndSingleStrategy removes any earlier command of this same class before
            // appending this one.
            super("showPlaceRules", AddToEndSingleStrategy.class);
            this.rules = rules;
        }

        @Override
        public void apply(MapView2 view) {
            view.showPlaceRules(rules);
        }
    }

    public class MoveToLocationCommand extends ViewCommand<MapView2> {
        public final UserLocation location;
        public final boolean defaultZoom;

        MoveToLocationCommand(UserLocation location, boolean defaultZoom) {
            // OneExecutionStateStrategy appends the command and removes it once it has been
            // applied.
            super("moveToLocation", OneExecutionStateStrategy.class);
            this.location = location;
            this.defaultZoom = defaultZoom;
        }

        @Override
        public void apply(MapView2 view) {
            view.moveToLocation(location, defaultZoom);
        }
    }

    public class ShowErrorCommand extends ViewCommand<MapView2> {
        public final String msg;

        ShowErrorCommand(String msg) {
            super("showError", OneExecutionStateStrategy.class);
            this.msg = msg;
        }

        @Override
        public void apply(MapView2 view) {
            view.showError(msg);
        }
    }

    public class MoveCameraCommand extends ViewCommand<MapView2> {
        public final CameraUpdate cu;

        MoveCameraCommand(CameraUpdate cu) {
            super("moveCamera", OneExecutionStateStrategy.class);
            this.cu = cu;
        }

        @Override
        public void apply(MapView2 view) {
            view.moveCamera(cu);
        }
    }

    public class ShowReserveButtonCommand extends ViewCommand<MapView2> {
        public final Place place;

        ShowReserveButtonCommand(Place place) {
            super("showReserveButton", AddToEndSingleStrategy.class);
            this.place = place;
        }

        @Override
        public void apply(MapView2 view) {
            view.showReserveButton(place);
        }
    }

    public class HideReserveButtonCommand extends ViewCommand<MapView2> {

        HideReserveButtonCommand() {
            // Takes no arguments, so every HideReserveButtonCommand replays identically, and only
            // the newest one is kept.
            super("hideReserveButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MapView2 view) {
            view.hideReserveButton();
        }
    }

    public class MakeCallCommand extends ViewCommand<MapView2> {
        public final String phone;

        MakeCallCommand(String phone) {
            super("makeCall", OneExecutionStateStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(MapView2 view) {
            view.makeCall(phone);
        }
    }

    public class SharePlaceCommand extends ViewCommand<MapView2> {
        public final Place place;

        SharePlaceCommand(Place place) {
            super("sharePlace", OneExecutionStateStrategy.class);
            this.place = place;
        }

        @Override
        public void apply(MapView2 view) {
            view.sharePlace(place);
        }
    }

    public class NavigateToPlaceCommand extends ViewCommand<MapView2> {
        public final Place place;

        NavigateToPlaceCommand(Place place) {
            super("navigateToPlace", OneExecutionStateStrategy.class);
            this.place = place;
        }

        @Override
        public void apply(MapView2 view) {
            view.navigateToPlace(place);
        }
    }

    public class LoadMapCommand extends ViewCommand<MapView2> {
        public final CameraUpdate cu;

        LoadMapCommand(CameraUpdate cu) {
            super("loadMap", AddToEndSingleStrategy.class);
            this.cu = cu;
        }

        @Override
        public void apply(MapView2 view) {
            view.loadMap(cu);
        }
    }
}
