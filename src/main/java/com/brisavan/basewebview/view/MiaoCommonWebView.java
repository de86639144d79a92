/*
 * A reusable web page view with a title bar, progress bar, error view and a frame into which a
 * WebView is added in code. The layout and views come from the base-class hooks getLayoutId,
 * findviews and setListener. The WebView exists only after init() runs. Until then, loadUrl,
 * addJavaScriptInterface and setWebChromeClient silently do nothing, and setWebViewClient cannot
 * be used. The view fields are public so a hosting activity can toggle them directly, for example
 * swapping the error view and web container on load errors. A click on the error view reloads the
 * page only when the network is available.
 */
package com.brisavan.basewebview.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavan.basewebview.BaseWebChromeClient;
import com.brisavan.basewebview.R;
import com.brisavan.basewebview.utils.NetworkUtil;

public class MiaoCommonWebView extends MiaoBaseView implements IWebViewOperate, View.OnClickListener {

    public FrameLayout layoutWebView;
    public ProgressBar progressBar;
    public RelativeLayout title_layout;
    public ImageView back;
    public TextView title;
    public ImageView close;
    public TextView my_device;
    /**
     * Shown in place of layoutWebView when a load fails; clicking it triggers a reload.
     */
    public RelativeLayout mErrorView; //异常界面
    public FrameLayout floatView;
    /**
     * Null until init() creates it; every method that touches it depends on init() having run.
     */
    public WebView contentWebView = null;
    /**
     * Set once by init() and never cleared, so the WebView is built a single time.
     */
    private boolean isInit;
    /**
     * Holds the last URL accepted by loadUrl; calls made before init() do not update it.
     */
    private String mLoadUrl;

    public MiaoCommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiaoCommonWebView(Context context) {
        super(context);
    }

    @Override
    public void init(Activity activity) {
        // The activity argument is not passed on; setup uses mContext.
        init();
    }

    @Override
    public void loadUrl(String loadUrl) {
        // Calls made before init() are dropped without loading or recording the URL.
        if (!isInit) return;
        mLoadUrl = loadUrl;
        contentWebView.loadUrl(loadUrl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webview_layout;
    }

    @Override
    protected void findviews(View parentView) {
        title_layout = (RelativeLayout) parentView.findViewById(R.id.title_layout);
        title_layout.setVisibility(View.VISIBLE);
        // The height is 50dp converted to pixels, e.g. 138px at density 2.75. The top margin
        // equals the status bar height, so the bar sits below the status bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dip2px(mContext, 50));
        layoutParams.setMargins(0, getStateBar(), 0, 0);
        title_layout.setLayoutParams(layoutParams);

        back = (ImageView) parentView.findViewById(R.id.back);
        close = (ImageView) parentView.findViewById(R.id.close);
        title = (TextView) parentView.findViewById(R.id.title);
        // These lookups search this view's own hierarchy rather than parentView.
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        layoutWebView = (FrameLayout) findViewById(R.id.layoutWebView);
        mErrorView = (RelativeLayout) findViewById(R.id.online_error_btn_retry);
        floatView = (FrameLayout) findViewById(R.id.float_view);
        my_device = (TextView) findViewById(R.id.my_device);
    }

    @Override
    protected void setListener() {
        mErrorView.setOnClickListener(this);
    }

    private void init() {
        // The guard makes repeat calls no-ops, so only one WebView is ever added to layoutWebView.
        if (!isInit) {
            isInit = true;

            contentWebView = new WebView(mContext);
            contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            contentWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            layoutWebView.addView(contentWebView, frameLayoutParams);

            contentWebView.getSettings().setJavaScriptEnabled(true);
            // With LOAD_NO_CACHE every load fetches from the network instead of the HTTP cache.
            contentWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            contentWebView.getSettings().setDomStorageEnabled(true);
            contentWebView.getSettings().setTextZoom(100);
            String cacheDirPath = mContext.getCacheDir().getAbsolutePath();
            contentWebView.getSettings().setAppCachePath(cacheDirPath);
            contentWebView.getSettings().setAllowFileAccess(false);
            contentWebView.getSettings().setPluginState(WebSettings.PluginState.OFF);
            contentWebView.getSettings().setAppCacheEnabled(true);

            contentWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            // The mixed-content mode is applied only on API 22 and above.
            if (Build.VERSION.SDK_INT > 21)
                contentWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            contentWebView.getSettings().setSupportZoom(true);//设置是否支持缩放
            contentWebView.getSettings().setBuiltInZoomControls(true);//设置是否显示缩放按钮，默认为false
            contentWebView.getSettings().setDatabaseEnabled(true);

            // Removing these names keeps page script from reaching objects registered under them.
            contentWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            contentWebView.removeJavascriptInterface("accessibility");
            contentWebView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    /**
     * 获取状态栏高度
     */
    private int getStateBar() {
        int statusBarHeight1 = 0;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The lookup returns 0 when the system has no such dimension, and the method then returns
        // 0.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight1;
    }

    public void addJavaScriptInterface(Object object, String name) {
        // A null object or a call before init() is ignored.
        if (!isInit || object == null) return;
        contentWebView.addJavascriptInterface(object, name);
    }

    public void setWebChromeClient(BaseWebChromeClient webChromeClient) {
        if (!isInit || webChromeClient == null) return;
        // The chrome client receives the progress bar and title view before it is attached, so it
        // can update them as pages load.
        webChromeClient.init(progressBar, title);
        contentWebView.setWebChromeClient(webChromeClient);
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        // Requires init() first, since contentWebView is null before then.
        contentWebView.setWebViewClient(webViewClient);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.online_error_btn_retry) {
            // Without a network the click does nothing and the error view stays up. The host's
            // onPageStarted hides it again once the reload begins.
            if (NetworkUtil.isNetworkAvailable(getContext())) {
                contentWebView.reload();
            }
        }
    }

    public void setBtnBack(View.OnClickListener btnBackListener) {
        // Setting a listener replaces any earlier one on the same button.
        back.setOnClickListener(btnBackListener);
    }

    public void setBtnMyDevice(View.OnClickListener myDeviceListener) {
        my_device.setOnClickListener(myDeviceListener);
    }

    public void setBtnMyVisible(boolean isVisible) {
        if (isVisible) {
            my_device.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the button's space in the title bar, unlike INVISIBLE.
            my_device.setVisibility(View.GONE);
        }
    }


    public void setBtnClose(View.OnClickListener btnCloseListener) {
        close.setOnClickListener(btnCloseListener);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel before truncation, e.g. 10dp at density 1.5 gives
        // 15.
        return (int) (dpValue * scale + 0.5f);
    }


    public FloatViewListener floatViewListener;

    /**
     * Callback for the host: floatData receives a variable list of strings, and onActivityResult
     * forwards an activity result.
     */
    public interface FloatViewListener {
        void floatData(String... values);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
