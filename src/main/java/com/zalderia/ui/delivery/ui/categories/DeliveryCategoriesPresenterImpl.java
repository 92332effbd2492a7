/*
 * Queues calls to the delivery categories screen as Moxy view commands, so a reattached screen can
 * be restored. Each method builds a nested command, registers it with beforeApply, calls the same
 * method on every attached view and finishes with afterApply. If no view is attached, the method
 * returns right after queuing. Error messages and cart opening run once, while the category list
 * and cart counter keep only their latest value for replay.
 */
package com.zalderia.ui.delivery.ui.categories;

import com.zalderia.staff.room.tables.CategoryOfProducts;

import java.util.List;

public class DeliveryCategoriesPresenterImpl
    extends moxy.viewstate.MvpViewState<DeliveryCategoriesView>
    implements DeliveryCategoriesView {

  @Override public void showMessage(String message) {
    ShowErrorMessage command = new ShowErrorMessage(message);
    viewCommands.beforeApply(command);
    // Returning here skips afterApply, so a one-shot command stays queued until a view attaches.
    if (hasNotView()) return;
    for (DeliveryCategoriesView v : views) {
      v.showMessage(message);
    }
    viewCommands.afterApply(command);
  }

  @Override public void openShopCart(boolean show) {
    ShowCartScreen command = new ShowCartScreen(show);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (DeliveryCategoriesView v : views) {
      v.openShopCart(show);
    }
    viewCommands.afterApply(command);
  }

  @Override public void showCategories(List<CategoryOfProducts> categoryOfProducts) {
    ShowCategories command = new ShowCategories(categoryOfProducts);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (DeliveryCategoriesView v : views) {
      v.showCategories(categoryOfProducts);
    }
    viewCommands.afterApply(command);
  }

  @Override public void updateCartCount(int counter) {
    UpdateShopCartCounter command = new UpdateShopCartCounter(counter);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (DeliveryCategoriesView v : views) {
      v.updateCartCount(counter);
    }
    viewCommands.afterApply(command);
  }

  /**
   * A request to open or close the cart, with visible as the flag, is delivered once and is not
   * repeated when the screen is recreated.
   */
  public class ShowCartScreen extends moxy.viewstate.ViewCommand<DeliveryCategoriesView> {
    public final boolean visible;

    ShowCartScreen(boolean visible) {
      super("showCartScreen", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
      this.visible = visible;
    }

    @Override public void apply(DeliveryCategoriesView v) {
      v.openShopCart(visible);
    }
  }

  /**
   * AddToEndSingleStrategy removes any earlier command of this class before queuing the new one.
   * After counts 1, 2 and 3, only 3 is replayed.
   */
  public class UpdateShopCartCounter extends moxy.viewstate.ViewCommand<DeliveryCategoriesView> {
    public final int count;

    UpdateShopCartCounter(int count) {
      super("updateShopCartCounter", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
      this.count = count;
    }

    @Override public void apply(DeliveryCategoriesView v) {
      v.updateCartCount(count);
    }
  }

  /**
   * A message sent while no view is attached waits in the queue, appears on the next attach and is
   * then removed.
   */
  public class ShowErrorMessage extends moxy.viewstate.ViewCommand<DeliveryCategoriesView> {
    public final String message;

    ShowErrorMessage(String message) {
      super("showErrorMessage", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override public void apply(DeliveryCategoriesView v) {
      v.showMessage(message);
    }
  }

  /**
   * As with the counter, only the most recent category list is kept for replay, so a new view is
   * not redrawn once for every earlier list.
   */
  public class ShowCategories extends moxy.viewstate.ViewCommand<DeliveryCategoriesView> {
    public final List<CategoryOfProducts> categories;

    ShowCategories(List<CategoryOfProducts> categoryOfProducts) {
      super("showCategories", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
      this.categories = categoryOfProducts;
    }

    @Override public void apply(DeliveryCategoriesView v) {
      v.showCategories(categories);
    }
  }
}
