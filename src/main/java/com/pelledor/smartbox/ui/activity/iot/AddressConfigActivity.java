/*
 * Hosts a main WebView for the address pages, plus a stack of child WebViews laid over it inside a
 * FrameLayout; the current title text decides how links, the back actions and the page script
 * calls behave. urlList records the URLs loaded into the main WebView, gobackList records one URL
 * per child WebView pushed by addWebView, and titleList records received titles, so every back
 * action pops from these lists. A one-second timer started by loadState shows a dialog, then a
 * slow-network toast, then the failure view, unless a finished page load disposes it first. Page
 * script calls back through JsInterface, and executeJs passes the stored login token into page
 * functions.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.KVUtil;
import com.fy.baselibrary.utils.L;
import com.fy.baselibrary.utils.LogUtil;
import com.fy.baselibrary.utils.notify.Toasty;
import com.google.android.material.button.MaterialButton;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.request.NetDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * des:地址配置页面
 */
public class AddressConfigActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.mb_error)
    MaterialButton mbError;
    @BindView(R.id.ll_load_faild)
    LinearLayout llLoadFaild;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_web_view)
    FrameLayout flWebView;
    @BindView(R.id.mb_confirm)
    MaterialButton mbConfirm;
    /**
     * Handle of the loadState timer, set in onSubscribe and disposed when a page finishes, on
     * failure, in executeJs and in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * URLs loaded into the main WebView, newest last; back actions on the address pages drop the
     * last entry and reload the one before it instead of using WebView history.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * One entry per child WebView pushed by addWebView; back actions pop an entry together with
     * the topmost child view, so the two should always change together.
     */
    private List<String> gobackList = new ArrayList<>();
    /**
     * Every non-null title from the main or child WebViews is appended here, so it can hold more
     * entries than there are child views; back pops one and shows the new last title.
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * Address id received from gotoSelectAddress on the bridge thread and later passed to
     * getAddressList by executeJs.
     */
    private int selectId = 0;
    private IProgressDialog progressDialog;
    /**
     * Flipped on each finished html load so executeJs runs on every second one: the first
     * completion sets it to true, the second runs the script and resets it.
     */
    private boolean toLoad = false;
    //WebView的url
    private static final String WEB_URL = "web_url";
    private static final String WEB_ID = "web_id";

    /**
     * 启动页面
     *
     * @param context 上下文
     * @param url     需要传入的url
     * @param id      页面id
     */
    public static void startWebActivity(Context context, String url, String id) {
        // If the url extra is null, initView falls back to its built-in default page.
        Intent intent = new Intent(context, AddressConfigActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_ID, id);
        context.startActivity(intent);
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_address_config;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    @StatusBar(navColor = 2131100031, statusColor = 2131100031)
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        Rl_base_bg.setBackgroundResource(R.color.white);
        // initView starts loading the page before the dialog exists, but the timer only shows the
        // dialog on its second tick, so creating the dialog next is early enough.
        initView();
        progressDialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        // Must follow the dialog setup because onNext calls progressDialog.show() without a null
        // check.
        loadState();
    }

    @OnClick({R.id.iv_back, R.id.mb_confirm, R.id.mb_error})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // If child WebViews are stacked, close only the topmost one, drop its title and
                // show the previous title.
                if (gobackList.size() >= 1) {
                    removeLastChildView();
                    gobackList.remove(gobackList.size() - 1);
                    if (titleList.size() >= 1) {
                        titleList.remove(titleList.size() - 1);
                        if (titleList.size() >= 1) {
                            tvTitle.setText(titleList.get(titleList.size() - 1));
                        }
                    }
                } else if (tvTitle.getText().toString().equals("修改地址") || tvTitle.getText().toString().equals("购物信息")) {
                    if (urlList.size() > 1) {
                        urlList.remove(urlList.size() - 1);
                        mWebView.loadUrl(urlList.get(urlList.size() - 1));
                    } else {
                        finish();
                    }
                    mbConfirm.setVisibility(View.GONE);
                } else {
                    // On any other page, back uses the main WebView's own history.
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.mb_confirm:
                // Runs the page's sure() function; the returned value is only logged.
                mWebView.evaluateJavascript("javascript:sure()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        L.d("JSMethod", "调用js返回值:" + value);
                    }
                });
                break;
            case R.id.mb_error:
                // Retry after a failure: localLoadFaild disposed the old timer, so a new one is
                // started for the reload.
                mWebView.setVisibility(View.VISIBLE);
                llLoadFaild.setVisibility(View.GONE);
                mWebView.reload();
                loadState();
                break;
            default:
                break;
        }
    }

    /**
     * 加载失败
     */
    private void localLoadFaild() {
        // Null checks matter because onDestroy sets mWebView to null and this method is also
        // reachable from the page script.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
        }
        if (llLoadFaild != null) {
            llLoadFaild.setVisibility(View.VISIBLE);
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (progressDialog != null) {
            progressDialog.close();
        }
    }

    private void loadState() {
        // interval emits 0, 1, 2 and so on, one second apart with the first after one second, on
        // the io scheduler, delivered on the main thread.
        Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long count) {
                        // Count 1 (about two seconds in) shows the dialog, count 5 (about six
                        // seconds) shows the slow-network toast, and count 10 (about eleven
                        // seconds) shows the failure view, which also disposes this timer.
                        if (count >= 10) {
                            localLoadFaild();
                        } else if (count == 5) {
                            Toasty.toastMsg(getString(R.string.low_network), false);
                        } else if (count == 1) {
                            progressDialog.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // Either the passed URL or the default page becomes the first entry of urlList, so the
        // address-page back logic always has a base entry.
        if (getIntent().getStringExtra(WEB_URL) != null) {
            String url = getIntent().getStringExtra(WEB_URL);
            mWebView.loadUrl(url);
            urlList.add(url);
        } else {
            mWebView.loadUrl("https://h5.vendor.example/health_screen/skill/jd_address.html");
            urlList.add("https://h5.vendor.example/health_screen/skill/jd_address.html");
        }
        webSettings.setDomStorageEnabled(true);
        // 与js交互
        webSettings.setJavaScriptEnabled(true);
        // 缩放操作
        webSettings.setSupportZoom(true); // 支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        // Every load is fetched from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Sets the mixed content mode to its current value, leaving it unchanged.
        webSettings.setMixedContentMode(webSettings.getMixedContentMode());
        // 与JS交互的接口
        mWebView.addJavascriptInterface(new JsInterface(), "Android");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title is shown as a fixed fallback text and is not pushed onto titleList.
                if (title != null) {
                    tvTitle.setText(title);
                    titleList.add(title);
                } else {
                    tvTitle.setText("技能详情");
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 percent the timer and dialog are stopped for every URL, before the html
                // check below.
                if (newProgress == 100) {
                    if (mDisposable != null) {
                        mDisposable.dispose();
                    }
                    if (progressDialog != null) {
                        progressDialog.close();
                    }
                    // Only URLs ending in "html", or a null URL, reach the toggle; this early
                    // return also skips the super call below.
                    if (view.getUrl() != null && !view.getUrl().endsWith("html")) {
                        return;
                    }
                    LogUtil.e(view.getUrl());
                    // 页面加载完成两次后才调用js
                    if (toLoad) {
                        executeJs();
                        toLoad = false;
                    } else {
                        toLoad = true;
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        //设置Web视图
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // On pages whose title is not one of the two address titles, every link opens in a
                // new child WebView, and returning true stops the main WebView loading it; on the
                // address pages, or while tvTitle is null, links load in place.
                if (tvTitle != null && !tvTitle.getText().toString().equals("购物信息") && !tvTitle.getText().toString().equals("修改地址")) {
                    addWebView(String.valueOf(request.getUrl()));
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            /**
             * 接收网络错误，显示加载失败
             */
            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame errors show the failure view; errors from images or scripts
                // inside a page are ignored.
                if (request.isForMainFrame()) {
                    localLoadFaild();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
            }
        });
    }

    /**
     * 新打开一个WebView
     */
    private void addWebView(String url) {
        // The child has neither the JS bridge nor the main clients, so it starts no timer and
        // never runs executeJs; its plain WebViewClient keeps links inside the child.
        WebView childView = new WebView(this);
        childView.getSettings().setJavaScriptEnabled(true);
        childView.getSettings().setDomStorageEnabled(true);
        childView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    tvTitle.setText(title);
                    titleList.add(title);
                }
            }
        });
        childView.setWebViewClient(new WebViewClient());
        childView.loadUrl(url);
        gobackList.add(url);
        // Added as the last child of the frame so it is drawn on top, which removeLastChildView
        // relies on when it removes the last child.
        flWebView.addView(childView);
        childView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeLastChildView() {
        // Callers only call this while gobackList is non-empty, so the last child is the latest
        // view added by addWebView; it is destroyed after removal to release it.
        View child = flWebView.getChildAt(flWebView.getChildCount() - 1);
        flWebView.removeView(child);
        if (child instanceof WebView) {
            ((WebView) child).destroy();
        }
    }

    private void executeJs() {
        // Stops the timer and dialog again, because this method runs after a finished html load.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (progressDialog != null) {
            progressDialog.close();
        }
        if (tvTitle == null) {
            return;
        }
        // The title picks the script: the shopping page gets getAddress with the login token and
        // hides confirm, the modify-address page gets getAddressList with the token and selectId
        // and shows confirm, and any other title runs nothing.
        switch (tvTitle.getText().toString()) {
            case "购物信息":
                mWebView.evaluateJavascript("javascript:getAddress('" + KVUtil.getKVSaveStr("LoginToken") + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtil.e("调用js返回值:" + value);
                    }
                });
                mbConfirm.setVisibility(View.GONE);
                break;
            case "修改地址":
                mWebView.evaluateJavascript("javascript:getAddressList('" + KVUtil.getKVSaveStr("LoginToken") + "'," + selectId + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtil.e("调用js返回值:" + value);
                    }
                });
                mbConfirm.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The timer is disposed first so no tick reaches views that are torn down below.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (flWebView != null) {
            // Child WebViews are destroyed from last to first, skipping the main WebView, which is
            // cleaned up separately below.
            for (int i = flWebView.getChildCount() - 1; i >= 0; i--) {
                View child = flWebView.getChildAt(i);
                if (child instanceof WebView && child != mWebView) {
                    ((WebView) child).destroy();
                }
            }
        }
        if (mWebView != null) {
            // The main WebView is blanked, cleared and detached from its parent before destroy,
            // then the field is set to null, which the null checks elsewhere rely on.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.removeAllViews();
            mWebView.clearCache(true);
            mWebView.setTag(null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This branch runs only when the main WebView has history; unlike onClick, it checks the
        // address titles before the child stack.
        if ((keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack())) {
            if (tvTitle.getText().toString().equals("修改地址") || tvTitle.getText().toString().equals("购物信息")) {
                if (urlList.size() > 1) {
                    urlList.remove(urlList.size() - 1);
                    mWebView.loadUrl(urlList.get(urlList.size() - 1));
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else if (gobackList.size() >= 1) {
                removeLastChildView();
                gobackList.remove(gobackList.size() - 1);
                if (titleList.size() >= 1) {
                    titleList.remove(titleList.size() - 1);
                    if (titleList.size() >= 1) {
                        tvTitle.setText(titleList.get(titleList.size() - 1));
                    }
                }
            } else {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && gobackList.size() >= 1) {
            removeLastChildView();
            gobackList.remove(gobackList.size() - 1);
            if (titleList.size() >= 1) {
                titleList.remove(titleList.size() - 1);
                if (titleList.size() >= 1) {
                    tvTitle.setText(titleList.get(titleList.size() - 1));
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Methods called by page script; every change to views or lists is posted to the UI thread.
     */
    public final class JsInterface {
        @JavascriptInterface
        public void back() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the save-success toast and returns to the previous URL, or finishes
                    // when only the first URL is left.
                    if (urlList.size() > 1) {
                        Toasty.toastMsg(getString(R.string.save_success), false);
                        urlList.remove(urlList.size() - 1);
                        mWebView.loadUrl(urlList.get(urlList.size() - 1));
                    } else {
                        finish();
                    }
                    mbConfirm.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void loadFaild() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    localLoadFaild();
                }
            });
        }

        @JavascriptInterface
        public void gotoSelectAddress(int id) {
            // Written on the bridge thread before the UI work is posted, so the next
            // getAddressList call sees the new id.
            selectId = id;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the update page is already in urlList, nothing happens, so repeated calls
                    // don't stack duplicate entries.
                    if (urlList.contains("https://h5.vendor.example/health_screen/skill/update_address.html")) {
                        return;
                    }
                    mWebView.loadUrl("https://h5.vendor.example/health_screen/skill/update_address.html");
                    urlList.add("https://h5.vendor.example/health_screen/skill/update_address.html");
                }
            });
        }
    }
}
