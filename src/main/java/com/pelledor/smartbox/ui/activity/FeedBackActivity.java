/*
 * Collects a feedback text and optional picked images, then submits them. The edit box filters
 * rejected characters and turns the submit button on or off, and picker results are appended to
 * selectList, which backs the image grid. A submit click goes to uploadImages. With images, that
 * method resolves file paths, compresses the files, uploads them as multipart parts, joins the
 * returned URLs with commas and chains into updateToApp for the feedback request. Without images,
 * GetUpdateToApp sends the feedback with an empty images value, and either route shows a toast and
 * closes the screen on a non-null result.
 */
package com.pelledor.smartbox.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.base.BaseApplication;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.converter.file.FileRequestBodyConverter;
import com.fy.baselibrary.retrofit.load.up.UploadOnSubscribe;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.notify.Toasty;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.adapter.ImagePickerAdapter;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.ImagesBean;
import com.pelledor.smartbox.dao.BaiDuEvent;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;
import com.pelledor.smartbox.utils.UpLoadUtils;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;

import top.zibin.luban.Luban;

/**
 * 问题反馈
 */
public class FeedBackActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.tv_inputNum)
    TextView tv_inputNum;
    @BindView(R.id.bt_login_bind)
    Button bt_login_bind;


    private ImagePickerAdapter adapter;
    private final int MAX_SELECT_NUM = 9;
    /**
     * Only picker results that carry this request code are read in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 123;
    /**
     * Holds the selected image URIs. This same list instance is handed to ImagePickerAdapter in
     * initImageRecycler, and it is what a submit click uploads.
     */
    private List<Uri> selectList = new ArrayList<>();


    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_feed_back;
    }

    @StatusBar(navColor = 2131100031, statusColor = 2131100031)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        initImageRecycler();
        tv_title.setText("问题反馈");
        Rl_base_bg.setBackgroundResource(R.color.white);
        // 提交按钮不可点击
        bt_login_bind.setClickable(false);

        // 过滤不允许输入的字符
        et_feedback.setFilters(new InputFilter[]{filter});
        //反馈输入字数监听
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The counter shows the whole current length of the box, not the number of characters
            // changed by this edit.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //改变字数
                tv_inputNum.setText(et_feedback.getText().toString().length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit needs at least two characters: one typed char keeps the button disabled
                // with button_login_style_down, and two enable it. onActivityResult makes the same
                // pair of calls, so whichever runs last decides the button state.
                if (et_feedback.getText().toString().length() > 1) {
                    bt_login_bind.setClickable(true);
                    bt_login_bind.setBackgroundResource(R.drawable.button_login_style_up);
                } else {
                    bt_login_bind.setClickable(false);
                    bt_login_bind.setBackgroundResource(R.drawable.button_login_style_down);
                }
            }
        });
    }

    /**
     * Attached to et_feedback in initData. Under the InputFilter contract, returning null keeps
     * the insertion unchanged and returning an empty string discards it.
     */
    InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // One flagged char drops the whole insertion: pasting "ab_c" inserts nothing, because
            // the underscore is flagged.
            for (int i = start; i < end; i++) {
                char codePoint = source.charAt(i);
                if (isEmoji(codePoint)) {
                    return "";
                }
            }
            return null;
        }
    };

    @OnClick({R.id.iv_back, R.id.bt_login_bind})
    public void onClick(View view) {
        // The submit case goes to uploadImages, which itself chooses between the image-upload
        // route and the text-only route by whether the list is empty.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_login_bind:
                uploadImages(selectList);
                break;
        }
    }

    private void initImageRecycler() {
        //展示图片的RecyclerView
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The divider, drawn with item_empty_decoration_bg, separates the columns of the
        // four-column vertical grid set up above.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_empty_decoration_bg));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new ImagePickerAdapter(this, selectList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_CODE_CHOOSE is handled, and new picks are appended
        // to earlier ones instead of replacing them.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            selectList.addAll(Matisse.obtainResult(data));
            // A non-empty selection enables submit regardless of the text-length rule applied in
            // the text watcher.
            if (selectList.isEmpty()) {
                bt_login_bind.setClickable(false);
                bt_login_bind.setBackgroundResource(R.drawable.button_login_style_down);
            } else {
                bt_login_bind.setClickable(true);
                bt_login_bind.setBackgroundResource(R.drawable.button_login_style_up);
            }
            // The adapter was built on selectList, so refreshing it shows the appended URIs.
            adapter.notifyDataSetChanged();
        }
    }

    //上传反馈图片并提交反馈
    @BaiDuEvent(paramId = "wd_wentifankui_fk", paramTag = "问题反馈_反馈")
    private void uploadImages(List<Uri> lists) {
        // This upLoading dialog is created up front but is only used by the image route; the
        // text-only route builds its own dialog in GetUpdateToApp.
        IProgressDialog dialog = new NetDialog().init(this)
                .setDialogMsg(R.string.upLoading);
        // A null or empty list skips all uploading and sends the text alone.
        if (lists != null && lists.size() > 0) {
            // Every step after observeOn runs on the io scheduler, so path lookup, compression and
            // part building stay off the main thread.
            Observable.just(lists)
                    .observeOn(Schedulers.io())
                    .map(uris -> {
                        List<String> pathList = new ArrayList<>();
                        for (Uri uri : uris) {
                            // Adds one path per URI, in selection order.
                            pathList.add(UpLoadUtils.getRealFilePath(this, uri));
                        }
                        return pathList;
                    })
                    .map(strings -> Luban.with(BaseApplication.getAppContext()).load(strings).ignoreBy(100).get())
                    .map(new Function<List<File>, List<MultipartBody.Part>>() {
                        // Receives the Luban output of the previous step, where ignoreBy(100)
                        // leaves files under 100 KB uncompressed. Each file becomes one multipart
                        // part.
                        @Override
                        public List<MultipartBody.Part> apply(List<File> pathList) {
                            return FileRequestBodyConverter.filesToMultipartBodyPart(pathList, new UploadOnSubscribe());
                        }
                    })
                    .flatMap(new Function<List<MultipartBody.Part>, ObservableSource<ImagesBean>>() {
                        @Override
                        public ObservableSource<ImagesBean> apply(List<MultipartBody.Part> files) {
                            // A single upload request carries all the parts, and after
                            // handleResult the stream yields an ImagesBean.
                            return RequestUtils.create(ApiService.class).uploadFiles(files)
                                    .compose(RxHelper.handleResult()).compose(RxHelper.bindToLifecycle(FeedBackActivity.this));
                        }
                    })
                    .map(new Function<ImagesBean, String>() {
                        @Override
                        public String apply(ImagesBean imagesBeans) {
                            // Every returned URL is submitted, joined by commas.
                            List<String> urls = new ArrayList<>();
                            // For example, two items with URLs a and b give "a,b", which becomes
                            // the images value in updateToApp.
                            for (ImagesBean.Item image : imagesBeans.getList()) {
                                urls.add(image.getUrl());
                            }
                            return android.text.TextUtils.join(",", urls);
                        }
                    })
                    .flatMap(new Function<String, ObservableSource<Object>>() {
                        @Override
                        public ObservableSource<Object> apply(String s) {
                            // The feedback request starts only after the upload has produced the
                            // joined string, because flatMap waits for it.
                            return updateToApp(s);
                        }
                    })
                    .subscribe(new NetCallBack<Object>(dialog) {
                        @Override
                        protected void onSuccess(Object o) {
                            // A null result shows nothing and keeps the screen open.
                            if (o != null) {
                                Toasty.toastMsg("收到您的问题反馈", false);
                                finish();
                            }
                        }
                    });
        } else {
            // 没有选择图片时直接提交反馈
            GetUpdateToApp("");
        }

    }


    /**
     * Builds the same desc/images map as GetUpdateToApp but returns the request without
     * subscribing, so the upload chain can flatMap into it.
     */
    private Observable<Object> updateToApp(String path) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        // The text is trimmed, so leading and trailing spaces are not sent.
        map.put("desc", et_feedback.getText().toString().trim());
        // Holds the uploaded URLs; the no-image path passes an empty string here.
        map.put("images", path);
        return RequestUtils.create(ApiService.class).GetUserFeedback(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this));
    }


    /**
     * 直接提交反馈
     */
    public void GetUpdateToApp(String path) {
        // Subscribes at once with its own data_loading dialog; uploadImages calls it with an empty
        // path when no image is selected.
        IProgressDialog dialog = new NetDialog().init(this)
                .setDialogMsg(R.string.data_loading);
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("desc", et_feedback.getText().toString().trim());
        map.put("images", path);

        RequestUtils.create(ApiService.class).GetUserFeedback(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>(dialog) {
                    @Override
                    protected void onSuccess(Object object) {
                        if (object != null) {
                            Toasty.toastMsg("收到您的问题反馈", false);
                            finish();
                        }
                    }
                });
    }

    /**
     * 判断是否为需要过滤的字符：单字节且不是数字、字母或常用符号
     */
    private boolean isEmoji(char codePoint) {
        try {
            // A char that encodes to more than one UTF-8 byte is accepted; for example, '中' takes
            // three bytes and returns false.
            int length = String.valueOf(codePoint).getBytes("UTF-8").length;
            if (length > 1) {
                return false;
            } else {
                //数字、大小写字母、符号 均返回false
                Pattern p = Pattern.compile("[0-9]*");
                // [0-9]* would also match an empty string, but the input is always one char, so
                // only a single digit passes.
                Matcher m = p.matcher(String.valueOf(codePoint));
                if (m.matches()) {
                    return false;
                }
                p = Pattern.compile("[a-zA-Z]");
                m = p.matcher(String.valueOf(codePoint));
                if (m.matches()) {
                    return false;
                }
                // 空格、换行等空白字符 返回false
                if (Character.isWhitespace(codePoint)) {
                    return false;
                }
                // 包含 符号
                String all = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                // Only the ASCII entries matter here, since multi-byte chars already returned
                // false. '-', '_', '"' and '\' are not listed, so they are rejected.
                p = Pattern.compile(all);
                // find on a one-char string behaves like a full match of that char.
                m = p.matcher(String.valueOf(codePoint));
                if (m.find()) {
                    return false;
                }
                // Any other single-byte char is rejected.
                return true;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This is reached only if the encoding lookup throws, and the char is then accepted.
        return false;
    }
}
