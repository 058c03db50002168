package unnamed;

/** The interstitial page's component module: its model, view and presenter come from their factories. */
public final class InsertPageModule {
    private InsertPageModule() {
    }
}
