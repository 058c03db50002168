/*
 * A routed service that starts an image repair task and reports the outcome to the caller as a
 * boolean. `init` must run first, because it is the only place the client is set and
 * `createRepairTask` calls the client directly. The client's success callback gives true only when
 * the response holds data, and in that case also saves a preference flag; an empty response or an
 * error gives false.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.module.picrepair.api.MGComfyUIClient;
import com.dranemex.module.picrepair.bean.RepairTaskResponse;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

@Route(path = "/pricepair/service/PicRepairCreateTaskService", name = "提供对外的创建图片修复任务")
public class PicRepairCreateTaskService2 implements PicRepairCreateTaskService {
    private Context context;
    private MGComfyUIClient client;

    @Override
    public void createRepairTask(String originalDocumentPath, String enhancedImagePath, final RepairResultCallback callback) {
        // A null callback is rejected before any request is made, since each outcome must be
        // reported through it.
        if (callback == null) {
            throw new IllegalArgumentException("Callback cannot be null");
        }
        client.createUploadImageRepairTask(originalDocumentPath, enhancedImagePath, new MGComfyUIClient.RepairCallback() {
            @Override
            public void onSuccess(RepairTaskResponse response) {
                Logger2.withTag(Logger.zhp).log("createUploadImageRepairTask_response---------" + response);
                // Only a response with data counts as success; the saved flag stays true
                // afterward, as this class never clears it.
                if (response != null && response.getData() != null) {
                    PrefsUtil.getInstance().putBoolean("KEY_HAS_PICPAIR_RESULT_DATA", true);
                    callback.onSuccess(true);
                } else {
                    callback.onSuccess(false);
                }

            }

            @Override
            public void onError(Exception e) {
                // The exception is dropped; the caller only learns that the task failed.
                callback.onSuccess(false);
            }
        });
    }

    @Override
    public void init(Context context) {
        this.context = context;
        client = MGComfyUIClient.Companion.getInstance();
    }
}
