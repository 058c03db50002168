/*
 * A layout overlay that switches between a loading animation, hidden, and two error screens whose
 * views come from a ViewStub, recording each switch as a numeric state. The loading view is found
 * in onFinishInflate, so the overlay has to be inflated from XML before any show or hide call. The
 * first error call inflates the stub and caches its buttons and text, and later calls reuse them.
 * Retry clicks go to a RefreshListener, unless reloading hands the retry button to an outside
 * click listener.
 */
package com.garmedex.frame.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.frame.app.R;

/**
 * 联网加载进度动画
 *
 */

public class MainCommonLoadingView extends RelativeLayout implements View.OnClickListener {

    private DotAlternatelyView loadingView;
    private Context context;
    /**
     * 0 before any call, 1 while loading, 2 when hidden, 3 for no network, 4 for a connect error.
     * getShowState returns it.
     */
    private int state = 0;
    private View errorView;
    private ViewStub emptyStub;
    private RelativeLayout settingButton,refreshButton;
    private TextView errorText;
    private RefreshListener refreshListener;

    public MainCommonLoadingView(Context context) {
        // Passes a null attribute set, so an overlay built this way never runs onFinishInflate and
        // has no loading view.
        this(context,null);
    }

    public void hideLoading(){
        // Hides the whole overlay, not just the animation, so a later error screen has to make it
        // visible again.
        state = 2;
        loadingView.setVisibility(GONE);
        this.setVisibility(View.GONE);
    }

    public void showLoading(){
        state = 1;
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(VISIBLE);
        // The error view exists only after an error screen has inflated the stub, hence the null
        // check.
        if (errorView!=null)
            errorView.setVisibility(View.GONE);
    }

    public void showConnectError(){
        state = 4;
        this.setVisibility(VISIBLE);
        // After inflate a ViewStub leaves the hierarchy, so this lookup finds it only on the first
        // error call. The cached fields serve every later call, and the stub must be present on
        // that first call for them to be set.
        emptyStub = findViewById(R.id.stu_emptyview);
        if (emptyStub != null) {
            emptyStub.inflate();
            errorView = findViewById(R.id.ll_connect_error);
            settingButton = findViewById(R.id.bt_connect_error_setting);
            refreshButton = findViewById(R.id.bt_connect_error_refresh);
            errorText = findViewById(R.id.connect_error_txt);
        }
        settingButton.setVisibility(VISIBLE);
        refreshButton.setVisibility(VISIBLE);
        errorView.setVisibility(VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingView.setVisibility(GONE);
        // This screen shows the same no-network text as showNoNetError. The two differ only in the
        // state value.
        errorText.setText(getResources().getString(R.string.frame_text_no_net));
        // Both buttons are reset to this view's own listener on every call, so a caller that wants
        // retry clicks must call reloading again afterwards.
        settingButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

    }

    public void showNoNetError(){
        state = 3;
        this.setVisibility(VISIBLE);
        emptyStub = findViewById(R.id.stu_emptyview);
        if (emptyStub != null) {
            emptyStub.inflate();
            errorView = findViewById(R.id.ll_connect_error);
            settingButton = findViewById(R.id.bt_connect_error_setting);
            refreshButton = findViewById(R.id.bt_connect_error_refresh);
            errorText = findViewById(R.id.connect_error_txt);
        }
        settingButton.setVisibility(VISIBLE);
        refreshButton.setVisibility(VISIBLE);
        errorView.setVisibility(VISIBLE);
        errorText.setText(getResources().getString(R.string.frame_text_no_net));
        loadingView.setVisibility(View.GONE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(View.VISIBLE);
        settingButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

    }

    public MainCommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Settings are opened with the application context, not the context this view holds.
        if (id == R.id.bt_connect_error_setting) {     // 网络连接异常
            NetWorkUtils.enterNetWorkSetting(CommonApplication.getAppContext());

        } else if (id == R.id.bt_connect_error_refresh) { // 网络正常，点击刷新
            // Without a listener, a retry click does nothing.
            if (refreshListener!=null)
                refreshListener.onRefresh();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.rlt_loading);
    }

    /**
     * Does nothing until an error screen has inflated the stub and set refreshButton. Once set, it
     * replaces this view's own retry handling.
     */
    public void reloading(OnClickListener listener){
        if (refreshButton!=null)
            refreshButton.setOnClickListener(listener);
    }

    public interface RefreshListener {
         void onRefresh();
    }

    public RefreshListener getRefreshListener() {
        return refreshListener;
    }

    public int getShowState() {
        return state;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
