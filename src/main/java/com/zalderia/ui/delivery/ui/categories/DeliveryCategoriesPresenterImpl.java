package com.zalderia.ui.delivery.ui.categories;

import com.zalderia.staff.room.tables.CategoryOfProducts;

import java.util.List;

public class DeliveryCategoriesPresenterImpl
    extends g.b.a.n.a<DeliveryCategoriesView>
    implements DeliveryCategoriesView {

  @Override public void showErrorMessage(String message) {
    ShowErrorMessage command = new ShowErrorMessage(message);
    f.b(command);
    if (O()) return;
    for (DeliveryCategoriesView v : g) {
      v.showErrorMessage(message);
    }
    f.a(command);
  }

  @Override public void showCartScreen(boolean show) {
    ShowCartScreen command = new ShowCartScreen(show);
    f.b(command);
    if (O()) return;
    for (DeliveryCategoriesView v : g) {
      v.showCartScreen(show);
    }
    f.a(command);
  }

  @Override public void showCategories(List<CategoryOfProducts> categoryOfProducts) {
    ShowCategories command = new ShowCategories(categoryOfProducts);
    f.b(command);
    if (O()) return;
    for (DeliveryCategoriesView v : g) {
      v.showCategories(categoryOfProducts);
    }
    f.a(command);
  }

  @Override public void updateShopCartCounter(int counter) {
    UpdateShopCartCounter command = new UpdateShopCartCounter(counter);
    f.b(command);
    if (O()) return;
    for (DeliveryCategoriesView v : g) {
      v.updateShopCartCounter(counter);
    }
    f.a(command);
  }

  public class ShowCartScreen extends g.b.a.n.b<DeliveryCategoriesView> {
    public final boolean visible;

    ShowCartScreen(boolean visible) {
      super("showCartScreen", g.b.a.n.d.c.class);
      this.visible = visible;
    }

    @Override public void a(DeliveryCategoriesView v) {
      v.showCartScreen(visible);
    }
  }

  public class UpdateShopCartCounter extends g.b.a.n.b<DeliveryCategoriesView> {
    public final int count;

    UpdateShopCartCounter(int count) {
      super("updateShopCartCounter", g.b.a.n.d.a.class);
      this.count = count;
    }

    @Override public void a(DeliveryCategoriesView v) {
      v.updateShopCartCounter(count);
    }
  }

  public class ShowErrorMessage extends g.b.a.n.b<DeliveryCategoriesView> {
    public final String message;

    ShowErrorMessage(String message) {
      super("showErrorMessage", g.b.a.n.d.c.class);
      this.message = message;
    }

    @Override public void a(DeliveryCategoriesView v) {
      v.showErrorMessage(message);
    }
  }

  public class ShowCategories extends g.b.a.n.b<DeliveryCategoriesView> {
    public final List<CategoryOfProducts> categories;

    ShowCategories(List<CategoryOfProducts> categoryOfProducts) {
      super("showCategories", g.b.a.n.d.a.class);
      this.categories = categoryOfProducts;
    }

    @Override public void a(DeliveryCategoriesView v) {
      v.showCategories(categories);
    }
  }
}
