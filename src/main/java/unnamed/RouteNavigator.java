package unnamed;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * The Navigator that RouteBuilder builds over its postcard.
 */
public class RouteNavigator<T> implements Navigator<T> {

    public RouteNavigator(Postcard postcard) {
    }
}
