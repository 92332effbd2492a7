package com.zalderia.ui.delivery.ui.restaurants;

import com.zalderia.staff.room.tables.RestaurantModel;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import java.util.List;

/**
 * Records view commands and forwards them to every attached {@link RestaurantsView}.
 */
public class RestaurantsViewState extends moxy.viewstate.MvpViewState<RestaurantsView> implements RestaurantsView {

    /**
     * Every method here calls f.b before the O() check, so the command is recorded even on an
     * early return. f.a follows only after all views in g were called.
     */
    @Override
    public void showNetworkOfflineError() {
        NetworkIsOfflineErrorCommand command = new NetworkIsOfflineErrorCommand();
        f.b(command);
        // No view attached: the command stays queued for later.
        if (O()) {
            return;
        }

        for (RestaurantsView view : g) {
            view.showNetworkOfflineError();
        }
        f.a(command);
    }

    /**
     * The tag "networkIsOfflineError" differs from the method name showNetworkOfflineError;
     * renaming the method leaves the tag as is.
     */
    public class NetworkIsOfflineErrorCommand extends b<RestaurantsView> {
        NetworkIsOfflineErrorCommand() {
            super(
                    "networkIsOfflineError",
                    c.class
            );
        }

        @Override
        public void a(RestaurantsView view) {
            view.showNetworkOfflineError();
        }
    }

    @Override
    public void openCategories(RestaurantModel item) {
        ShowCategoriesScreenCommand command = new ShowCategoriesScreenCommand(item);

        f.b(command);
        if (O()) {
            return;
        }

        for (RestaurantsView view : g) {
            view.openCategories(item);
        }
        f.a(command);
    }

    /**
     * restaurant keeps the argument by reference, so a(view) opens the same RestaurantModel. The
     * tag "showCategoriesScreen" differs from openCategories.
     */
    public class ShowCategoriesScreenCommand extends b<RestaurantsView> {
        public final RestaurantModel restaurant;

        ShowCategoriesScreenCommand(RestaurantModel restaurant) {
            super(
                    "showCategoriesScreen",
                    c.class
            );
            this.restaurant = restaurant;
        }

        @Override
        public void a(RestaurantsView view) {
            view.openCategories(restaurant);
        }
    }

    @Override
    public void showRestaurants(List<RestaurantModel> restaurants) {
        ShowRestaurantsCommand command = new ShowRestaurantsCommand(restaurants);

        f.b(command);
        if (O()) {
            return;
        }
        for (RestaurantsView view : g) {
            view.showRestaurants(restaurants);
        }
        f.a(command);
    }

    /**
     * The caller's list is stored, not copied; later changes to it are what a(view) passes on.
     * Uses a.class, while the other commands here use c.class.
     */
    public class ShowRestaurantsCommand extends b<RestaurantsView> {
        public final List<RestaurantModel> restaurants;

        ShowRestaurantsCommand(List<RestaurantModel> restaurants) {
            super(
                    "showRestaurants",
                    a.class
            );
            this.restaurants = restaurants;
        }

        @Override
        public void a(RestaurantsView view) {
            view.showRestaurants(restaurants);
        }
    }


    /**
     * Takes no arguments, so the command carries no state and replay only repeats the call.
     */
    @Override
    public void hideLoadingIndicator() {
        HideLoadingIndicatorCommand command = new HideLoadingIndicatorCommand();

        f.b(command);
        if (O()) {
            return;
        }

        for (RestaurantsView view : g) {
            view.hideLoadingIndicator();
        }
        f.a(command);
    }

    public class HideLoadingIndicatorCommand extends b<RestaurantsView> {
        HideLoadingIndicatorCommand() {
            super(
                    "hideLoadingIndicator",
                    c.class
            );
        }

        @Override
        public void a(RestaurantsView view) {
            view.hideLoadingIndicator();
        }
    }

    @Override
    public void showLoadingIndicator() {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand();

        f.b(command);
        if (O()) {
            return;
        }
        for (RestaurantsView view : g) {
            view.showLoadingIndicator();
        }
        f.a(command);
    }

    public class ShowLoadingIndicatorCommand extends b<RestaurantsView> {
        ShowLoadingIndicatorCommand() {
            super(
                    "showLoadingIndicator",
                    c.class
            );
        }

        @Override
        public void a(RestaurantsView view) {
            view.showLoadingIndicator();
        }
    }
}
