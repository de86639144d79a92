/*
 * Shows one health archive as a web page and lets the user share it through the WeChat SDK.
 * initData runs the StatusBarAspect hook, styles the header with a visible share icon, and reads
 * the archive bean and display name from the intent. It then calls initWeb to load a page whose
 * URL carries the saved login token and the archive id, and finally creates and registers the
 * WeChat API object. The share icon opens a bottom popup whose two buttons send the same webpage
 * message to a chat or to the timeline. The back icon walks the WebView history before closing.
 */
package com.pelledor.smartbox.ui.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.aop.statusbar.StatusBarAspect;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.ImageUtil;
import com.fy.baselibrary.utils.KVUtil;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.HealthArchivesBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ArchivesWebActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout RlBaseBg;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.wv_archives)
    WebView mWebView;

    /**
     * Set in initData before initWeb runs. initWeb and showSharePop both read its id, so DATA must
     * be present in the intent.
     */
    private HealthArchivesBean.ListBean mData;
    /**
     * Taken from the NAME extra; used as the page title and in the share description.
     */
    private String mName;

    private final String URL = "https://h5.archives.example/h5/?token=";
    private String url;
    /**
     * Created at the end of initData. Both share buttons call sendReq on it.
     */
    private IWXAPI wxApi;

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_archives_web;
    }

    private static JoinPoint.StaticPart initDataJoinPoint = null;
    /**
     * Caches the StatusBar annotation after the first reflective lookup, so later calls skip
     * getDeclaredMethod.
     */
    private static Annotation statusBarAnnotation;

    @StatusBar(statusColor = 2131100031, navColor = 2131100031)
    @Override
    public void initData(Activity thisActivity, Bundle savedInstanceState) {
        // Packages this execution and its arguments for the StatusBarAspect hook below.
        JoinPoint joinPoint = Factory.makeJP(initDataJoinPoint, this, this, thisActivity, savedInstanceState);
        try {
            StatusBarAspect.aspectOf().clickFilterHook(
                    joinPoint,
                    statusBarAnnotation == null ?
                            (StatusBar) (
                                    statusBarAnnotation = ArchivesWebActivity.class
                                            .getDeclaredMethod("initData", Activity.class, Bundle.class)
                                            .getAnnotation(StatusBar.class)
                            ) :
                            (StatusBar) statusBarAnnotation
            );
        } catch (NoSuchMethodException e) {
            throw sneakyThrow(e);
        }

        StatusBarContentColor.setStatusTextColor(this, true, true);
        RlBaseBg.setBackgroundResource(R.color.white);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_share);
        mData = (HealthArchivesBean.ListBean) getIntent().getSerializableExtra("DATA");
        mName = getIntent().getStringExtra("NAME");
        tvTitle.setText(mName);
        // Must come after mData is read, because the page URL is built from its id.
        initWeb();

        Log.i("glc", "initData: 当前应用版本true");

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initWeb() {
        //不显示网页中的滚动条
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示

        // Example: a stored token abc and archive id 42 give the base URL followed by
        // abc&documenID=42.
        url = URL + KVUtil.getKVSaveStr("LoginToken") + "&documenID=" + mData.getId();
        Log.i("glc", "initWeb: documenID =" + mData.getId());
        mWebView.loadUrl(url);

        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        // 设置支持本地存储
        settings.setDomStorageEnabled(true);
        // 启用支持javascript
        settings.setJavaScriptEnabled(true);
        // 设置webview支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // 设置网络数据缓存模式，不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        int mixedContentMode = settings.getMixedContentMode();
        settings.setMixedContentMode(mixedContentMode);
        // 设置chromeClient
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) { //获取标题
                super.onReceivedTitle(webView, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) { //获取进度
                super.onProgressChanged(view, newProgress);
            }
        });
        // 设置webClient
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书无效时拒绝加载
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        // Back first steps through pages visited inside the WebView, and closes the activity only
        // once no history is left. The share icon opens the popup.
        switch (view.getId()) {
            case R.id.iv_back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else
                    finish();
                break;
            case R.id.iv_right:
                showSharePop();
                break;
            default:
                break;
        }
    }

    private void showSharePop() {
        // Inflated with no parent, so the popup window supplies the container.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_popup_share, null, false);
        TextView tvFriend = inflate.findViewById(R.id.tv_friend);
        TextView tvPyq = inflate.findViewById(R.id.tv_pyq);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);

        // Full width, wrapped height. The final true makes the popup focusable while it is shown.
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(android.R.style.Animation);
        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);

        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = URL + "&documenID=" + mData.getId(); //通过URL传输数据

        // One message is built per popup and shared by both share buttons. Only the scene differs
        // between them.
        WXMediaMessage message1 = new WXMediaMessage(object);
        message1.title = "健康档案";
        message1.description = mName + "的健康档案";
        message1.thumbData = ImageUtil.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.drawable.icon_dangan), true);

        tvCancel.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        tvFriend.setOnClickListener(v -> {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = message1;
            // WXSceneSession sends to a chat. The timeline button below differs only in using
            // WXSceneTimeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
            popupWindow.dismiss();
        });
        tvPyq.setOnClickListener(v -> {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = message1;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
            popupWindow.dismiss();
        });
    }

    /**
     * Appends the current millisecond time to the type, so "webpage" at time 123 gives
     * "webpage123". A null type yields the time alone. Two requests in the same millisecond get
     * the same label.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    // Rethrows a checked exception unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs at class initialization, so initDataJoinPoint exists before initData is first
        // called.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ArchivesWebActivity.java", ArchivesWebActivity.class);
        // Describes initData's execution: modifier "1" (public), declaring class, parameter types
        // and names, and a void return.
        initDataJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "initData", "com.pelledor.smartbox.ui.activity.ArchivesWebActivity", "android.app.Activity:android.os.Bundle", "activity:savedInstanceState", "", "void"), 73);
    }
}
