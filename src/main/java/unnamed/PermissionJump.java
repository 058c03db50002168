/*
 * Requests camera or storage permission through PermissionHelper and turns the outcome into calls
 * on a PermissionCallback. Each public request method returns early when the permission is already
 * held. Otherwise it starts a request whose granted branch and denied branch go to private
 * handlers. The denied handler checks the permission again, asks shouldShowRationale, and keeps a
 * per-permission flag in PrefsUtil, so a repeated rationale denial leads to onOpenSettings instead
 * of onDenied. Camera and storage follow the same steps, each with its own flag.
 */
package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import java.util.List;

/**
 * 权限请求工具类
 */
public class PermissionJump {

    // 相机权限请求通过
    private static void requestCameraPermission(PermissionCallback callback, List permissions) {
        Logger2.withTag("mypermission").log("PermissionJump  requestCameraPermission \u5141\u8bb8  : ");
        // On the granted path the callback gets onGranted and then onDenied with granted set to
        // true, so it sees both calls.
        callback.onGranted();
        callback.onDenied(permissions, true);
    }

    /**
     * Runs when the request reports a denial. If the permission is in fact held, the callback gets
     * onGranted, then onDenied with false, and a report is sent.
     */
    private static void handleCameraPermission(PermissionCallback callback, List permissions) {
        if (PermissionChecker.isCameraGranted()) {
            // 相机权限已授予
            callback.onGranted();
            callback.onDenied(permissions, false);
            PermissionReporter.report();
        } else {
            // deny together with the stored flag picks the outcome. A first rationale denial with
            // the flag false gives onDenied and sets the flag. The next rationale denial, with the
            // flag true, gives onOpenSettings. A false rationale gives onDenied and leaves the
            // flag unchanged.
            boolean deny = PermissionHelper.shouldShowRationale(CommonApplication.getAppContext(), PermissionChecker.cameraPermission);
            if (PrefsUtil.getInstance().getBoolean("PERMISSION_CAMERA_DENIED", false) && deny) {
                // 之前已记录过拒绝，跳转系统设置
                callback.onOpenSettings();
                Logger2.withTag("mypermission").log("PermissionJump  requestCameraPermission \u8df3\u8f6c\u7cfb\u7edf  : ");
            } else if (!deny) {
                Logger2.withTag("mypermission").log("PermissionJump  requestCameraPermission \u62d2\u7edd   : ");
                callback.onDenied(permissions, false);
            }
            // This branch is reached only with deny true and no stored flag, which is the first
            // rationale denial.
            if (deny) {
                if (!PrefsUtil.getInstance().getBoolean("PERMISSION_CAMERA_DENIED", false)) {
                    callback.onDenied(permissions, false);
                    Logger2.withTag("mypermission").log("PermissionJump  requestCameraPermission \u518d\u6b21\u62d2\u7edd   : ");
                }
            }
            // 记录拒绝状态
            if (deny) {
                // The flag is set after the checks above, so the current call still sees the old
                // value. Nothing in this class clears it.
                PrefsUtil.getInstance().putBoolean("PERMISSION_CAMERA_DENIED", true);
            }
        }


    }


    // 存储权限请求通过
    private static void requestStoragePermission(PermissionCallback callback, List permissions) {
        Logger2.withTag("mypermission").log("PermissionJump  requestStoragePermission \u5141\u8bb8  : ");
        callback.onGranted();
        callback.onDenied(permissions, true);
    }

    /**
     * Mirrors the camera handler, using the storage check and the PERMISSION_STORAGE_DENIED flag.
     */
    private static void handleStoragePermission(PermissionCallback callback, List permissions) {
        if (PermissionChecker.isStorageGranted()) {
            // 存储权限已授予
            callback.onGranted();
            callback.onDenied(permissions, false);
            PermissionReporter.report();
        } else {
            boolean deny = PermissionHelper.shouldShowRationale(CommonApplication.getAppContext(), PermissionChecker.storagePermission);
            if (PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false) && deny) {
                // 之前已记录过拒绝，跳转系统设置
                callback.onOpenSettings();
                Logger2.withTag("mypermission").log("PermissionJump  requestStoragePermission \u8df3\u8f6c\u7cfb\u7edf  : ");
            } else if (!deny) {
                Logger2.withTag("mypermission").log("PermissionJump  requestStoragePermission \u62d2\u7edd   : ");
                callback.onDenied(permissions, false);
            }
            if (deny) {
                if (!PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false)) {
                    callback.onDenied(permissions, false);
                    Logger2.withTag("mypermission").log("PermissionJump  requestStoragePermission \u518d\u6b21\u62d2\u7edd   : ");
                }
            }
            // 记录拒绝状态
            if (deny) {
                PrefsUtil.getInstance().putBoolean("PERMISSION_STORAGE_DENIED", true);
            }
        }

    }


    /**
     * 请求相机权限
     *
     * @param callback 权限请求回调接口
     */
    public static void requestCamera(PermissionCallback callback) {
        // A null callback makes the call do nothing, so no request is started.
        if (null == callback) return;
        // When the permission is already held, only onGranted is called, with no onDenied, unlike
        // the granted branch of a started request.
        if (PermissionChecker.isCameraGranted()) {
            //相机权限已授予
            callback.onGranted();
            return;
        }
        // The lambdas capture callback, so each outcome goes to the caller that started this
        // request.
        PermissionHelper.
                request(CommonApplication.getAppContext()).
                build().
                permissions(PermissionChecker.cameraPermissions).
                onGranted(permissions -> requestCameraPermission(callback, permissions)).
                onDenied(permissions -> handleCameraPermission(callback, permissions)).
                start();
    }


    /**
     * 请求存储权限
     *
     * @param callback 权限回调接口
     */
    public static void requestStorage(PermissionCallback callback) {
        if (null == callback) return;
        if (PermissionChecker.isStorageGranted()) {
            //存储权限已授予
            callback.onGranted();
            return;
        }
        PermissionHelper.
                request(CommonApplication.getAppContext()).
                build().permissions(PermissionChecker.storagePermissions).
                onGranted(permissions -> requestStoragePermission(callback, permissions)).
                onDenied(permissions -> handleStoragePermission(callback, permissions)).
                start();
    }

    /**
     * 权限请求回调接口
     */
    public interface PermissionCallback {
        /**
         * 当权限授予时调用
         */
        void onGranted();

        /**
         * 返回权限请求结果时调用
         *
         * @param permissions 权限列表
         * @param granted     是否已授予
         */
        void onDenied(List<String> permissions, boolean granted);

        /**
         * 当需要打开设置界面时调用
         */
        void onOpenSettings();
    }

}
