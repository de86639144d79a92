/*
 * Collects a user's profile (nickname, sex, birthday and avatar) on a screen with no back
 * navigation, then submits it. Every click on the bound views goes through onClick. Sex and avatar
 * source come from bottom wheel dialogs, the birthday comes from a date picker built once in
 * initData, and the avatar comes from an image picker whose result onActivityResult stores in
 * images. Save checks the fields in a fixed order and calls uploadImages, which compresses and
 * uploads the picture and passes the returned URL to updateToApp to submit the profile. On success
 * it stores the returned profile values and opens MainActivity.
 */
package com.pelledor.smartbox.ui.activity.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.base.BaseApplication;
import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.converter.file.FileRequestBodyConverter;
import com.fy.baselibrary.retrofit.load.up.UploadOnSubscribe;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.KVUtil;
import com.fy.baselibrary.utils.notify.Toasty;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.UpdateUserInfoBean;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;
import com.pelledor.smartbox.ui.activity.MainActivity;
import com.pelledor.smartbox.ui.wigth.BaseWheelView;
import com.pelledor.smartbox.utils.PermissionVerfiy;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * One onClick method serves all six clickable views; the generated binding calls it for each of
 * them.
 */
public class PersonActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {
    @BindView(R.id.tv_cancel_person_login)
    TextView tv_cancel_person_login;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    AppCompatImageView iv_back;
    @BindView(R.id.bt_login_main)
    Button bt_login_main;
    /**
     * Both the camera and the album start the picker with this code, and onActivityResult only
     * loads the avatar for it.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Holds the items from the latest picker result. It stays null until a result arrives and is
     * replaced by each later result. Save refuses to upload while it is null or empty.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Created on the first avatar tap and reused after that.
     */
    private PermissionVerfiy permissionVerfiy;
    /**
     * Built by initTimePicker during initData. SetBirthdayChoose shows it only when it is
     * non-null.
     */
    private TimePickerView pvTime;

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_person;
    }

    @StatusBar(navColor = R.color.statusbar_color,statusColor = R.color.statusbar_color)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {

        // Asks for dark status bar text, which suits the white background set below.
        StatusBarContentColor.setStatusTextColor(this,true,true);

        // Built first so the picker is ready before any birthday tap can reach SetBirthdayChoose.
        initTimePicker();
        // setFlags replaces the whole flag set with underline only, which clears anti-aliasing, so
        // the next line turns anti-aliasing back on.
        tv_cancel_person_login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_cancel_person_login.getPaint().setAntiAlias(true);//抗锯齿

        tv_title.setText("个人信息");
        Rl_base_bg.setBackgroundResource(R.color.white);
        // The back arrow is hidden, and onKeyDown also consumes the back key, so the screen offers
        // no back navigation of its own.
        iv_back.setVisibility(View.GONE);

        tv_nickname.addTextChangedListener(mTextWatcher);
        tv_sex.addTextChangedListener(mTextWatcher);
        tv_birthday.addTextChangedListener(mTextWatcher);
    }

    /**
     * Checked before the avatar chooser opens, because it can launch the camera and read stored
     * images.
     */
    protected static final String[] XIAOMIPERMISSION = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};




    @OnClick({R.id.tv_cancel_person_login,R.id.tv_sex,R.id.iv_header,R.id.tv_birthday,R.id.iv_back,R.id.bt_login_main})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_person_login:/*取消*/
                getSignOut(this);
                break;
            case R.id.tv_sex:/*选择性别*/
                SetSelectSex(tv_sex);
                break;
            case R.id.iv_header:/*相机上传*/
                if (permissionVerfiy==null) {
                    permissionVerfiy = new PermissionVerfiy(this);
                }
                // When permissionCheck returns true, the chooser opens only from the grant
                // callback of verify, and a refusal leaves the screen unchanged. When it returns
                // false, the chooser opens at once.
                if (permissionVerfiy.permissionCheck(XIAOMIPERMISSION)) {
                    permissionVerfiy.verify(new PermissionVerfiy.onPermissionListener() {
                        @Override
                        public void onPermissionListener() {
                            SetHeaderChoose();
                        }

                        @Override
                        public void onPermissionRefuse() {

                        }
                    }, XIAOMIPERMISSION);
                } else {
                    SetHeaderChoose();
                }
                break;
            case R.id.tv_birthday:/*生日*/
                SetBirthdayChoose();
                break;
            case R.id.iv_back:/*返回键*/
                finish();
                break;
            case R.id.bt_login_main:/*保存*/
                // Checks run in a fixed order: nickname, sex, birthday, avatar, then nickname
                // length. Spaces are stripped first so blank text counts as empty. The first
                // failing check shows a toast and nothing is sent.
                if (TextUtils.isEmpty(tv_nickname.getText().toString().replaceAll(" ", ""))) {
                    Toasty.toastMsg("昵称不可为空", false);
                } else if (TextUtils.isEmpty(tv_sex.getText().toString().replaceAll(" ", ""))) {
                    Toasty.toastMsg("请选择性别", false);
                } else if (TextUtils.isEmpty(tv_birthday.getText().toString().replaceAll(" ", ""))) {
                    Toasty.toastMsg("请选择生日", false);
                } else if (images == null || images.size() == 0) {
                    Toasty.toastMsg("请上传头像", false);
                } else if (tv_nickname.getText().toString().length()<2){
                    Toasty.toastMsg("昵称太短了",false);
                }
                else {
                    uploadImages(images);
                }
                break;
        }
    }

    /**
     * 选择生日
     */
    private void SetBirthdayChoose() {
        if (pvTime != null) {
            pvTime.show();
        }
    }


    /**
     * Builds a bottom dialog picker with year, month and day columns only. Its select callback
     * writes the formatted date into tv_birthday.
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        pvTime = new TimePickerBuilder(this, (date, v1) -> {
            tv_birthday.setText(getTime(date));
            Log.i("pvTime", "onTimeSelect");
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own finish and cancel buttons. Their
                        // handlers use pvTime, which build() has already assigned by the time any
                        // click runs.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData goes first so the chosen date reaches the select
                                // callback before the dialog closes.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                    }
                }).build();

        // Guards against a picker without a dialog. When the dialog exists, its container and
        // window are stretched to full width and pinned to the bottom with a slide animation.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Uses the default locale and time zone. For example, 5 March 1990 becomes "1990-03-05",
        // and updateToApp sends that same text as the birthday.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * Shows a bottom wheel of the SEX items with the first one preselected. OK writes the chosen
     * item into the given TextView, and cancel closes the dialog without changing it.
     */
    public void SetSelectSex(TextView textView) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_person_wheel)
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, CommonDialog dialog) {
                        BaseWheelView wheelView = (BaseWheelView) holder.getView(R.id.wv_dialog_add_user);
                        // The offset of 1 and selection 0 are set before the dialog shows, so OK
                        // returns the first item when the wheel is left untouched.
                        wheelView.setOffset(1);
                        wheelView.setItems(Arrays.asList(SEX));
                        wheelView.setSeletion(0);
                        TextView tv_cancel = (TextView) holder.getView(R.id.tv_cancel);
                        TextView tv_ok = (TextView) holder.getView(R.id.tv_ok);
                        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                        tv_title.setText(R.string.sex);

                        tv_cancel.setOnClickListener(v -> dialog.dismiss());

                        tv_ok.setOnClickListener(v -> {
                            String seletedItem = wheelView.getSeletedItem();
                            textView.setText(seletedItem);
                            dialog.dismiss();
                        });

                    }


                })
                .setHide(true)
                .setWidthPixels(WindowManager.LayoutParams.MATCH_PARENT)
                .setHeightPixels(WindowManager.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.5f)
                .show(getSupportFragmentManager());

    }

    /**
     * Shows a bottom wheel of the PIC items. OK opens the image grid, either straight into the
     * camera when "相机" is chosen or as an album browser when "相册" is chosen. Any other item only
     * closes the dialog.
     */
    public void SetHeaderChoose() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_person_wheel)
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, CommonDialog dialog) {
                        BaseWheelView wheelView = (BaseWheelView) holder.getView(R.id.wv_dialog_add_user);
                        wheelView.setOffset(1);
                        wheelView.setItems(Arrays.asList(PIC));
                        wheelView.setSeletion(0);
                        TextView tv_cancel = (TextView) holder.getView(R.id.tv_cancel);
                        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                        TextView tv_ok = (TextView) holder.getView(R.id.tv_ok);
                        tv_title.setText(R.string.select_pic);

                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String seletedItem = wheelView.getSeletedItem();
                                if (seletedItem.equals("相机")) {
                                    // The limit is set on the shared ImagePicker instance, so it
                                    // also applies to later picker use elsewhere. Each option
                                    // resets it to 1 before launching.
                                    ImagePicker.getInstance().setSelectLimit(1);
                                    Intent intent = new Intent(PersonActivity.this, ImageGridActivity.class);
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                                } else if (seletedItem.equals("相册")) {
                                    ImagePicker.getInstance().setSelectLimit(1);
                                    Intent intent1 = new Intent(PersonActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                }
                                dialog.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(view -> dialog.dismiss());

                    }
                })
                .setHide(true)
                .setWidthPixels(WindowManager.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.5f)
                .show(getSupportFragmentManager());
    }

    /**
     * Runs the save chain: item paths, compressed files, multipart parts, upload, returned URL,
     * profile update. NetCallBack shows progressDialog while the chain runs and receives the final
     * result.
     */
    private void uploadImages(List<ImageItem> imageItems) {
        IProgressDialog progressDialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        // Guards against an empty list even though onClick already checks it. In that case a toast
        // is shown and nothing is sent.
        if (imageItems == null || imageItems.size() <= 0) {
            Toasty.toastMsg("请选择头像", false);
            return;
        }
        // observeOn moves every later step onto the io scheduler, so compression and file reads do
        // not run on the main thread.
        Observable.just(imageItems).observeOn(Schedulers.io())
                .map(images1 -> {
                    List<String> paths = new ArrayList<>();
                    for (ImageItem image : images1) {
                        paths.add(image.getPath());
                    }
                    return paths;
                })
                .map(paths -> Luban.with(BaseApplication.getAppContext()).load(paths).ignoreBy(100).get())
                .map(file -> FileRequestBodyConverter.filesToMultipartBodyPart(file, new UploadOnSubscribe()))
                .flatMap(parts -> RequestUtils
                        .create(ApiService.class).uploadFile2(parts)
                        .compose(RxHelper.handleResult())
                        .compose(RxHelper.bindToLifecycle(this)))
                .map(uploadFileBean -> uploadFileBean.getUrl())
                .flatMap(url -> updateToApp(url))
                .subscribe(new NetCallBack<UpdateUserInfoBean>(progressDialog) {
                    @Override
                    protected void onSuccess(UpdateUserInfoBean updateUserInfoBean) {
                        // A null body is ignored, and the user stays on this screen.
                        if (updateUserInfoBean!=null){
                            Toasty.toastMsg("个人资料设置成功",false);
                            // Stores the returned values under these keys and marks isProfile as
                            // true before MainActivity opens. finish then removes this screen from
                            // the back stack.
                            KVUtil.saveStrToKV("fid",updateUserInfoBean.getCurrentFid());
                            KVUtil.saveBooleanToKV("isProfile",true);
                            KVUtil.saveStrToKV("nickName",updateUserInfoBean.getNickName());
                            KVUtil.saveStrToKV("coverImg",updateUserInfoBean.getCoverImg());

                            JumpUtils.jump(PersonActivity.this, MainActivity.class,null);
                            finish();
                        }
                    }

                });
    }


    /**
     * Builds the profile update request from the current field values plus the uploaded image URL.
     * The request is not sent until uploadImages subscribes to the returned Observable.
     */
    private Observable<UpdateUserInfoBean> updateToApp(String url) {
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        // The user id is read from the value stored under "UId".
        arrayMap.put("uId", KVUtil.getKVSaveStr("UId"));//当前个人信息的id
        arrayMap.put("coverImg", url);//头像
        arrayMap.put("nickname", tv_nickname.getText().toString().trim());//昵称
        // Only the exact trimmed text "女" maps to 0, and any other non-empty selection maps to 1.
        if (tv_sex.getText().toString().trim().equals("女")){
            arrayMap.put("sex",0);
        }else {
         arrayMap.put("sex",1);
        }
        // Always sent as 0 from this screen.
        arrayMap.put("admin", 0);//管理员的默认selse是0
        // Sent untrimmed in the yyyy-MM-dd form that getTime produced.
        arrayMap.put("birthday",tv_birthday.getText().toString());//生日
        return RequestUtils.create(ApiService.class).getUpdateUserInfo(arrayMap)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are read only when data is non-null and the request code is
        // REQUEST_CODE_SELECT. When data is null, images keeps its earlier value.
        if (data != null && requestCode == REQUEST_CODE_SELECT) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null) {
                // The avatar is drawn at 300x300 pixels with a circle crop. Placeholder and error
                // images cover loading time and load failures.
                RequestOptions requestOptions1 = new RequestOptions()
                        .bitmapTransform(new RoundedCorners(30))
                        .override(300, 300)
                        .circleCrop()
                        .fallback(R.mipmap.img_load_error)
                        .error(R.mipmap.img_load_error)
                        .placeholder(R.mipmap.img_load_default)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                // Only the first item is shown, which matches the selection limit of 1 set before
                // launch.
                Glide.with(this).load(images.get(0).path).apply(requestOptions1).into(iv_header);
            } else {
                if (resultCode == 1005) {
                    if (data != null && requestCode == PersonActivity.REQUEST_CODE_PREVIEW) {
                        images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                        if (images != null) {
                            RequestOptions requestOptions = new RequestOptions()
                                    .bitmapTransform(new RoundedCorners(30))
                                    .override(300, 300)
                                    .circleCrop()
                                    .fallback(R.mipmap.img_load_error)
                                    .error(R.mipmap.img_load_error)
                                    .placeholder(R.mipmap.img_load_default)
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                            Glide.with(this).load(images.get(0).path).apply(requestOptions).into(iv_header);
                        }
                    }
                }

            }
        }
    }


    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Consumes the back key so it cannot close this screen. All other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
