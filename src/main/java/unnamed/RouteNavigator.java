package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Opens RouteBuilder's postcard; with the "_RequestCode" extra and an Activity it opens for a result.
 */
public class RouteNavigator<T> implements Navigator<T> {

    private final Postcard postcard;

    public RouteNavigator(Postcard postcard) {
        this.postcard = postcard;
    }

    @Override
    public void navigation(Context context) {
        int requestCode = postcard.getExtras().getInt("_RequestCode", -1);
        if (requestCode != -1 && context instanceof Activity) {
            postcard.navigation((Activity) context, requestCode);
        } else {
            postcard.navigation(context);
        }
    }
}
