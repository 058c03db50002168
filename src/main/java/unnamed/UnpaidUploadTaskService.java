/*
 * Router-registered service reporting whether unpaid upload data exists. isReady reads the
 * UnPaidUploadTaskData object stored under KEY_HAS_PICPAIR_UPLOAD_DATA on every call and is true
 * when that object is non-null. init only keeps the Context, which isReady does not use.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.module.picrepair.bean.UnPaidUploadTaskData;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

/**
 * 获取图片修复保存数据状态
 */
@Route(path = "/pricepair/service/UnpaidUploadTaskService", name = "提供免费上传图片状态")
public class UnpaidUploadTaskService implements ServiceProvider {
    private Context context;

    @Override
    public boolean isReady() {
        UnPaidUploadTaskData unPaidUploadTaskData = (UnPaidUploadTaskData) PrefsUtil.getInstance().getObject("KEY_HAS_PICPAIR_UPLOAD_DATA", UnPaidUploadTaskData.class);
        return unPaidUploadTaskData != null;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
