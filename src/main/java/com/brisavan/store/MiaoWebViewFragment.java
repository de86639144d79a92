/*
 * Hosts one WebView that loads mUrl and connects its pages to native features: QR scanning, phone
 * dialing, photo or file upload, request signing and a share overlay. Page events reach the
 * WebChromeClient and WebViewClient, which update shared fields (isViewError, startUrl, isJump,
 * isHome) and, through them, the title bar, the back and close buttons and the host activity's
 * OnLevelChangeListener. Script calls arrive on the @JavascriptInterface methods, and the view
 * changes they request go through mHandler messages. Results of started activities and permission
 * prompts return through onActivityResult and onRequestPermissionsResult, which finish the pending
 * scan, call or upload.
 */
package com.brisavan.store;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.brisavan.basewebview.BaseFragment;
import com.brisavan.basewebview.capture.CaptureActivity;
import com.brisavan.basewebview.utils.MiaoSignUtil;
import com.brisavan.basewebview.utils.NetworkUtil;
import com.brisavan.store.util.MiaoUtil;
import com.brisavan.store.util.Utils;
import com.miaopuls.store.R;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hosting activity must implement OnLevelChangeListener, because onAttach casts it. Colors,
 * icons and padding are read once in initView, so their setters take effect only if called before
 * onCreateView.
 */
public class MiaoWebViewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Four characters long, which matches the substring(4) that strips it from a tel: URL.
     */
    private static final String PHONE_TAG = "tel:";
    private final String TAG = getClass().getSimpleName();
    /**
     * Request code for CaptureActivity; onActivityResult accepts its result only when resultCode
     * is 1.
     */
    private static final int RESULT_CODE_SCAN_CODE = 1001;
    /**
     * This and the following SET_ and float constants are message codes for mHandler's switch.
     */
    private static final int SET_SCAN_RESULT = 1002;
    private static final int SET_SDK_VERSION = 1003;
    private static final int SET_TITLE_LAYOUT_VISIABLE = 1005;
    private static final int SET_TITLE_LAYOUT_GONE = 1006;
    private static final int SET_TITLE_BUTTON_GONE = 1007;
    /**
     * Request code for the camera/gallery chooser started by take().
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Returned by getSDKVersion and pushed into the page by the SET_SDK_VERSION message.
     */
    private static final String SDK_VERSION = "1000";
    /**
     * closeShare(String) sends the literal 1015, which is this HIDE_FLOAT value.
     */
    private static final int SHOW_FLOAT = 1014;
    private static final int HIDE_FLOAT = 1015;
    private View baseView;
    private WebView contentWebView = null;
    private ProgressBar progressBar;
    private RelativeLayout title_layout, mErrorView, layout_2;
    private FrameLayout layoutWebView,floatView;
    private ImageView back, close;
    private TextView title;
    /**
     * Set by onReceivedError and cleared by the retry view before reloading; onReceivedTitle reads
     * it.
     */
    private boolean isViewError = false;//标记页面加载出错
    /**
     * For the first four, zero means the layout's own value is kept; titleLayoutColor and
     * titleColor are color resource IDs passed to getColor. paddingTop applies only when from is
     * 1.
     */
    private int titleLayoutColor, titleColor, backResourceId, closeResourceId, progressColor, backgroundColor, paddingTop;
    /**
     * phoneNumber mirrors the "phoneNumber" preference; finishUrl holds the URL of the last page
     * that finished loading.
     */
    private String phoneNumber = "", finishUrl = "";
    private boolean isTitleEnable = true;//标题头
    private boolean isCloseBtnEnable = false;//关闭按钮
    /**
     * Set when a finished URL contains "#/jump"; goBack and goBackJump then step back one extra
     * page and clear it.
     */
    private boolean isJump = false;//跳转页标记
    /**
     * Preferences file "phone"; a number is written here before dialing because callPhone() reads
     * it back from here.
     */
    private SharedPreferences sp = null;
    /* 请求码*/
    private final int PERMS_REQUEST_PHONE = 201;
    /**
     * Request code used by takePhoto(); handled in onRequestPermissionsResult.
     */
    private final int PERMS_REQUEST_PHOTO = 202;
    private String[] perms = {android.Manifest.permission.CALL_PHONE};
    /**
     * When 1, initView enables file access, sets cookies for mUrl and applies paddingTop;
     * shouldOverrideUrlLoading also sets cookies per URL.
     */
    public int from;
    /**
     * Pending upload callbacks: onShowFileChooser fills mUploadCallbackAboveL and the
     * openFileChooser overloads fill mUploadMessage. Each is set to null once a value is
     * delivered.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * File URI handed to camera apps as EXTRA_OUTPUT; returned to the page when the chooser result
     * carries no data.
     */
    private Uri imageUri;
    /**
     * URL of the most recent page start; a navigation to this same URL is reloaded with an extra
     * Referer header.
     */
    private String startUrl;
    /**
     * Set by currentPage; when false, onPageFinished reports a non-root level to the listener.
     */
    private boolean isHome=true;
    /**
     * Receives true when the page is at its root level (home titles, or no back history) and false
     * otherwise.
     */
    public interface OnLevelChangeListener{
        public void onLevelChange(boolean isRootLevel);
    }
    OnLevelChangeListener onLevelChangeListener;
    /**
     * toShare passes "1" and detailShare passes "2" as the first value, followed by the string
     * from the page.
     */
    public interface FloatViewListener{
        public void floatData(String... str);
    }
    private FloatViewListener floatViewListener;
    /**
     * initView re-inflates and reassigns baseView, so the view returned here is the one initView
     * wired up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        baseView = inflater.inflate(R.layout.webview_layout, container, false);
        initView(inflater, container);
        return baseView;
    }

    /**
     * Throws with a message naming the activity if it does not implement OnLevelChangeListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            onLevelChangeListener = (OnLevelChangeListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnLevelChangeListener");
        }
    }

    /**
     * Builds the views and the WebView from the fields the setters filled, registers the clients
     * and the JS bridge, then starts loading mUrl.
     */
    private void initView(LayoutInflater inflater, ViewGroup container) {
        baseView = inflater.inflate(R.layout.webview_layout, container, false);
        sp = getActivity().getSharedPreferences("phone", Context.MODE_PRIVATE);
        title_layout = baseView.findViewById(R.id.title_layout);
        back = baseView.findViewById(R.id.back);
        close = baseView.findViewById(R.id.close);
        title = baseView.findViewById(R.id.title);//头部的title
        layout_2 = baseView.findViewById(R.id.layout);//自定义的正文部分
        // The title bar is pushed down by the value from Utils.getStateBar so it sits below that
        // area.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, Utils.getStateBar(getActivity()), 0, 0);
        title_layout.setLayoutParams(layoutParams);
        // Each customization is applied only if its setter stored a non-zero resource ID.
        if (titleLayoutColor != 0) {
            title_layout.setBackgroundColor(getResources().getColor(titleLayoutColor));
        }
        if (titleColor != 0) {
            title.setTextColor(getResources().getColor(titleColor));
        }
        if (backResourceId != 0) {
            back.setImageDrawable(getResources().getDrawable(backResourceId));
        }
        if (closeResourceId != 0) {
            close.setImageDrawable(getResources().getDrawable(closeResourceId));
        }
        if (!isTitleEnable) {
            title_layout.setVisibility(View.GONE);
        } else {
            title_layout.setVisibility(View.VISIBLE);
        }


        progressBar = baseView.findViewById(R.id.progress_bar);

        // Content padding is applied only when from is 1 and paddingTop was set.
        if (from == 1) {
            if (paddingTop != 0) {
                layout_2.setPadding(0, paddingTop, 0, 0);
            }
        }
        floatView = baseView.findViewById(R.id.float_view);

        MiaoUtil.setProgressBarColors(progressBar, backgroundColor, progressColor);
        back.setOnClickListener(this);
        close.setOnClickListener(this);
        // Back starts hidden; onReceivedTitle and onPageFinished show it once there is history or
        // a non-root title.
        back.setVisibility(View.GONE);
        layoutWebView = baseView.findViewById(R.id.layoutWebView);
        mErrorView = baseView.findViewById(R.id.online_error_btn_retry);
        // Retry reloads only while the network is reachable; offline, a tap does nothing.
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentWebView != null && NetworkUtil.isNetworkAvailable(getActivity())) {
                    isViewError = false;
                    contentWebView.reload();
                }
            }
        });

        // Built on the application context and added to layoutWebView by code rather than declared
        // in the layout.
        contentWebView = new WebView(getActivity().getApplicationContext());
        contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        layoutWebView.addView(contentWebView);


        // 启用JS脚本
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.getSettings().setJavaScriptEnabled(true);
        // A fixed zoom of 100 keeps page text at its own size whatever the system font scale is.
        contentWebView.getSettings().setTextZoom(100);//字体大小不变
        //设置缓存模式
        contentWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //内部接口
        contentWebView.addJavascriptInterface(this, "webview");
        // The interface registered just above exposes every @JavascriptInterface method of this
        // fragment to page scripts as the object "webview".
        contentWebView.getSettings().setDomStorageEnabled(true);
        // 设置支持本地文件访问
        if (from==1){
            contentWebView.getSettings().setAllowFileAccess(true);
        }else {
            contentWebView.getSettings().setAllowFileAccess(false);
            contentWebView.getSettings().setPluginState(WebSettings.PluginState.OFF);// 关闭插件
        }
        // 设置缓存的路径
        String cacheDirPath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        contentWebView.getSettings().setAppCachePath(cacheDirPath); // 设置路径
        contentWebView.getSettings().setAppCacheEnabled(true); // 开启缓存功能
        // These three names are removed as bridge objects so pages can reach only the "webview"
        // interface added here.
        contentWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        contentWebView.removeJavascriptInterface("accessibility");
        contentWebView.removeJavascriptInterface("accessibilityTraversal");
        // The mixed content mode setting exists from API 21, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            contentWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //加载cookie
        if (from==1){
            // Cookies for the start URL are set before the first load; later URLs get theirs in
            // shouldOverrideUrlLoading.
            MiaoUtil.setCookies(getActivity(), mUrl);
        }
        contentWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // At 100 the bar hides; any lower value shows it and sets that value, so a reload
                // shows it again.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(progress);//设置进度值
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String str) {
                super.onReceivedTitle(view, str);
                Log.i(TAG, "onReceivedTitle str====" + str);
                // These three titles mark a root page: buttons hide, the listener gets true, and
                // the title bar follows isTitleEnable through mHandler.
                if ("商城首页".equals(str) || "商城".equals(str)||"网页无法打开".equals(str)) {
                    back.setVisibility(View.GONE);
                    close.setVisibility(View.GONE);
                    if(onLevelChangeListener!=null){
                        onLevelChangeListener.onLevelChange(true);
                    }
                    if (!isTitleEnable) {
                        mHandler.sendEmptyMessage(SET_TITLE_LAYOUT_GONE);
                    } else {
                        mHandler.sendEmptyMessage(SET_TITLE_LAYOUT_VISIABLE);
                    }

                } else {
                    // An empty title leaves buttons and level unchanged; any other title shows
                    // back, and close only if enabled.
                    if (!TextUtils.isEmpty(str)) {
                        back.setVisibility(View.VISIBLE);
                        if (isCloseBtnEnable) {
                            close.setVisibility(View.VISIBLE);
                        }
                        if(onLevelChangeListener!=null){
                            onLevelChangeListener.onLevelChange(false);
                        }
                    }
                }
                // A title that contains "http" is skipped, so the previous text stays instead of a
                // raw address.
                if (TextUtils.isEmpty(str) || !str.contains("http")) {
                    title.setText("" + str);
                }
                // After a load error, the error page's title is replaced with the root title "商城".
                if (isViewError && "网页无法打开".equals(str)) {
                    title.setText("商城");
                }
            }

            // Returning true keeps the callback pending until onActivityResultAboveL or the
            // permission denial path answers it.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                takePhoto();
                return true;
            }

            // These overloads have no @Override; they are the older file chooser entry points and
            // store the single-Uri callback.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                takePhoto();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                takePhoto();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                takePhoto();
            }
        });
        contentWebView.setWebViewClient(new WebViewClient() {
            // Returning true keeps the URL out of the WebView. Checks run in order: tel:, payment
            // links, weixin:, a repeat of startUrl, then another host; anything else loads
            // normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "shouldOverrideUrlLoading====" + url);

                // Cookies are refreshed for every URL the page navigates to when from is 1.
                if (from==1){
                    MiaoUtil.setCookies(getActivity(), url);//根据url读取cookie 并保存
                }

                if (url.startsWith(PHONE_TAG)) {
                    // For example "tel:12345" gives "12345".
                    String phone = url.substring(4, url.length());
                    phoneNumber = phone;
                    // commit() writes synchronously, so callPhone() reads this number back from
                    // the preferences.
                    sp.edit().putString("phoneNumber", phone).commit();
                    MiaoWebViewFragment.this.call();

                    return true;
                } else {
                    try {
                        // Matches the text anywhere in the URL. The intent starts only when the
                        // listed package resolves it; otherwise control falls through and the
                        // WebView loads the URL itself.
                        if (url.contains("alipays:") || url.contains("alipay")) {
                            // 支付宝协议交给已安装的支付宝客户端打开
                            try {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Uri content_url = Uri.parse(url);
                                intent.setData(content_url);
                                List<ResolveInfo> resolves =getActivity().getPackageManager().queryIntentActivities(intent,
                                        PackageManager.MATCH_ALL);
                                for (int i = 0; i < resolves.size(); i++) {
                                    if (resolves.get(i).activityInfo.packageName.equals("com.eg.android.AlipayGphone")) {
                                        startActivity(intent);
                                        return true;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (url.startsWith("weixin://")) {
                            // Any weixin: URL is handed to whatever activity handles it.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } else if (startUrl != null && startUrl.equals(url)) {
                            // Reloading the same URL that last started adds this Referer header to
                            // the request.
                            Map<String, String> extraHeaders = new HashMap<>();
                            extraHeaders.put("Referer", "https://www.referer-site.example");
                            view.loadUrl(url, extraHeaders);
                            return true;
                        } else if (url.startsWith("http") && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mUrl).getHost())) {
                            // A page of another site opens in the browser, away from this page's bridge.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            return true;
                        }
                    } catch (Exception e) {
                        // Any failure while launching an external app consumes the URL, so the
                        // WebView does not try to load it.
                        return true;
                    }
                }
                // Reached for ordinary same-host URLs and for payment links that no matching app
                // resolved.
                return super.shouldOverrideUrlLoading(view, url);
            }

            /**
             * 加载失败时
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Every error marks isViewError, but only these four codes swap the page for the
                // retry view.
                isViewError = true;
                switch (errorCode) {
                    case WebViewClient.ERROR_TIMEOUT://-8
                    case WebViewClient.ERROR_HOST_LOOKUP://-2
                    case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE://-11
                    case WebViewClient.ERROR_CONNECT://-6
                        mErrorView.setVisibility(View.VISIBLE);
                        layoutWebView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes the WebView abandon any page whose certificate check fails,
                // with no prompt.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded before any redirect, so shouldOverrideUrlLoading can recognize a
                // navigation back to the same URL.
                startUrl = url;
                mErrorView.setVisibility(View.GONE);
                // The share overlay is hidden at each new page start.
                Message message = new Message();
                message.what = HIDE_FLOAT;
                mHandler.sendMessage(message);
                mErrorView.setVisibility(View.GONE);
                layoutWebView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The back history, not the title, decides here: with history, back shows and the
                // listener hears false unless currentPage marked home; without it, both buttons
                // hide and the listener hears true.
                finishUrl = url;
                if (contentWebView != null && contentWebView.canGoBack()) {
                    Log.e(TAG, "canGoBack");
                    back.setVisibility(View.VISIBLE);
                    if (isCloseBtnEnable) {
                        close.setVisibility(View.VISIBLE);
                    }
                    if(onLevelChangeListener!=null&&!isHome){
                        onLevelChangeListener.onLevelChange(false);
                    }
                } else {
                    back.setVisibility(View.GONE);
                    close.setVisibility(View.GONE);
                    if(onLevelChangeListener!=null){
                        onLevelChangeListener.onLevelChange(true);
                    }
                }

                // Only sets the flag; it stays set until a back step consumes it.
                if (url != null && url.contains("#/jump")) {
                    isJump = true;
                }
                // Network state wins over load result: offline shows the retry view and hides back
                // even if the page finished.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    mErrorView.setVisibility(View.VISIBLE);
                    layoutWebView.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                } else {
                    mErrorView.setVisibility(View.GONE);
                    layoutWebView.setVisibility(View.VISIBLE);
                }
                super.onPageFinished(view, url);
            }
        });
        contentWebView.loadUrl(mUrl);
    }

    /**
     * Created with the no-argument constructor while the fragment is built, so messages run on
     * that thread's looper; bridge methods use it to reach the views from their own thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SET_SCAN_RESULT:
                    // JSONObject.quote wraps the text in double quotes and escapes it, so a"b
                    // arrives as the literal "a\"b".
                    String scanResult = msg.obj.toString();
                    // 扫描结果作为 JS 字符串字面量传入，避免注入
                    contentWebView.loadUrl("javascript:" + "setScanResult(" + JSONObject.quote(scanResult) + ")");
                    break;
                case SET_SDK_VERSION:
                    // Calls the page's setSDKVersion function with SDK_VERSION as a quoted string.
                    contentWebView.loadUrl("javascript:" + "setSDKVersion('" + SDK_VERSION + "')");
                    break;
                // With the title bar shown, the WebView frame gets zero margins; the GONE case
                // instead offsets it by the Utils.getStateBar value.
                case SET_TITLE_LAYOUT_VISIABLE:
                    MiaoUtil.setLightMode(getActivity());
                    if (title_layout != null) {
                        title_layout.setVisibility(View.VISIBLE);
                    }
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(0, 0, 0, 0);
                    layoutWebView.setLayoutParams(layoutParams);
                    break;
                case SET_TITLE_LAYOUT_GONE:
                    MiaoUtil.setLightMode(getActivity());
                    if (title_layout != null) {
                        title_layout.setVisibility(View.GONE);
                    }
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    layoutParams2.setMargins(0, Utils.getStateBar(getActivity()), 0, 0);
                    layoutWebView.setLayoutParams(layoutParams2);
                    break;
                // Both views are checked because the message can arrive before initView has
                // assigned them.
                case SET_TITLE_BUTTON_GONE:
                    if (back != null && close != null) {
                        Log.e(TAG, "SET_TITLE_BUTTON_GONE");
                        back.setVisibility(View.GONE);
                        close.setVisibility(View.GONE);
                    }
                    break;
                // The two float messages only toggle floatView; the listener is called by the
                // bridge methods themselves.
                case SHOW_FLOAT:
                    floatView.setVisibility(View.VISIBLE);
                    break;

                case HIDE_FLOAT:
                    floatView.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /****************************************
     * Public Method
     *********************************************/

    public void setTitleLayoutEnable(boolean enable) {

        // Stores the flag only; initView applies it, and onReceivedTitle and currentPage read it
        // again later.
        isTitleEnable = enable;
    }

    public void setCloseButtonEnable(boolean enable) {
        isCloseBtnEnable = enable;
    }

    public void setTitleLayoutColor(int color) {
        titleLayoutColor = color;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    public void setBackResource(int resId) {
        backResourceId = resId;
    }

    public void setCloseResource(int resId) {
        closeResourceId = resId;
    }

    public void setPaddingTop(int padding) {
        paddingTop = padding;
    }

    /**
     * Takes the progress color first and the background second; initView passes both to
     * MiaoUtil.setProgressBarColors.
     */
    public void setProgressBarColor(int progressColors, int backgroundColor) {
        progressColor = progressColors;
        this.backgroundColor = backgroundColor;
    }

    /****************************************
     * JavaScript Method
     *********************************************/

    @JavascriptInterface
    public void startScanCode() { //!!方法名不要擅自修改
        // Starts CaptureActivity; its result reaches onActivityResult, which hands the scanned
        // value to the page through SET_SCAN_RESULT.
        Log.e(TAG, "startScanCode");
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(intent, RESULT_CODE_SCAN_CODE);
    }

    @JavascriptInterface
    public String getSDKVersion() { //!!方法名不要擅自修改
        // Lets the page read the fixed SDK_VERSION string synchronously.
        Log.e(TAG, "getSDKVersion");
        return SDK_VERSION;
    }

    @JavascriptInterface
    public String getSignJson(String apikey, int userId) {//!! 方法名不要擅自修改
        // Passes the page's apikey and userId, together with the opensecret field, to MiaoSignUtil
        // and returns its result to the script.
        return MiaoSignUtil.getInstance().getMiaoSign(apikey, opensecret, userId);
    }

    @JavascriptInterface
    public void callPhone(final String phoneNum) {//!! 方法名不要擅自修改
        // Same path as a tel: link: the number is stored in preferences first, then call()
        // requests permission.
        this.phoneNumber = phoneNum;
        sp.edit().putString("phoneNumber", phoneNum).commit();
        call();
    }

    @JavascriptInterface
    public void scanCode() {//!! 方法名不要擅自修改
        // Alias of startScanCode for pages that call this name.
        startScanCode();
    }

    @JavascriptInterface
    public void webviewGoback() {
        // The bridge is called on its own thread; the web view is touched on the main thread.
        mHandler.post(() -> {
            // The history is checked on the main thread, at the moment the step runs.
            if (contentWebView != null && contentWebView.canGoBack()) {
                contentWebView.goBack();
            }
        });
    }

    public void reLoadUrl() {
        // Loads mUrl again from the start rather than reloading the current page.
        if (contentWebView != null) {
            Log.e(TAG, "url: " + mUrl);
            contentWebView.loadUrl(mUrl);
        }
    }

    /**
     * 接收扫码、拍照或图库选择结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes scan results to the page and chooser results to whichever upload callback is
        // pending.
        super.onActivityResult(requestCode, resultCode, data);
        // The scan is accepted only when CaptureActivity returns resultCode 1 with a "device_no"
        // extra.
        if (requestCode == RESULT_CODE_SCAN_CODE && resultCode == 1) {
            String scanResult = data.getStringExtra("device_no");
            Log.e(TAG, "二维码扫描成功: " + scanResult);
            Message msg = new Message();
            msg.what = SET_SCAN_RESULT;
            msg.obj = scanResult;
            mHandler.sendMessage(msg);
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            // With no pending callback there is nothing to answer, so the result is dropped.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return ;
            // Null when the chooser was cancelled or returned no data; the single-Uri path then
            // falls back to imageUri.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            // The array callback takes precedence; only one of the two is normally pending.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                Log.e("result", result + "");
                // A camera capture returns no data URI, so on RESULT_OK the file at imageUri is
                // sent; a cancel sends null.
                if (result == null) {
                    mUploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK ? imageUri : null);
                    mUploadMessage = null;
                    Log.e("imageUri", imageUri + "");
                } else {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
        }
    }
    @JavascriptInterface
    public void toShare(String str){
        // The overlay is shown through mHandler, while floatData is called at once with "1" and
        // the page's string; setFloatViewListener must have run first.
        Message message = new Message();
        message.what = SHOW_FLOAT;
        mHandler.sendMessage(message);
        floatViewListener.floatData("1",str);
    }
    @JavascriptInterface
    public void closeShare(String url){
        Log.i(TAG, "share closeShare====");
        Message message = new Message();
        // 1015 is HIDE_FLOAT, so this overload hides the overlay just like closeShare() and
        // ignores its argument.
        message.what = 1015;
        mHandler.sendMessage(message);
    }
    @JavascriptInterface
    public void closeShare(){
        // Hides the share overlay through mHandler.
        Log.i(TAG, "share closeShare====");
        Message message = new Message();
        message.what = HIDE_FLOAT;
        mHandler.sendMessage(message);
    }
    @JavascriptInterface
    public void detailShare(String url){
        // Same as toShare, but tags the data with "2".
        Log.i(TAG, "share url====" + url);
        Message message = new Message();
        message.what = SHOW_FLOAT;
        mHandler.sendMessage(message);
        floatViewListener.floatData("2",url);
    }
    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public void finishClose() {
        // Closes the whole hosting activity, not only this fragment.
        getActivity().finish();
    }

    /**
     * 上传文件结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // The upload is answered exactly once: every path below delivers a value and clears the
        // callback.
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                // Camera apps that write to EXTRA_OUTPUT return no data, so the prepared imageUri
                // is used.
                results = new Uri[]{imageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // A multi-selection arrives as ClipData, one Uri per item; for example 3 picked
                // images give an array of 3.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the intent also has a data string, this single Uri replaces the ClipData
                // array.
                if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
            }
        }
        if(results != null){
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
            return;
        }else{
            // Reached when nothing was collected: RESULT_OK still sends imageUri, any other result
            // sends null so the page's chooser closes.
            Uri[] uris = resultCode == Activity.RESULT_OK ? new Uri[]{imageUri} : null;
            mUploadCallbackAboveL.onReceiveValue(uris);
            mUploadCallbackAboveL = null;
            return;
        }
    }

    private void takePhoto() {
        // Only CAMERA is checked; if missing, both storage and camera are requested and take()
        // runs from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA}, PERMS_REQUEST_PHOTO);
        } else {
            take();
        }
    }

    private void take() {
        // Photos go under a "brisavanDcim" folder in the public Pictures directory, created on
        // first use.
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "brisavanDcim");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        // The millisecond timestamp keeps names distinct, for example IMG_1700000000000.jpg.
        File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        imageUri = Uri.fromFile(file);

        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getActivity().getPackageManager();
        // Each camera activity gets its own explicit intent carrying EXTRA_OUTPUT, so the picture
        // is written to imageUri.
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent i = new Intent(captureIntent);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            i.setPackage(packageName);
            i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(i);

        }
        // Filesystem.
        final Intent galleryIntent = new Intent();
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        // Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        // Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

        // The chooser shows the gallery picker plus the camera options; its result comes back with
        // FILECHOOSER_RESULTCODE.
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }

    /**
     * 拨打电话
     */
    private void call() {
        // From API 23 the permission is requested on every call and dialing continues in
        // onRequestPermissionsResult; on older versions it dials directly.
        if (Build.VERSION.SDK_INT > 22) {
            requestPermissions(perms, PERMS_REQUEST_PHONE);
        } else {
            callPhone();
        }
    }

    private void callPhone() {
        // Reads the number from preferences, which is why callers store it there first.
        phoneNumber = sp.getString("phoneNumber", "");
        // Dialing proceeds only with CALL_PHONE granted; ACTION_DIAL opens the dialer with the
        // number filled in.
        if (ActivityCompat.checkSelfPermission(getActivity().getBaseContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNumber);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * 头部title的显示与隐藏
     */
    @JavascriptInterface
    public void currentPage(String str) {
        // Called by the page with its current route; a route containing "home" counts as the root
        // level.
        Log.i(TAG, "currentPage===" + str);
        if (str != null && (str.contains("home")||str.contains("newshome"))) {
            isHome=true;
            mHandler.sendEmptyMessage(SET_TITLE_BUTTON_GONE);
            if(onLevelChangeListener!=null){
                onLevelChangeListener.onLevelChange(true);
            }
            // On home the title bar is hidden only when the title is disabled; otherwise it is
            // left as it is.
            if (!isTitleEnable) {
                mHandler.sendEmptyMessage(SET_TITLE_LAYOUT_GONE);
            }
        }else {
            // Any non-home route shows the title bar even if isTitleEnable is false.
            isHome=false;
            mHandler.sendEmptyMessage(SET_TITLE_LAYOUT_VISIABLE);
        }
    }

    /**
     * 配置权限
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission is checked again here rather than read from grantResults.
        switch (requestCode) {
            case PERMS_REQUEST_PHONE:
                if (PermissionChecker.checkSelfPermission(getActivity().getBaseContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    Log.i(TAG, "没有权限操作这个请求");
                }
                break;
            case PERMS_REQUEST_PHOTO:
                if (PermissionChecker.checkSelfPermission(getActivity().getBaseContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    take();
                } else {
                    Log.i(TAG, "没有权限操作这个请求");
                    // On denial both pending upload callbacks get null, so the page's file input
                    // is released.
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Back goes through goBackJump, which also skips jump pages.
        if (v.getId() == R.id.back) {
            goBackJump();
        } else if (v.getId() == R.id.close) {
            // Close loads mUrl again; the WebView's back history is kept.
            close.setVisibility(View.GONE);
            if (contentWebView != null) {
                contentWebView.loadUrl(mUrl);
            }
        }
    }

    public void goBackJump() {
        // For example, history home, "#/jump" page, detail: back from detail reaches the jump
        // page, and the set isJump causes a second step back to home.
        mHandler.sendEmptyMessage(HIDE_FLOAT);
        if (contentWebView.canGoBack()) {
            contentWebView.goBack();
            if (isJump && contentWebView.canGoBack()) {
                isJump = false;
                contentWebView.goBack();
            }
        }
    }

    /**
     * Same steps as goBackJump, but returns whether a step was taken, so a caller can handle back
     * itself when this returns false.
     */
    public boolean goBack() {
        mHandler.sendEmptyMessage(HIDE_FLOAT);
        if (contentWebView.canGoBack()) {
            contentWebView.goBack();

            if (isJump && contentWebView.canGoBack()) {
                isJump = false;
                contentWebView.goBack(); // goBack()表示返回WebView的上一页面
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is cleared, destroyed and set to null; the null checks in other methods
        // depend on this.
        if (contentWebView != null) {
            contentWebView.removeAllViews();
            contentWebView.clearCache(true);
            contentWebView.destroy();
            contentWebView = null;
        }
    }

    /**
     * Does nothing if the WebView has already been destroyed.
     */
    public void clearHistory() {
        if (contentWebView != null) {
            contentWebView.clearHistory();
        }
    }

    /**
     * Must be set before the page calls toShare or detailShare, since both call this listener
     * directly.
     */
    public void setFloatViewListener(FloatViewListener floatViewListener){
        this.floatViewListener=floatViewListener;
    }
}
