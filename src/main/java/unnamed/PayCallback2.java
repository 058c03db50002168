package unnamed;

import androidx.annotation.Nullable;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;

/**
 * Result of VipPayPresenter.requestPayConfigAndPay for the page that asked.
 */
public interface PayCallback2 {
    void success(PayList.PayListBean payListBean);

    void failed(int errorCode, @Nullable String errorMsg);

    void cancel();
}
