/*
 * Static Android helpers: messages and activity launches are forwarded to the AppManager singleton
 * or run on a given Activity, resources and views are looked up by name, one Toast is reused,
 * RecyclerViews get a common setup, and the App's AppComponent is fetched from any context. The
 * only shared state is the static toast.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class AppUtils2 {
    /**
     * Created on the first showToast call with that call's context and reused afterwards; later
     * calls only change its text.
     */
    public static Toast toast;

    public static void showNotice(String notice) {
        AppManager.getAppManager().showMessage(notice, false);
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void startActivity(Class clazz) {
        AppManager.getAppManager().startActivity(clazz);
    }

    public static void startActivity(Intent intent) {
        AppManager.getAppManager().startActivity(intent);
    }

    public static void startActivity(Activity activity, Class clazz) {
        activity.startActivity(new Intent(activity.getApplicationContext(), clazz));
    }

    public static String getStringById(Context context, int stringResId) {
        return getResources(context).getString(stringResId);
    }

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    /**
     * 查找View of Layout
     */
    public static <T extends View> T findViewByName(Context context, Activity activity, String id) {
        // The id name is resolved at runtime in the context's package, and getIdentifier returns 0
        // for an unknown name. T is an unchecked cast, so a wrong view type fails at the caller.
        return activity.findViewById(getResources(context).getIdentifier(id, "id", context.getPackageName()));
    }

    /**
     * toast显示信息，唯一实例，替换防止不受控制的过多实例化
     */
    @SuppressLint("ShowToast")
    public static void showToast(Context context, String content) {
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        }
        // Needed on every call because a reused toast still holds the previous message.
        toast.setText(content);
        toast.show();

    }

    /**
     * 设置recyclerView的layoutManager
     */
    public static void setupRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {

        recyclerView.setLayoutManager(layoutManager);
        //设定recycleView 性质不会变
        recyclerView.setHasFixedSize(true);
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);
    }

    /**
     * 获取application中指定的全局组件类
     */
    public static AppComponent getAppComponent(Context context) {
        Preconditions.checkNotNull(context, "%s cannot be null", Context.class.getName());
        // The application object must be an App, since the next line casts to it.
        Preconditions.checkState(context.getApplicationContext() instanceof App, "%s must be implements %s", context.getApplicationContext().getClass().getName(), App.class.getName());

        return ((App) context.getApplicationContext()).getAppComponent();
    }

}
