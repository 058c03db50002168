package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The place a permission request starts from: its context, and a way to start the bridge page
 * from it (outside an activity a new task is needed).
 */
public class HostContext {
    private final Context context;

    public HostContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void startActivity(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
