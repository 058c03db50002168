package unnamed;

import java.util.ArrayList;

/** The healthy home's item list, one for the page's component. */
public final class ItemsModule {
    private ItemsModule() {
    }

    public static ArrayList<FunctionItem> provideItems() {
        return new ArrayList<>();
    }
}
