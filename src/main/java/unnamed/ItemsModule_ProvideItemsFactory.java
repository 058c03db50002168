/*
 * A factory for the item list binding with one shared instance. Each get returns a new empty list
 * from ItemsModule.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class ItemsModule_ProvideItemsFactory implements Factory<ArrayList<FunctionItem>> {
  @Override
  public ArrayList<FunctionItem> get() {
    return provideItems();
  }

  public static ItemsModule_ProvideItemsFactory create() {
    // The holder class is initialized on first use, which creates the single instance lazily and
    // thread-safely.
    return InstanceHolder.INSTANCE;
  }

  public static ArrayList<FunctionItem> provideItems() {
    return Preconditions.checkNotNullFromProvides(ItemsModule.provideItems());
  }

  private static final class InstanceHolder {
    private static final ItemsModule_ProvideItemsFactory INSTANCE = new ItemsModule_ProvideItemsFactory();
  }
}
