package unnamed;

/** The healthy package's home page as its presenter sees it (it asks nothing of it yet). */
public interface HealthyMainView {
}
