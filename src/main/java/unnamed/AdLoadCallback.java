package unnamed;

import java.util.List;

/** Told the self-promotion items that SelfAdLoader built for a list of packages. */
public interface AdLoadCallback {
    void onItemsLoaded(List<AdItem> items);
}
