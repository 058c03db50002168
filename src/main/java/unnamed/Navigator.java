package unnamed;

/**
 * A route ready to open (RouteBuilder, FrameRouteService); T is the result that the opened page
 * hands back.
 */
public interface Navigator<T> {
}
