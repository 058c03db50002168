/*
 * Wraps a runtime permission request in a fluent builder and reports the outcome through two
 * callbacks. start() first checks the requested permissions. If none is missing, the result is
 * delivered at once on the calling thread; otherwise a request is queued with the bridge's
 * RequestManager. When the bridge calls back, delivery is posted to the main thread and the
 * permissions are checked again, so the callbacks reflect what is granted at that moment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.dranemex.permissionsdk.sdk23permission.lib.bridge.PermissionRequest;
import com.dranemex.permissionsdk.sdk23permission.lib.bridge.RequestManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests through the bridge page: request(ctx).build().permissions(..)
 * .onGranted(..).onDenied(..).start(). The outcome is read again after the system dialog.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public interface Action {
        void onAction(List<String> permissions);
    }

    public static Builder request(Context context) {
        return new Builder(context);
    }

    /** True when the user denied before and the system would show its rationale. */
    public static boolean shouldShowRationale(Context context, String permission) {
        // Always false for a context that is not an Activity, such as the application.
        return context instanceof Activity && ((Activity) context).shouldShowRequestPermissionRationale(permission);
    }

    public static final class Builder {
        private final Context context;
        private String[] permissions = new String[0];
        private Action granted;
        private Action denied;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns the same builder and changes nothing; it only keeps the call chain shape.
         */
        public Builder build() {
            return this;
        }

        public Builder permissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder onGranted(Action action) {
            this.granted = action;
            return this;
        }

        public Builder onDenied(Action action) {
            this.denied = action;
            return this;
        }

        public void start() {
            // With no permissions set the list is empty, so granted is called at once with an
            // empty list.
            if (deniedOf().isEmpty()) {
                deliver();
                return;
            }
            PermissionRequest request = new PermissionRequest(new HostContext(context));
            request.setType(2);
            request.setPermissions(permissions);
            // Posting keeps the callbacks on the main thread, whatever thread the bridge calls
            // back on.
            request.setCallback(() -> new Handler(Looper.getMainLooper()).post(this::deliver));
            RequestManager.get().add(request);
        }

        private List<String> deniedOf() {
            List<String> denied = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(p);
                }
            }
            return denied;
        }

        private void deliver() {
            List<String> deniedList = deniedOf();
            if (deniedList.isEmpty()) {
                if (granted != null) {
                    // Granted receives every requested permission, while denied below receives
                    // only those still missing; either callback may be unset, and then nothing is
                    // reported.
                    granted.onAction(Arrays.asList(permissions));
                }
            } else if (denied != null) {
                denied.onAction(deniedList);
            }
        }
    }
}
