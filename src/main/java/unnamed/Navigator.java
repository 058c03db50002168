package unnamed;

/**
 * A route ready to open (RouteBuilder, FrameRouteService); T is the result that the opened page
 * hands back. The pages' `Navigator.getInstance()` is another name: RouterManager.
 */
public interface Navigator<T> {
}
