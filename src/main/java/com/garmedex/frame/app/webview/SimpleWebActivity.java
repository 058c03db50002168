/*
 * Shows one web page whose URL and title come from intent extras, with a loading and error overlay
 * laid over the WebView. onCreate inflates the layout and calls initViews, which reads the extras,
 * starts the load and then installs the settings and clients. Two flags shared with the WebView
 * callbacks drive the overlay: loadFailed is set in onReceivedError and cleared in onPageStarted,
 * and it decides whether a progress update or a page finish shows an error or hides the overlay.
 * Retry clicks from the overlay come back through onClick to the refresh listener set in
 * initViews.
 */
package com.garmedex.frame.app.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.widget.MainCommonLoadingView;

/**
 * 简单浏览器
 */

@Route(path = "/frame/SimpleWebActivity")
public class SimpleWebActivity extends Activity implements View.OnClickListener {
    private WebView webView;
    private String url;
    /**
     * Read from the "title" extra and shown in the toolbar title view even though the toolbar
     * container is hidden.
     */
    private String title;
    private View toolbarView;
    private MainCommonLoadingView loadingView;
    /**
     * 加载失败
     */
    private boolean loadFailed = false;
    /**
     * 页面加载完毕
     */
    private boolean pageLoaded = false;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    /**
     * With no WebView yet it returns without finishing. Otherwise it steps back through the page
     * history and closes the activity only when there is none left.
     */
    public void handleBack() {
        if (webView == null) {
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 配置WebView控件
     */
    private void configureWebView(WebView webView) {
        // Web storage lives in the app's private files directory, under "/webcache".
        String dir = this.getFilesDir().getAbsolutePath();

        String databasePath = dir + "/webcache";
        WebSettings webSettings = webView.getSettings();
        // 允许加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置插件支持（包括flash等）
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        //设置WebView宽度适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.setDatabasePath(databasePath);
        //setJavaScriptEnabled()方法表示是否支持执行JavaScript代码，传true代表支持
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The network check runs only once, when the WebView is configured, so the cache mode
        // stays fixed even if connectivity changes later.
        if (AppUtils.isOnline(this)) {
            // 不使用缓存，直接从网络加载
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else { // 如果不可用
            // 优先使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // Downloads are not fetched inside the page; they are handed to another app.
        webView.setDownloadListener(new ExternalDownloadListener());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // While the load is marked failed, every progress tick shows the no-network screen
                // again and points its retry button back at this activity.
                if (loadFailed){
                    loadingView.showNoNetError();
                    loadingView.reloading(SimpleWebActivity.this);
                }else if (view.getProgress()>70 && NetWorkUtils.hasNetWork())
                    loadingView.hideLoading();
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });

        webView.setWebViewClient(new WebViewClient() {
            // 页面加载完毕调用
            @Override
            public void onPageFinished(WebView view, String url) {
                // A failed load ends on the connect-error screen rather than the content, and
                // pageLoaded stays false.
                if(loadFailed){
                    loadingView.showConnectError();
                    loadingView.reloading(SimpleWebActivity.this);
                }else {
                    pageLoaded = true;
                    loadingView.hideLoading();
                    // Turns automatic image loading back on if it was switched off, so images
                    // appear once the page is complete.
                    if (!view.getSettings().getLoadsImagesAutomatically()) {
                        view.getSettings().setLoadsImagesAutomatically(true);
                    }
                    super.onPageFinished(view, url);
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Clearing the flag here lets a retried load recover after an earlier error.
                loadFailed = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                    String failingUrl) {
                loadFailed = true;
                // A host lookup failure takes this branch and gets the same connect-error screen
                // as the final else. Only the offline case shows the no-network screen.
                if (errorCode==-2){//域名解析失败
                    loadingView.showConnectError();
                    loadingView.reloading(SimpleWebActivity.this);
                }else if (!AppUtils.isOnline(SimpleWebActivity.this)) {
                    loadingView.showNoNetError();
                    loadingView.reloading(SimpleWebActivity.this);
                } else {
                    loadingView.showConnectError();
                    loadingView.reloading(SimpleWebActivity.this);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时取消加载
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    /**
     * Passes each download URL to the system as an ACTION_VIEW intent. If no app can handle it,
     * the exception is swallowed and nothing happens.
     */
    private class ExternalDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no app can open this link
            }
        }
    }

    /**
     * 初始化界面
     */
    public void initViews() {
        // The URL comes from the "webView" extra. Both fields stay null if there is no intent.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("webView");
        }
        TextView middleView = findViewById(R.id.public_toolbar_title);
        webView = findViewById(R.id.webView);
        toolbarView = findViewById(R.id.public_toolbar_view);
        loadingView = findViewById(R.id.main_loading_view);
        // 添加标题文字
        toolbarView.setVisibility(View.GONE);
        loadingView.showLoading();
        middleView.setText(title);
        if (AppUtils.getCurrentPackageType()==AppUtils.PACKAGE_FOR_MYMV)
            middleView.setTextColor(getResources().getColor(R.color.public_color_222222));
        // With no URL nothing is loaded and the no-network screen is shown at once.
        if (!TextUtils.isEmpty(url)){
            webView.loadUrl(url);
        }else {
            loadingView.showNoNetError();
        }
        // Reloads only while online, making the overlay visible first so the load can hide it
        // again. When offline it only shows a toast and keeps the current screen.
        loadingView.setRefreshListener(new MainCommonLoadingView.RefreshListener() {
            @Override
            public void onRefresh() {
                if (AppUtils.isOnline(SimpleWebActivity.this)) {
                    loadingView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(url)){
                        webView.loadUrl(url);
                    }
                } else {
                    Toast.makeText(SimpleWebActivity.this,getResources().getString(R.string.frame_fresh_no_net),
                             Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The WebView settings and clients are installed here, after the loadUrl call above.
        configureWebView(webView);
    }

    @Override
    public void onClick(View v) {
        // The error view's retry button is handed to this page (loadingView.reloading).
        if (v.getId() == R.id.bt_connect_error_refresh) loadingView.getRefreshListener().onRefresh();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before initViews, because initViews looks up its views in
        // this layout.
        setContentView(R.layout.frame_dialog_browser);
        initViews();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_FFFFFFFF)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * 重写返回键：网页可回退时回退，否则关闭本activity
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are always consumed here, so the default back handling never runs;
        // handleBack decides between going back a page and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }

}
