/*
 * Activity that shows a store page in MiaoCommonWebView and registers itself as the page's
 * JavaScript bridge under the name "webview". Its WebViewClient sends tel:, Alipay, WeChat and
 * other-host links out of the web view and adds a Referer for the store host. It switches to the
 * error view on network failures and records "#/jump" pages. Many bridge methods only post codes
 * to mHandler (1003, 1004, 1005, GOBACKTOURL), and handleMsg here acts on GOBACKTOURL alone. The
 * title-bar back button and the back key both use goBackJump, which can step back twice after a
 * jump page.
 */
package com.brisavan.store;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brisavan.basewebview.BaseActivity;
import com.brisavan.basewebview.capture.CaptureActivity;
import com.brisavan.basewebview.utils.MiaoSignUtil;
import com.brisavan.basewebview.view.MiaoCommonWebView;
import com.miaopuls.store.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiaoStoreActivity extends BaseActivity {
    /**
     * Posted by backToDetail with the target URL; handleMsg then runs goBackInWebView.
     */
    private final static int GOBACKTOURL = 1016;//回到详情页

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        if (msg.what == GOBACKTOURL) {
            // Concatenation turns a null obj into the text "null", which then matches no history
            // entry.
            goBackInWebView(msg.obj + "");
        }
    }

    /**
     * When 1, leaving the page sets result code 1 before finishing.
     */
    private int type = 0;
    /**
     * Set once a finished page's URL contains "#/jump"; goBackJump reads and clears it.
     */
    private boolean isJump = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_store);

        miaoCommonWebView = (MiaoCommonWebView) findViewById(R.id.wvStore);
        super.onCreate(savedInstanceState);

        miaoCommonWebView.setBtnMyVisible(false);

        miaoCommonWebView.setBtnBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackJump();
            }
        });
        miaoCommonWebView.setBtnClose(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With type 1 this branch only sets result code 1; the other branch finishes the
                // activity.
                if (type == 1) {
                    setResult(1);
                } else {
                    finish();
                }
            }
        });

        // Ignored by the view unless its init has already run.
        miaoCommonWebView.addJavaScriptInterface(this, "webview");

        miaoCommonWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                if (url.startsWith("tel:")) {
                    // "tel:12345" gives "12345", which is stored in preferences and dialed.
                    // Returning true keeps the web view from loading the tel: URL.
                    String phoneNumber = url.substring(4, url.length());
                    MiaoStoreActivity.this.phoneNumber = phoneNumber;
                    sp.edit().putString("phoneNumber", phoneNumber).commit();
                    call();
                    return true;
                }
                try {
                    // Any URL containing "alipay" matches, which also covers "alipays:".
                    if (url.contains("alipays:") || url.contains("alipay")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            PackageManager manager = getPackageManager();
                            List<ResolveInfo> infos = manager.queryIntentActivities(intent,
                                    PackageManager.MATCH_ALL);

                            // The intent starts only if one of the resolving activities belongs to
                            // that package. Otherwise control falls through to super, which lets
                            // the web view load the URL.
                            for (int j = 0; j < infos.size(); j++) {
                                if (infos.get(j).activityInfo.packageName.equals("com.eg.android.AlipayGphone")) {
                                    startActivity(intent);
                                    return true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return super.shouldOverrideUrlLoading(webView, url);
                    } else if (url.startsWith("weixin://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        MiaoStoreActivity.this.startActivity(intent);
                        return true;
                    } else {
                        // The store host is loaded with a Referer header. Returning true stops the
                        // original load, so the page is requested once, with the header.
                        if (url.contains("storefront.example")) { // 判断是否是要添加referer的页面
                            Map<String, String> extraHeaders = new HashMap<>();
                            extraHeaders.put("Referer", "https://www.storefront.example");
                            //加载页面并且添加header
                            webView.loadUrl(url, extraHeaders);
                            return true;
                        }
                        // A page of another site opens in the browser, away from this page's bridge.
                        if (url.startsWith("http") && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(MiaoStoreActivity.this.url).getHost())) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            return true;
                        }
                        // Same-host http pages and any other scheme load inside the web view.
                        return false;
                    }
                } catch (Exception e) {
                    // On any exception the URL is consumed and nothing loads.
                    return true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error stops the page instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e(TAG, "errorCode==" + errorCode);
                if (errorCode == -2//域名解析失败
                        || errorCode == -6//连接服务器失败
                        || errorCode == -8//网络超时
                        || errorCode == -11//SSL握手失败
                        ) {
                    // Swaps the web container for the error view; onPageStarted swaps them back on
                    // the next load.
                    miaoCommonWebView.mErrorView.setVisibility(View.VISIBLE);
                    miaoCommonWebView.layoutWebView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new load clears any earlier error state and posts 1005, the same code
                // closeShare sends.
                miaoCommonWebView.mErrorView.setVisibility(View.GONE);
                miaoCommonWebView.layoutWebView.setVisibility(View.VISIBLE);
                Message message = new Message();
                message.what = 1005;
                mHandler.sendMessage(message);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (url != null) {
                    // The flag stays set until a back step uses it, even after later pages load.
                    if (url.contains("#/jump")) {
                        isJump = true;
                    }
                }
                super.onPageFinished(view, url);
            }
        });
        miaoCommonWebView.loadUrl(url);
    }

    /**
     * 分享
     */

    @JavascriptInterface
    public void toShare(String shareData) {
        Message shareMsg = new Message();
        // Posts 1004, then hands "1" and the share data to the listener if one is set; detailShare
        // does the same with "2".
        shareMsg.what = 1004;
        mHandler.sendMessage(shareMsg);
        if (floatViewListener != null) {
            floatViewListener.floatData("1", shareData);
        }
    }

    @JavascriptInterface
    public void closeShare(String url) {
        Log.i(TAG, "share closeShare====");
        Message shareMsg = new Message();
        // Both closeShare overloads behave the same and post 1005.
        shareMsg.what = 1005;
        mHandler.sendMessage(shareMsg);
    }

    @JavascriptInterface
    public void closeShare() {
        Log.i(TAG, "share closeShare====");
        Message shareMsg = new Message();
        shareMsg.what = 1005;
        mHandler.sendMessage(shareMsg);
    }

    @JavascriptInterface
    public void detailShare(String url) {
        Log.i(TAG, "share url====" + url);
        Message shareMsg = new Message();
        shareMsg.what = 1004;
        mHandler.sendMessage(shareMsg);
        if (floatViewListener != null) {
            floatViewListener.floatData("2", url);
        }
    }

    @JavascriptInterface
    public void startScanCode() {
        Log.e(TAG, "startScanCode");
        Intent intent = new Intent(this, CaptureActivity.class);
        // The scan result comes back through onActivityResult with request code 1001.
        startActivityForResult(intent, 1001);
    }

    @JavascriptInterface
    public void backToDetail(String url) {
        // Handing the URL to the handler means the history walk runs from handleMsg rather than
        // inside this bridge call.
        Message message = Message.obtain();
        message.what = GOBACKTOURL;
        message.obj = url;
        mHandler.sendMessage(message);
    }

    @JavascriptInterface
    public String getSDKVersion() {
        Log.e(TAG, "getSDKVersion");
        // Posts 1003 and always reports version "1000".
        mHandler.sendEmptyMessage(1003);
        return "1000";
    }

    /**
     * 获取签名串
     *
     * @param jsonStr JSON字符串
     */
    @JavascriptInterface
    public String getSignJson(String jsonStr, int tag) {
        // The page supplies the JSON and tag; the activity's opensecret is added here and never
        // exposed to the page.
        return MiaoSignUtil.getInstance().getMiaoSign(jsonStr,opensecret, tag);
    }

    @JavascriptInterface
    public void callPhone(String phoneNum) {
        // Dials like the tel: path but does not save the number to preferences.
        this.phoneNumber = phoneNum;
        call();
    }

    @JavascriptInterface
    public void scanCode() {
        startScanCode();
    }

    // The bridge is called on its own thread; the web view and the views are touched on the
    // main thread.
    @JavascriptInterface
    public void webviewGoback() {
        runOnUiThread(() -> {
            if (miaoCommonWebView != null) {
                if (miaoCommonWebView.contentWebView.canGoBack()) {
                    miaoCommonWebView.contentWebView.goBack();
                } else if (type == 1) {
                    setResult(1);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void currentPage(String state) {
        runOnUiThread(() -> {
            if (state != null) {
                // Any state containing "home", including "newshome", hides the close button.
                if (state.contains("home") || state.contains("newshome")) {
                    miaoCommonWebView.close.setVisibility(View.GONE);
                    return;
                }
            }
            // Otherwise the button is shown only when isCloseBtnEnable is true; if not, its
            // visibility is left unchanged.
            if (isCloseBtnEnable) {
                miaoCommonWebView.close.setVisibility(View.VISIBLE);
            }
        });
    }

    @JavascriptInterface
    public void finishClose() {
        finish();
    }


    /**
     * Searches backward from one step before the current entry and jumps to the nearest entry
     * whose URL exactly equals the argument. With history [A,B,C] at C and target A, index -1
     * checks B and -2 matches A, so goBackOrForward(-2) runs. With no match, the loop ends and
     * nothing changes.
     */
    public void goBackInWebView(String domain) {
        if (miaoCommonWebView != null && miaoCommonWebView.contentWebView != null) {
            // A snapshot of the history, read by index relative to its current position.
            WebBackForwardList history = miaoCommonWebView.contentWebView.copyBackForwardList();
            int index = -1;
            //找到并回退到详情页
            while (miaoCommonWebView.contentWebView.canGoBackOrForward(index)) {
                Log.e("tag", "history.getItemAtIndex(history.getCurrentIndex() + index).getUrl()====" + history.getItemAtIndex(history.getCurrentIndex() + index).getUrl());
                if (history.getItemAtIndex(history.getCurrentIndex() + index).getUrl().equals(domain)) {
                    miaoCommonWebView.contentWebView.goBackOrForward(index);
                    break;
                }
                index--;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "isJump====" + isJump);
        // The back key is always consumed; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackJump();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * webview goback
     */
    private void goBackJump() {
        if (miaoCommonWebView.contentWebView.canGoBack()) {
            miaoCommonWebView.contentWebView.goBack();

            // After a "#/jump" page, a second step skips past it. With history [list, #/jump,
            // detail] at detail, back lands on the jump entry and then on list.
            if (isJump && miaoCommonWebView.contentWebView.canGoBack()) {
                isJump = false;
                miaoCommonWebView.contentWebView.goBack();
            }
            // Posts 1005 after every in-page back step, as closeShare does.
            mHandler.sendEmptyMessage(1005);
        } else if (type == 1) {
            // With no history left and type 1, result code 1 is set before finishing.
            setResult(1);
            finish();
        } else {
            finish();
        }
    }
}
