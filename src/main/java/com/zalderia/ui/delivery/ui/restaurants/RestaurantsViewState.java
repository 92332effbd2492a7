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
     * Every method here calls viewCommands.beforeApply before the hasNotView() check, so the command is recorded even on an
     * early return. viewCommands.afterApply follows only after all views in views were called.
     */
    @Override
    public void showConnectionError() {
        NetworkIsOfflineErrorCommand command = new NetworkIsOfflineErrorCommand();
        viewCommands.beforeApply(command);
        // No view attached: the command stays queued for later.
        if (hasNotView()) {
            return;
        }

        for (RestaurantsView view : views) {
            view.showConnectionError();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The tag "networkIsOfflineError" differs from the method name showConnectionError;
     * renaming the method leaves the tag as is.
     */
    public class NetworkIsOfflineErrorCommand extends ViewCommand<RestaurantsView> {
        NetworkIsOfflineErrorCommand() {
            super(
                    "networkIsOfflineError",
                    OneExecutionStateStrategy.class
            );
        }

        @Override
        public void apply(RestaurantsView view) {
            view.showConnectionError();
        }
    }

    @Override
    public void openCategories(RestaurantModel item) {
        ShowCategoriesScreenCommand command = new ShowCategoriesScreenCommand(item);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (RestaurantsView view : views) {
            view.openCategories(item);
        }
        viewCommands.afterApply(command);
    }

    /**
     * restaurant keeps the argument by reference, so apply(view) opens the same RestaurantModel. The
     * tag "showCategoriesScreen" differs from openCategories.
     */
    public class ShowCategoriesScreenCommand extends ViewCommand<RestaurantsView> {
        public final RestaurantModel restaurant;

        ShowCategoriesScreenCommand(RestaurantModel restaurant) {
            super(
                    "showCategoriesScreen",
                    OneExecutionStateStrategy.class
            );
            this.restaurant = restaurant;
        }

        @Override
        public void apply(RestaurantsView view) {
            view.openCategories(restaurant);
        }
    }

    @Override
    public void showRestaurants(List<RestaurantModel> restaurants) {
        ShowRestaurantsCommand command = new ShowRestaurantsCommand(restaurants);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RestaurantsView view : views) {
            view.showRestaurants(restaurants);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The caller's list is stored, not copied; later changes to it are what apply(view) passes on.
     * Uses AddToEndSingleStrategy.class, while the other commands here use OneExecutionStateStrategy.class.
     */
    public class ShowRestaurantsCommand extends ViewCommand<RestaurantsView> {
        public final List<RestaurantModel> restaurants;

        ShowRestaurantsCommand(List<RestaurantModel> restaurants) {
            super(
                    "showRestaurants",
                    AddToEndSingleStrategy.class
            );
            this.restaurants = restaurants;
        }

        @Override
        public void apply(RestaurantsView view) {
            view.showRestaurants(restaurants);
        }
    }


    /**
     * Takes no arguments, so the command carries no state and replay only repeats the call.
     */
    @Override
    public void hideLoading() {
        HideLoadingIndicatorCommand command = new HideLoadingIndicatorCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (RestaurantsView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    public class HideLoadingIndicatorCommand extends ViewCommand<RestaurantsView> {
        HideLoadingIndicatorCommand() {
            super(
                    "hideLoadingIndicator",
                    OneExecutionStateStrategy.class
            );
        }

        @Override
        public void apply(RestaurantsView view) {
            view.hideLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RestaurantsView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    public class ShowLoadingIndicatorCommand extends ViewCommand<RestaurantsView> {
        ShowLoadingIndicatorCommand() {
            super(
                    "showLoadingIndicator",
                    OneExecutionStateStrategy.class
            );
        }

        @Override
        public void apply(RestaurantsView view) {
            view.showLoading();
        }
    }
}
