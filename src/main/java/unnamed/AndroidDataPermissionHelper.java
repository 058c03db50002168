/*
 * Helps an app reach Android/data folders through the Storage Access Framework.
 * hasPersistedPermission scans the app's persisted URI grants for an exact tree URI.
 * requestTreePermission opens the system folder picker at a chosen start location. Once access
 * exists, getDocumentFile wraps a path's tree URI as a DocumentFile. Both the picker and
 * getDocumentFile turn paths into URIs through AndroidDataUtil.pathToUri.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import com.dranemex.permissionsdk.sdk23permission.permission.PermissionDataActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;

import java.util.List;

public class AndroidDataPermissionHelper {
    /**
     * Root of primary external storage with a trailing slash, computed once when the class loads.
     */
    public static String externalStoragePath = Environment.getExternalStorageDirectory().getPath() + "/";

    public static DocumentFile getDocumentFile(Context context, String path) {
        Uri uri = AndroidDataUtil.pathToUri(path);
        return DocumentFile.fromTreeUri(context, uri);
    }

    /**
     * TextUtils.isEmpty treats a null and an empty dir alike, so both check the Android/data root.
     * A non-empty dir is appended unencoded and compared by exact string equality, and only grants
     * with read access count.
     */
    public static boolean hasPersistedPermission(Context context, String dir) {
        String uriString;
        if (TextUtils.isEmpty(dir)) {
            //android/data/目录
            uriString = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
        } else {
            //android/data/某个app的目录
            uriString = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2F"
                    + dir;
        }

        List<UriPermission> permissions = context.getContentResolver().getPersistedUriPermissions();
        for (UriPermission permission : permissions) {
            if (permission.isReadPermission() && permission.getUri().toString().equals(uriString)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The picker result comes back to the activity's onActivityResult under operType, while
     * requestCode only goes to PermissionDataActivity.start. The persistable flag lets the
     * returned grant be kept with takePersistableUriPermission.
     */
    public static void requestTreePermission(String dir, Activity context, int operType, int requestCode) {
        //点击后显示的目录是android/data
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION;
        intent.addFlags(flags);
        //点击后显示的目录是android/data/某个目录
        Uri uri = AndroidDataUtil.pathToUri(dir);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);

        context.startActivityForResult(intent, operType);
        PermissionDataActivity.start(context, requestCode);
    }
}
