package com.zalderia.ui.delivery.ui.product;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records view commands and forwards them to every attached {@link ProductView}.
 */
public class ProductViewState extends moxy.viewstate.MvpViewState<ProductView> implements ProductView {

    /**
     * viewCommands.beforeApply runs before the hasNotView() check, so the command is recorded even when the method returns
     * early.
     */
    @Override
    public void showWrongProductCountError() {
        ShowIncrementCountToastCommand command = new ShowIncrementCountToastCommand();
        viewCommands.beforeApply(command);
        // No view attached: the command stays queued for later.
        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.showWrongProductCountError();
        }
        // viewCommands.afterApply runs only after every view in views has been called, and is skipped on the early return.
        viewCommands.afterApply(command);
    }

    public class ShowIncrementCountToastCommand extends ViewCommand<ProductView> {
        ShowIncrementCountToastCommand(){
            super(
                    "showIncrementCountToast",
                    OneExecutionStateStrategy.class
            );
        }

        /**
         * Repeats showWrongProductCountError on the given view; the command carries no arguments.
         */
        @Override
        public void apply(ProductView view) {
            view.showWrongProductCountError();
        }
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    public class CloseScreenCommand extends ViewCommand<ProductView> {
        CloseScreenCommand(){
            super(
                    "closeScreen",
                    OneExecutionStateStrategy.class
            );
        }

        @Override
        public void apply(ProductView view) {
            view.closeScreen();
        }
    }
}
