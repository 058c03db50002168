package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Asks the server for the general switches of this build. The callback hears an answer with code
 * "200" on the main thread; a failure is only logged.
 */
public final class GeneralSwitchRequester {
    private static final GeneralSwitchRequester INSTANCE = new GeneralSwitchRequester();

    private GeneralSwitchRequester() {
    }

    public static GeneralSwitchRequester getInstance() {
        return INSTANCE;
    }

    public void requestSwitch(SwitchBean switchBean, GeneralSwitchCallback callback) {
        AppUtils2.getAppComponent(CommonApplication.getAppContext()).getApiService().obtainRetrofitService(ApiService.class)
                .getGeneralSwitch(RequestBodyBuilder.create().build(switchBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<GeneralSwitchBean>(RxErrorHandler.builder().with(CommonApplication.getAppContext())
                        .responseErrorListener((context, t) -> Logger2.tag("mylifecycle").e("GeneralSwitchRequester requestSwitch " + t.getMessage()))
                        .build()) {
                    @Override
                    public void onNext(GeneralSwitchBean generalSwitchBean) {
                        if ("200".equals(generalSwitchBean.getCode())) {
                            callback.onSwitchLoaded(generalSwitchBean);
                        }
                    }
                });
    }
}
