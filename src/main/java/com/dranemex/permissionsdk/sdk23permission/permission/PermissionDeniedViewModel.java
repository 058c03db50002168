/*
 * View model for the denied screen: it holds the bound message text and a one-shot event that the
 * activity observes to request the permission again.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.basemvvmlibrary.bus.SingleLiveEvent;
import com.dranemex.permissionsdk.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

import java.util.Locale;

public class PermissionDeniedViewModel extends BaseViewModel {


    /**
     * Formatted once, when the view model is built, by filling the not-granted template with the
     * app name under the default locale.
     */
    public ObservableField<String> message = new ObservableField<>(
            String.format(Locale.getDefault(),
                    AppUtils.getString(R.string.permission_text_permission_not),
                    AppUtils.getString(R.string.public_app_name))
    );


    public SingleLiveEvent<Boolean> permissionEvent = new SingleLiveEvent<>();


    public PermissionDeniedViewModel(@NonNull Application application) {
        super(application);

    }


    public void notifyDenied() {
        // postValue may be called off the main thread; observers receive the value later on the
        // main thread.
        permissionEvent.postValue(true);
    }



}
