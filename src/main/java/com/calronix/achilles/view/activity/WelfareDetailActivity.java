/*
 * Shows one welfare item's detail as HTML in a WebView, with the item's title above it and a state
 * view shown during loading and on error. initData reads the WelfareItem from the Intent, builds
 * the WebView and asks the WelfarePresenter to load the item's url. showContent and showError are
 * the WelfareView callbacks for the result. showContent wraps the fragment in htmlHeader and
 * closing tags and attaches the WebView to mLayoutRoot the first time. onDestroy empties, detaches
 * and destroys the WebView.
 */
package com.calronix.achilles.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.nukc.stateview.StateView;
import com.pelledor.smartbox.R;

import app.core.main.base.BaseActivity;
import app.core.main.base.BasePresenter;
import app.core.main.contract.WelfarePresenterContract;
import app.core.main.contract.WelfareView;
import app.core.main.data.model.WelfareItem;
import app.core.main.presenter.WelfarePresenter;
import app.core.main.ui.listener.WelfareRetryListener;

/**
 * 标题   : 福利的详细页面
 */
public class WelfareDetailActivity extends BaseActivity implements WelfareView {
    /**
     * Opening of the page that wraps every detail: CSS that scales images to the screen width,
     * breaks long words, and styles paragraphs, rules and block quotes. It ends just after the
     * opening body tag, so showContent must close body and html.
     */
    public String htmlHeader = "<!DOCTYPE html>\n" +
            "<html>\n" +
            "<head>\n" +
            "    <style type=\"text/css\">\n" +
            "        \n" +
            "        img {\n" +
            "            max-width: 100%;width: auto;height: auto;\n" +
            "        }\n" +
            "        body{\n" +
            "            word-break:break-all;\n" +
            "        }\n" +
            "        p{\n" +
            "            letter-spacing:1px;\n" +
            "            font-size: 15px;\n" +
            "            line-height: 24px;\n" +
            "         }\n" +
            "         hr {\n" +
            "    margin-top: 20px;\n" +
            "    margin-bottom: 20px;\n" +
            "    border: 0;\n" +
            "    border-top: 1px solid rgb(238,238,238);\n" +
            "}\n" +
            "blockquote {\n" +
            "    display: block;\n" +
            "    margin-block-start: 1em;\n" +
            "    margin-block-end: 1em;\n" +
            "    margin-inline-start: 40px;\n" +
            "    margin-inline-end: 40px;\n" +
            "    margin: 30px 30px;\n" +
            "    padding: 15px 20px;\n" +
            "    font-size: 16px;\n" +
            "    color: rgb(153,153,153);\n" +
            "    border-left: 5px solid rgb(238,238,238);\n" +
            "}\n" +
            "    </style>\n" +
            "</head>\n" +
            "<body>\n";

    @BindView
    public TextView mTvTitle;
    @BindView
    public LinearLayout mLayoutRoot;
    @BindView
    public StateView mStateView;

    public WebView webView;
    public WelfareItem item;

    @Override
    public BasePresenter createPresenter() {
        return new WelfarePresenter();
    }

    @Override
    public void showContent(String html) {
        // Example: the fragment <p>hi</p> becomes htmlHeader followed by <p>hi</p></body></html>.
        html = htmlHeader + html + "</body></html>";
        // With a null base URL, relative links and image paths in the fragment have no page
        // address to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html;charset=UTF-8", "utf-8", null);

        //把wv添加到布局中
        if (webView.getParent() == null)
            mLayoutRoot.addView(webView);

        // Hidden only after content is loaded, so the loading or error state stays visible until
        // then.
        mStateView.setVisibility(View.GONE);

    }

    @Override
    public void showError(Throwable t) {
        mStateView.f();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.a(this, getWindow().getDecorView());

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare_detail;
    }

    @Override
    public String getTitleText() {
        return "福利详情页";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        C().u("福利详情");
        C().r(true);
        //显示返回按钮
        C().n(true);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Built with the application context and attached to the layout only in showContent. These
        // params make it fill mLayoutRoot once attached.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(params);
        // The extra must hold a WelfareItem. If it is missing, item is null and the item.url read
        // on the next line throws NullPointerException.
        item = (WelfareItem) getIntent().getSerializableExtra("item");
        ((WelfarePresenterContract) mPresenter).loadDetail(item.url);
        mStateView.e();
        WebSettings webSettings = webView.getSettings();
        webView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // setMixedContentMode exists only from API 21, hence the SDK level check.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        mTvTitle.setText(item.title);
        mStateView.setOnRetryClickListener(new WelfareRetryListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow in the action bar closes the screen.
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Skips cleanup when the WebView was never created. Setting the field to null below also
        // means no later code reaches the destroyed view.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html;charset=UTF-8", "utf-8",
                    null);
            webView.clearHistory();
            // The WebView is taken out of its parent, which is mLayoutRoot once showContent has
            // run, before destroy() is called.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        // Runs after the WebView is released.
        super.onDestroy();
    }
}
