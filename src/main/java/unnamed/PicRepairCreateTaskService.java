package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Creates a photo repair task for other modules (route /pricepair/service/PicRepairCreateTaskService).
 */
public interface PicRepairCreateTaskService extends IProvider {
    void createRepairTask(String originalDocumentPath, String enhancedImagePath, RepairResultCallback callback);

    interface RepairResultCallback {
        void onSuccess(boolean success);
    }
}
