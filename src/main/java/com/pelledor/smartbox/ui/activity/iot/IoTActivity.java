/*
 * Shows a web-based control page for one smart device, identified by the feed id in the launching
 * intent. initData reads the extras and builds the views. A DeviceControlManager then loads the
 * device record; on success it sets the title and, when the record has an H5 section, binds the
 * WebView to a DeviceControlHandler that routes page requests back into this activity. The page
 * can reconfigure the four title buttons, the title, the online label and a right-hand menu.
 * Button taps then run built-in actions (back, close, settings) or call a named JavaScript
 * function in the page. Back walks the WebView history until the device's home URL, then returns
 * to a parent device or closes.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.LogUtil;
import com.fy.baselibrary.utils.notify.Toasty;
import com.jd.smartcloudmobilesdk.devicecontrol.DeviceControlManager;
import com.jd.smartcloudmobilesdk.devicecontrol.WVJBResponseCallback;
import com.jd.smartcloudmobilesdk.devicecontrol.model.Result;
import com.jd.smartcloudmobilesdk.init.AppManager;
import com.jd.smartcloudmobilesdk.utils.JLog;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.ui.wigth.iot.HtmlTitleButton;
import com.pelledor.smartbox.ui.wigth.iot.PopUpMenuView;
import com.pelledor.smartbox.ui.wigth.iot.PromptDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles taps on the title buttons and receives popup menu callbacks; the fields hold the loaded
 * device record and the title-bar state the page has set.
 */
public class IoTActivity extends BaseActivity implements View.OnClickListener, PopUpMenuView.OnPopMenuCallBack {
    private WebView webView;
    /**
     * feed_id is the device now shown; p_feed_id is set only by onRefresh and lets doBack return
     * to that parent device instead of closing.
     */
    private String feed_id, p_feed_id, roomCode;
    /**
     * Stays null until the first successful load; doBack and doMore return early while it is null.
     */
    private Result mResult;
    private TextView mdd_number, tv_title, onlineSta,device_msg_show;
    private HtmlTitleButton mButton1, mButton2, mButton3, mButton4;
    private PopUpMenuView menuView;
    /**
     * Maps the names "button1" to "button4", which the page sends in configActionBar, to the title
     * buttons; filled in initView.
     */
    private HashMap<String, HtmlTitleButton> buttonMaps = new HashMap<>();
    private View web_title;
    private RelativeLayout ll_prompt_msg;
    /**
     * Defaults to true when the intent has no "load_cache" extra.
     */
    private boolean isLoadCache;

    @Override
    public int setView() {
        return R.layout.activity_iot;
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @StatusBar(statusColor = 2131100031, navColor = 2131100031)
    @Override
    public void initData(Activity activity, Bundle bundle) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        Bundle bundleExtras = getIntent().getExtras();
        // Views and data are set up only when the intent has extras; without them nothing is bound
        // or loaded.
        if (bundleExtras != null) {
            feed_id = bundleExtras.getString("feed_id");
            isLoadCache = bundleExtras.getBoolean("load_cache", true);
            roomCode = bundleExtras.getString("roomCode");
            initView();
            // initView must run first because the load callbacks write into the views and the
            // button map.
            initData();
        }
    }

    private void initView() {
        web_title =  findViewById(R.id.web_title);
        webView = findViewById(R.id.webView);
        mButton1 = findViewById(R.id.button1);
        // button1 starts as a back arrow; onBack checks this image key to decide whether the
        // hardware back key acts as a tap on it.
        mButton1.setImage("drawable_back");
        mButton2 = findViewById(R.id.button2);
        mButton2.setVisibility(View.GONE);
        mButton3 = findViewById(R.id.button3);
        mButton3.setVisibility(View.GONE);
        mButton4 = findViewById(R.id.button4);
        mButton4.setNativeViewVisibility(View.VISIBLE);
        mButton1.setOnClickListener(this);
        mButton2.setOnClickListener(this);
        mButton3.setOnClickListener(this);
        mButton4.setOnClickListener(this);
        buttonMaps.put("button1", mButton1);
        buttonMaps.put("button2", mButton2);
        buttonMaps.put("button3", mButton3);
        buttonMaps.put("button4", mButton4);
        mdd_number =  findViewById(R.id.mdd_number);
        tv_title =  findViewById(R.id.tv_title);
        tv_title.setOnClickListener(this);
        onlineSta =  findViewById(R.id.online_sta);
        ll_prompt_msg= findViewById(R.id.ll_prompt_msg);
        ll_prompt_msg.setOnClickListener(this);
        device_msg_show =  findViewById(R.id.device_msg_show);
        // Created once and reused for each button4 tap that opens the menu.
        menuView = new PopUpMenuView(this);

    }

    /**
     * Replaced on each initData call, so a refresh or a return to the parent device uses a new
     * manager.
     */
    private DeviceControlManager deviceControlManager;

    /**
     * Called at startup, from onRefresh and from doBack when returning to the parent; each call
     * starts a fresh load for the current feed_id.
     */
    private void initData() {
        deviceControlManager = new DeviceControlManager(this, AppManager.getInstance().getUserName());
        deviceControlManager.getDeviceInfo(feed_id, isLoadCache, new DeviceControlManager.OnDeviceDataLoadListener() {
            @Override
            public void onDetailLoad(Result result) {
                // The callback can arrive after the screen has started closing; results are
                // dropped then.
                if (isFinishing() || deviceControlManager == null) {
                    return;
                }
                if (result != null) {
                    mResult = result;
                    showTitle(result);
                    // Only records with an H5 section get the web page wired up; otherwise only
                    // the title changes.
                    if (result.getH5() != null)
                        deviceControlManager.initH5Data(webView, new DeviceControlHandler());
                } else {
                    // With no result but a cached copy already applied, the cached view stays and
                    // no error is shown.
                    if (deviceControlManager.isHasApplyCache()) {
                        return;
                    }
                    // Only the confirm button shows and outside taps don't dismiss, so confirming
                    // is the only way out and it closes the screen.
                    final PromptDialog dialog = new PromptDialog(IoTActivity.this, R.style.jdPromptDialog);
                    dialog.title = "获取信息失败，请检查网络";
                    dialog.show();
                    dialog.setCancelVisible(View.GONE);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                            dialog.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String s) {
                // Same error dialog as a null result, but shown whether or not a cache was
                // applied.
                final PromptDialog dialog = new PromptDialog(IoTActivity.this, R.style.jdPromptDialog);
                dialog.title = "获取信息失败，请检查网络";
                dialog.show();
                dialog.setCancelVisible(View.GONE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Example: a 14-character name shows its first 10 characters plus "...", while a 10-character
     * name is shown unchanged. Nothing changes when the record has no device part.
     */
    private void showTitle(Result result) {
        if (result.getDevice() != null) {
            String deviceName = result.getDevice().getDevice_name();
            String title = deviceName.length() > 10 ? deviceName.substring(0, 10) + "..." : deviceName;
            tv_title.setText(title);
        }
    }

    /**
     * Receives the page's requests from the manager; each method maps one request to activity
     * behavior.
     */
    private class DeviceControlHandler implements DeviceControlManager.OnDeviceControlListener {


        @Override
        public void shareSTH(JSONObject jsonObject) {
            if (jsonObject != null) {
                String title = jsonObject.optString("title");
                String shareUrl = jsonObject.optString("shareUrl");
                String imgUrl = jsonObject.optString("imgUrl");
                String message = jsonObject.optString("message");
                Toasty.toastMsg("分享到第三方", false);
            }
        }

        @Override
        public void openUrl(String string) {
            LogUtil.e("openUrl");
        }

        @Override
        public void config(String string) {
            configData(string);
            LogUtil.e("config" + string);
        }

        @Override
        public void showLoading(boolean show) {
            if (show) {
                showLoadingDialog();
            } else {
                dismissLoadingDialog();
            }
        }

        @Override
        public void addSubDevice() {
            jumpToGatewayList();
        }

        /**
         * The page asks to show another device; the parent id is kept so that back on the new
         * device's home page reloads the parent.
         */
        @Override
        public void onRefresh(String pFeedId, String _feed_id) {
            feed_id = _feed_id;
            p_feed_id = pFeedId;
            initData();
        }

        @Override
        public void configActionBar(final String actionInfo) {
            LogUtil.e("configActionBar" + actionInfo);
            configActionBarData(actionInfo);
        }

        /**
         * This method is itself named finish, so it must name the outer activity; an unqualified
         * call would call this method again.
         */
        @Override
        public void finish() {
            IoTActivity.this.finish();
        }

        /**
         * Shows or hides the whole title bar.
         */
        @Override
        public void showTitle(boolean show) {
            if (show) {
                web_title.setVisibility(View.VISIBLE);
            } else {
                web_title.setVisibility(View.GONE);
            }
        }

        @Override
        public void setNavigationBarTitle(String s) {
            setNavigationBarTitleData(s);
        }

        @Override
        public void setNavigationBarRightItem(String s) {
            showRightPopMenu(s);
        }

        @Override
        public void jumpNativePage(String json) {
            LogUtil.e("jumpNativePage");
        }

        /**
         * Expects a JSON object with a "message" field; malformed JSON shows the generic error
         * string instead.
         */
        @Override
        public void toast(String s) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String msg = jsonObject.optString("message");
                Toasty.toastMsg(msg, false);
            } catch (JSONException e) {
                e.printStackTrace();
                Toasty.toastMsg(getString(R.string.error), false);
            }
        }

        /**
         * When the page reports the device's home URL, with or without a trailing "#", the more
         * control on button4 is shown again.
         */
        @Override
        public void notice(String showTitleUrl) {
            if (mResult.getH5().getUrl().equals(showTitleUrl) || mResult.getH5().getUrl().equals(showTitleUrl + "#")) {
                mButton4.setNativeViewVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageError() {
            // Passing null makes configActionBarData restore the default title bar.
            configActionBar(null);
        }

        @Override
        public void alert(String message, final WVJBResponseCallback jsCallback) {
            jsAlert(message, jsCallback);
        }

        /**
         * The label is empty when the stored status is "1" or the LAN result is 0, and shows the
         * offline text otherwise. Needs a loaded record.
         */
        @Override
        public void onLanStatusChange(int result) {
            if (mResult != null && mResult.getDevice() != null) {
                onlineSta.setText("1".equals(mResult.getDevice().getStatus()) || result == 0 ? "" : "设备不在线");
            }
        }


    }

    /*设置右上角弹窗*/
    private String mainRightCallBack;
    /**
     * The JSON needs "type", "placeholder" and "callback"; a missing field aborts before anything
     * changes. "icon" sets button4's image, "text" sets its label, and other types leave it as is.
     * The callback name goes to mainRightCallBack, which onClick checks for button4.
     */
    private void showRightPopMenu(String s) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(s);
            String type = (String) jsonObject.get("type");
            String placeholder = (String) jsonObject.get("placeholder");
            String callBackName = (String) jsonObject.get("callback");
            if ("icon".equals(type)) {
                mButton4.setImage(placeholder);
            } else if ("text".equals(type)) {
                mButton4.setText(placeholder);
            }
            mainRightCallBack = callBackName;
        } catch (JSONException e) {
            return;
        }
        // Earlier menu entries are cleared so each call replaces the whole menu.
        if (list.size() > 0) {
            list.clear();
        }
        if (menusArrayList.size() > 0) {
            menusArrayList.clear();
        }
        try {
            // menusArrayList keeps every raw entry and decides whether button4 opens the popup;
            // list keeps only the non-empty "text" values shown in it. An entry missing "text",
            // "icon" or "callback" stops the loop. Example: three entries where the second lacks
            // "icon" leave menusArrayList with three items and list with only the first text.
            JSONArray menus = jsonObject.optJSONArray("menus");
            if (menus != null) {
                for (int i = 0; i < menus.length(); i++) {
                    menusArrayList.add(menus.get(i));
                }
                for (int i = 0, len = menus.length(); i < len; i++) {
                    JSONObject menu = menus.getJSONObject(i);
                    String text = (String) menu.get("text");
                    String src = (String) menu.get("icon");
                    String callBackName = (String) menu.get("callback");
                    if (!TextUtils.isEmpty(text)) {
                        list.add(menu.get("text"));
                    }

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Raw lists: list is handed to the popup menu, and menusArrayList only decides whether the
     * popup is used.
     */
    private List list = new ArrayList();
    private List menusArrayList = new ArrayList();

    /**
     * Reads "messageTitle", "messageYes" and "messageNo"; an empty yes or no label hides that
     * button. Confirm answers "1" to the page and cancel answers "0".
     */
    private void jsAlert(String message, final WVJBResponseCallback jsCallback) {
        try {
            final JSONObject jsonObject = new JSONObject(message);
            final PromptDialog dialog = new PromptDialog(this, R.style.jdPromptDialog);
            dialog.title = jsonObject.optString("messageTitle");
            dialog.show();
            if (!TextUtils.isEmpty(jsonObject.optString("messageYes"))) {
                dialog.setConfirmText(jsonObject.optString("messageYes"));
            } else {
                dialog.setConfirmVisible(View.GONE);
            }
            if (!TextUtils.isEmpty(jsonObject.optString("messageNo"))) {
                dialog.setCancelText(jsonObject.optString("messageNo"));
            } else {
                dialog.setCancelVisible(View.GONE);
            }
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jsCallback.callback("1");
                    dialog.dismiss();
                }
            });
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jsCallback.callback("0");
                    dialog.dismiss();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * H5动态设置导航栏标题
     */
    private void setNavigationBarTitleData(String s) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(s);
        } catch (JSONException e) {
            return;
        }
        // optString returns "" for a missing key, so a missing "extra" clears the online label.
        // "main" over 10 characters is cut to 10 plus "...".
        String tvTitle = jsonObject.optString("main");
        String onlineTitle = jsonObject.optString("extra");
        if (!TextUtils.isEmpty(tvTitle) && tvTitle.length() > 10) {
            tvTitle = tvTitle.substring(0, 10) + "...";
        }
        if (tv_title != null) {
            tv_title.setText(tvTitle);
        }
        if (onlineSta != null) {
            onlineSta.setText(onlineTitle);
        }
    }

    /**
     * H5配置导航栏和按钮
     */
    private void configActionBarData(String s) {
        // Null or empty input, as sent by onPageError, restores the default bar.
        if (TextUtils.isEmpty(s)) {
            resetActionBar();
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(s);
        } catch (JSONException e) {
            return;
        }
        // Three arrays read by the same index: "what" names a button, "display" gives a drawable
        // key or text, and "callBackName" becomes the tag that onClick reads. Example: what
        // ["button1","button4"], display ["drawable_back","Edit"], callBackName ["goBack","edit"]
        // show button1 as a back arrow running doBack and button4 labelled Edit, which calls
        // edit() in the page.
        JSONArray whatArr = jsonObject.optJSONArray("what");
        JSONArray displayArr = jsonObject.optJSONArray("display");
        JSONArray callbackArr = jsonObject.optJSONArray("callBackName");
        if (whatArr == null || whatArr.length() <= 0 || displayArr == null || displayArr.length() <= 0 || callbackArr == null || callbackArr.length() <= 0) {
            resetActionBar();
            return;
        }
        // Every button is hidden and cleared first, so only the buttons named in this call appear;
        // unknown names are skipped.
        for (Map.Entry<String, HtmlTitleButton> entry : buttonMaps.entrySet()) {
            entry.getValue().setTag(null);
            entry.getValue().setVisibility(View.GONE);
        }
        String k, v, callback;
        HtmlTitleButton button;
        for (int i = 0, len = whatArr.length(); i < len; i++) {
            k = whatArr.optString(i);
            button = buttonMaps.get(k);
            // If "display" is shorter than "what", optString gives "" and the button shows empty
            // text.
            v = displayArr.optString(i);
            callback = callbackArr.optString(i);
            if (button != null) {
                button.setVisibility(View.VISIBLE);
                button.setTag(callback);
                if (v.startsWith("drawable")) {
                    button.setImage(v);
                } else {
                    button.setText(v);
                }
            }
        }
    }

    /**
     * Clears all callbacks and shows the back arrow and the more control. With null tags, button1
     * taps go to doBack and button4 taps go to doMore unless a menu or mainRightCallBack is set.
     */
    private void resetActionBar() {
        for (Map.Entry<String, HtmlTitleButton> entry : buttonMaps.entrySet()) {
            entry.getValue().setTag(null);
            entry.getValue().setVisibility(View.GONE);
        }
        mButton1.setVisibility(View.VISIBLE);
        mButton1.setImage("drawable_back");
        mButton2.setVisibility(View.GONE);
        mButton3.setVisibility(View.GONE);
        mButton4.setVisibility(View.VISIBLE);
        mButton4.setNativeViewVisibility(View.VISIBLE);
    }


    private void jumpToGatewayList() {
        LogUtil.e("jumpToGatewayList");
    }

    /**
     * Each key is optional. A non-boolean "showBack" or "showMore" throws and ends the parse,
     * keeping the keys already applied. "showOnline" true shows the offline text. An empty
     * "titletext" restores the device name, cut to 10 characters plus "...".
     */
    private void configData(String json) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            if (jsonObject.has("showBack")) {
                if (jsonObject.getBoolean("showBack")) {
                    mButton1.setImage("drawable_back");
                }
                mButton1.setImageViewVisibility(jsonObject.getBoolean("showBack") ? View.VISIBLE : View.GONE);
            }
            if (jsonObject.has("showMore")) {
                mButton4.setNativeViewVisibility(jsonObject.getBoolean("showMore") ? View.VISIBLE : View.GONE);
            }
            if (jsonObject.has("showOnline")) {
                onlineSta.setText(jsonObject.optBoolean("showOnline") ? "设备不在线" : "");
            }
            if (jsonObject.has("titletext")) {
                if (!TextUtils.isEmpty(jsonObject.optString("titletext"))) {
                    tv_title.setText(jsonObject.optString("titletext"));
                } else {
                    String deviceName = "";
                    if (mResult.getDevice() != null) {
                        deviceName = mResult.getDevice().getDevice_name();
                        if (deviceName.length() > 10) {
                            deviceName = deviceName.substring(0, 10) + "...";
                        }
                    }
                    tv_title.setText(deviceName);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Request code for the settings screen; EDIT_NORMAL, EDIT_ROOM and UNBIND_DEVICE are the
     * result codes it can return.
     */
    public static final int EDIT_DEVICE = 100;

    /**
     * Needs a loaded record and passes device, product and room data. The share flag and share
     * count become ints, with 0 when empty.
     */
    private void doMore() {
        if (mResult == null) {
            return;
        }
        Intent intent = new Intent(this, IotSettingActivity.class);
        intent.putExtra("imageUrl", mResult.getProduct().getP_img_url());
        intent.putExtra("name", mResult.getDevice().getDevice_name());
        intent.putExtra("feed_id", feed_id);
        intent.putExtra("roomCode", roomCode);
        intent.putExtra("deviceId", mResult.getDevice().getDevice_id());
        intent.putExtra("product_id", mResult.getDevice().getDevice_id());
        intent.putExtra("version", mResult.getProduct().getProtocol_version());
        intent.putExtra("main_sub_type", mResult.getDevice().getMain_sub_type());
        String isShared = "";
        String shared_count = "";
        if (mResult != null && mResult.getShared_info() != null) {
            isShared = mResult.getShared_info().getIsShared();
            shared_count = mResult.getShared_info().getShared_count();
        }
        intent.putExtra("isShared", TextUtils.isEmpty(isShared) ? 0 : Integer.parseInt(isShared));
        intent.putExtra("share_count", TextUtils.isEmpty(shared_count) ? 0 : Integer.parseInt(shared_count));
        startActivityForResult(intent, EDIT_DEVICE);
        LogUtil.e("domore");
    }

    public static final int EDIT_NORMAL = 111;
    public static final int EDIT_ROOM = 101;
    public static final int UNBIND_DEVICE = 112;

    /**
     * Only EDIT_DEVICE results are handled. A room change updates roomCode only; a rename is sent
     * to the manager and shown with the same 10-character rule, skipped when empty or unchanged;
     * an unbind closes the screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case EDIT_DEVICE:
                switch (resultCode) {
                    case EDIT_ROOM:
                        if (intent != null) {
                            roomCode = intent.getStringExtra("onRoom");
                        }
                        break;
                    case EDIT_NORMAL:
                        if (intent != null) {
                            String name = intent.getStringExtra("onRename");
                            if (!TextUtils.isEmpty(name) && !name.equals(mResult.getDevice().getDevice_name())) {
                                deviceControlManager.changeDeviceName(name);
                                if (name.length() > 10) {
                                    name = name.substring(0, 10) + "...";
                                }
                                tv_title.setText(name);
                            }
                        }
                        break;
                    case UNBIND_DEVICE:
                        finish();
                        break;
                }
                break;
            default:
                break;
        }
    }

    public void showLoadingDialog() {

    }

    public void dismissLoadingDialog() {

    }

    /**
     * Decides what back does from the WebView history and the device's home URL, where a trailing
     * "#" counts as the same page.
     */
    private void doBack() {
        if (mResult == null) {
            return;
        }
        WebBackForwardList list = webView.copyBackForwardList();
        String url;
        // With no current history entry the screen closes.
        if (list.getCurrentItem() != null) {
            url = list.getCurrentItem().getUrl();
            JLog.e("GAO", "closeBP" + url + ",size=" + list.getSize());
        } else {
            JLog.e("GAO", "url异常则关闭退出");
            finish();
            return;
        }
        int index = list.getCurrentIndex();
        // If the previous entry is the home page, the more control is shown again because going
        // back lands there.
        if (index > 0) {
            int tempIndex = index - 1;
            String tempUrl = list.getItemAtIndex(tempIndex).getUrl();
            JLog.e("GAO", "closeBP2: " + tempUrl + "$$");
            if (tempUrl.equals(mResult.getH5().getUrl()) || tempUrl.equals(mResult.getH5().getUrl() + "#")) {
                JLog.e("GAO", "显示BP首页2: " + tempUrl);
                mButton4.setNativeViewVisibility(View.VISIBLE);
            }
        }

        JLog.e("GAO", "closeBP1: " + url + "$$");
        // On the home page: if onRefresh set a parent, the parent is reloaded, and clearing
        // p_feed_id makes the next back from it close the screen; otherwise close. On any other
        // page, step back in history, or close when there is none.
        if (url.equals(mResult.getH5().getUrl()) || url.equals(mResult.getH5().getUrl() + "#")) {
            JLog.e("GAO", "显示BP首页1: " + url);
            if (!TextUtils.isEmpty(p_feed_id)) {
                feed_id = p_feed_id;
                p_feed_id = null;
                initData();
            } else {
                finish();
            }
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onSelectItem(int index) {

    }

    /**
     * The back key is always consumed here, so the default back handling never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBack();
                return true;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * While button1 shows the back arrow, the back key acts exactly like tapping it, including any
     * callback the page assigned; otherwise it goes straight to doBack.
     */
    private void onBack() {
        if ("drawable_back".equals(mButton1.getImageKey())) {
            onClick(mButton1);
        } else {
            doBack();
        }
    }

    /**
     * Tags come from configActionBarData. "goBack", "close" and "setting" run built-in actions,
     * and any other name is called in the page with no arguments; for example, tag "refresh" loads
     * "javascript:refresh();".
     */
    @Override
    public void onClick(View v) {
        String callback;
        switch (v.getId()) {
            case R.id.button1:
                // Without a callback, button1 falls back to doBack.
                if (v.getTag() == null || TextUtils.isEmpty((CharSequence) v.getTag())) {
                    doBack();
                } else {
                    callback = (String) v.getTag();
                    if ("goBack".equals(callback)) {
                        doBack();
                    } else if ("close".equals(callback)) {
                        finish();
                    } else if ("setting".equals(callback)) {
                        doMore();
                    } else {
                        webView.loadUrl("javascript:" + callback + "();");
                    }
                }
                break;
            case R.id.button2:
            case R.id.button3:
                // Without a callback, buttons 2 and 3 do nothing.
                if (v.getTag() == null || TextUtils.isEmpty((CharSequence) v.getTag())) {
                } else {
                    callback = (String) v.getTag();
                    if ("goBack".equals(callback)) {
                        doBack();
                    } else if ("close".equals(callback)) {
                        finish();
                    } else if ("setting".equals(callback)) {
                        doMore();
                    } else {
                        webView.loadUrl("javascript:" + callback + "();");
                    }
                }
                break;
            case R.id.button4:
                // Any stored menu entry makes button4 open the popup with the menu texts,
                // bypassing all callbacks.
                if (menusArrayList.size() > 0) {
                    menuView.setList(list);
                    menuView.setOnPopItemCallBack(this);
                    menuView.initData();
                    menuView.showPopupWindow(mButton4);
                    return;
                }
                // mainRightCallBack is checked before the tag; a name other than the three
                // built-ins falls through to the tag, and with no tag button4 opens settings.
                if ("goBack".equals(mainRightCallBack)) {
                    doBack();
                }else if ("close".equals(mainRightCallBack)) {
                    finish();
                }  else if ("setting".equals(mainRightCallBack)) {
                    doMore();
                } else {
                    if (v.getTag() == null || TextUtils.isEmpty((CharSequence) v.getTag())) {
                        doMore();
                    } else {
                        callback = (String) v.getTag();
                        if ("goBack".equals(callback)) {
                            doBack();
                        } else if ("close".equals(callback)) {
                            finish();
                        } else if ("setting".equals(callback)) {
                            doMore();
                        } else {
                            webView.loadUrl("javascript:" + callback + "();");
                        }
                    }
                }
                break;
            case R.id.tv_title:
                Log.e("", "");
                break;
        }
    }
}
