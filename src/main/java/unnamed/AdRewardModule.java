package unnamed;

/** The reward page's component module: its model and presenter come from their factories. */
public final class AdRewardModule {
    private AdRewardModule() {
    }
}
