package com.zalderia.ui.delivery.ui.product;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records view commands and forwards them to every attached {@link ProductView}.
 */
public class ProductViewState extends moxy.viewstate.MvpViewState<ProductView> implements ProductView {

    /**
     * f.b runs before the O() check, so the command is recorded even when the method returns
     * early.
     */
    @Override
    public void showIncrementCountToast() {
        ShowIncrementCountToastCommand command = new ShowIncrementCountToastCommand();
        f.b(command);
        // No view attached: the command stays queued for later.
        if (O()) {
            return;
        }

        for (ProductView view : g) {
            view.showIncrementCountToast();
        }
        // f.a runs only after every view in g has been called, and is skipped on the early return.
        f.a(command);
    }

    public class ShowIncrementCountToastCommand extends b<ProductView> {
        ShowIncrementCountToastCommand(){
            super(
                    "showIncrementCountToast",
                    c.class
            );
        }

        /**
         * Repeats showIncrementCountToast on the given view; the command carries no arguments.
         */
        @Override
        public void a(ProductView view) {
            view.showIncrementCountToast();
        }
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        f.b(command);
        if (O()) {
            return;
        }

        for (ProductView view : g) {
            view.closeScreen();
        }
        f.a(command);
    }

    public class CloseScreenCommand extends b<ProductView> {
        CloseScreenCommand(){
            super(
                    "closeScreen",
                    c.class
            );
        }

        @Override
        public void a(ProductView view) {
            view.closeScreen();
        }
    }
}
