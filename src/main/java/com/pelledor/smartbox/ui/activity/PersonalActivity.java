/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex and birthday. Each onResume
 * fetches the profile with the stored login token, fills the views and caches admin, nickName and
 * coverImg through KVUtil. Sex and avatar sources are chosen in bottom wheel dialogs, and the
 * birthday in a date picker built once in initData; each change sends a one-key map to
 * getUpdateUserInfo. A picked avatar returns through onActivityResult, is previewed with Glide,
 * then compressed and uploaded, and the returned URL is saved as coverImg before the profile is
 * reloaded. Nickname edits are handed to PublicFillActivity, and the next onResume shows the
 * result.
 */
package com.pelledor.smartbox.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fy.baselibrary.aop.annotation.ClickFilter;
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
import com.fy.baselibrary.utils.L;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.fy.baselibrary.utils.notify.Toasty;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.ImageBean;
import com.pelledor.smartbox.bean.UpdateUserInfoBean;
import com.pelledor.smartbox.bean.UserInfoBean;
import com.pelledor.smartbox.dao.BaiDuEvent;
import com.pelledor.smartbox.event.MontiorEvent;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;
import com.pelledor.smartbox.ui.wigth.BaseWheelView;
import com.pelledor.smartbox.utils.PermissionVerfiy;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * 我的信息
 */

public class PersonalActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

    /**
     * Request code given to ImageGridActivity for both the camera and album choices, and the only
     * code onActivityResult acts on at its top level.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Compared in onActivityResult together with result code 1005 and the extra_image_items extra.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    int type = 1;

    /**
     * Birthday picker built once in initTimePicker; the custom Cancel and Finish buttons reach it
     * through this field, so it must be assigned before those buttons can be pressed.
     */
    private TimePickerView pvTime;
    /**
     * List returned by the image picker; its first item's path drives the local preview and the
     * whole list is passed to uploadImages.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Created on the first avatar click and reused for later clicks.
     */
    private PermissionVerfiy permissionVerfiy;
    @Override
    public int setView() {
        return R.layout.activity_personal;
    }

    @Override
    public boolean isShowHeadView() {
        // Returning false leaves out the base header, so the layout's own title bar with tv_title
        // and iv_back is used instead.
        return false;
    }

    @Override
    @StatusBar(navColor = R.color.white, statusColor = R.color.white)
    public void initData(final Activity activity, Bundle savedInstanceState) {

        // Dark status bar text is needed because the status and navigation bars are set to white
        // by the annotation above.
        StatusBarContentColor.setStatusTextColor(this, true, true);
        // Built here, before any click can arrive, so SetBirthdayChoose normally finds a non-null
        // pvTime.
        initTimePicker();
        tv_title.setText("个人资料");
        Rl_base_bg.setBackgroundResource(R.color.white);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means values changed elsewhere, such as the nickname edited in
        // PublicFillActivity, appear when the user comes back.
        getUserInfo();
    }

    @Override
    @OnClick({R.id.Ll_hand_personal, R.id.bt_login_bind, R.id.Ll_name, R.id.rl_sex, R.id.iv_back, R.id.tv_birthday})
    @ClickFilter
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.Ll_hand_personal:

                if (permissionVerfiy == null) {
                    permissionVerfiy = new PermissionVerfiy(this);
                }
                // When permissionCheck returns false the chooser opens at once; otherwise verify
                // is asked for the same three permissions and the chooser opens only from its
                // granted callback, while a refusal does nothing.
                if (!permissionVerfiy.permissionCheck(XIAOMIPERMISSION)) {
                    SetHeaderChoose();
                } else {
                    permissionVerfiy.verify(new PermissionVerfiy.onPermissionListener() {
                        @Override
                        public void onPermissionListener() {
                            SetHeaderChoose();
                        }

                        @Override
                        public void onPermissionRefuse() {

                        }
                    }, XIAOMIPERMISSION);
                }

                break;

            case R.id.bt_login_bind:

                // The platform token and account are removed from local storage before the
                // sign-out request is made.
                KVUtil.remove("platform_token");
                KVUtil.remove("platform_account");
                logout();
                break;
            case R.id.Ll_name:
                // Passes type 2 and the nickname currently on screen; the edit itself happens in
                // PublicFillActivity.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("nickname", tv_nickname.getText().toString());
                JumpUtils.jump(this, PublicFillActivity.class, bundle);
                break;
            case R.id.rl_sex:
                SetSexChoose();
                break;
            case R.id.tv_birthday:
                SetBirthdayChoose();
                break;
            default:
                break;
        }
    }

    @BaiDuEvent(paramId = "wd_tuichudenglu_dk", paramTag = "退出登录_打开")
    private void logout() {
        getSignOut(this);
    }

    private void SetSexChoose() {
        // Bottom-anchored, full-width dialog (width -1) dimmed to 0.5, whose wheel lists SEX with
        // offset 1 and starts on item 0. OK writes the chosen text to tv_sex and sends it with
        // getSexUpdate before dismissing; Cancel only dismisses.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_person_wheel)
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final CommonDialog dialog) {

                        final BaseWheelView baseWheelView = (BaseWheelView) holder.getView(R.id.wv_dialog_add_user);
                        baseWheelView.setOffset(1);
                        baseWheelView.setItems(Arrays.asList(SEX));
                        baseWheelView.setSeletion(0);
                        TextView cancel = (TextView) holder.getView(R.id.tv_cancel);
                        TextView ok = (TextView) holder.getView(R.id.tv_ok);
                        TextView title = (TextView) holder.getView(R.id.tv_title);
                        title.setText(R.string.sex);
                        cancel.setOnClickListener(v -> {
                            dialog.dismiss();
                        });

                        ok.setOnClickListener(v -> {
                            String seletedItem = baseWheelView.getSeletedItem();
                            // The label changes before the server answers, so a failed update
                            // still leaves the new text shown until getUserInfo runs again.
                            tv_sex.setText(seletedItem);
                            getSexUpdate(seletedItem);
                            dialog.dismiss();
                        });
                    }
                })
                .setHide(true)
                .setWidthPixels(-1)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.5f)
                .show(getSupportFragmentManager());

    }

    /**
     * Camera plus external storage read and write, covering both taking a photo and browsing the
     * album.
     */
    protected static final String[] XIAOMIPERMISSION = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Same wheel dialog as the sex chooser but filled from PIC. OK compares the selection with the
     * literals "相机" and "相册": the first opens ImageGridActivity in camera mode, the second in
     * album mode, both with a selection limit of 1 so at most one image comes back; any other
     * selection just closes the dialog.
     */
    final void SetHeaderChoose() {

        NiceDialog.init()
                .setLayoutId(R.layout.dialog_person_wheel)
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final CommonDialog dialog) {

                        final BaseWheelView baseWheelView = (BaseWheelView) holder.getView(R.id.wv_dialog_add_user);
                        baseWheelView.setOffset(1);
                        baseWheelView.setItems(Arrays.asList(PIC));
                        baseWheelView.setSeletion(0);
                        final TextView cancel = (TextView) holder.getView(R.id.tv_cancel);
                        TextView title = (TextView) holder.getView(R.id.tv_title);
                        TextView ok = (TextView) holder.getView(R.id.tv_ok);
                        title.setText(R.string.select_pic);
                        title.setText(R.string.select_pic);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String seletedItem = baseWheelView.getSeletedItem();
                                if (seletedItem.equals("相机")) {
                                    ImagePicker.getInstance().setSelectLimit(1);
                                    Intent intent1 = new Intent(PersonalActivity.this, ImageGridActivity.class);
                                    intent1.putExtra("TAKE", true); // 是否是直接打开相机
                                    startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                } else if (seletedItem.equals("相册")) {
                                    ImagePicker.getInstance().setSelectLimit(1);
                                    Intent intent = new Intent(PersonalActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                                }
                                dialog.dismiss();
                            }
                        });

                        cancel.setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                    }
                })
                .setHide(true)
                .setWidthPixels(-1)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.5f)
                .show(getSupportFragmentManager());
    }
    private void SetBirthdayChoose() {
        // If pvTime has not been built, tapping the birthday does nothing.
        if (pvTime != null) {
            pvTime.show();
        }

    }

    private void initTimePicker() {
        // On a chosen date the formatted string is shown, stored in mTime and only then sent by
        // getTimeUpdate, which reads mTime; the order of these steps matters.
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_birthday.setText(getTime(date));

                mTime = getTime(date);
                getTimeUpdate();
                Log.i("pvTime", "onTimeSelect");
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true);

        // Finish calls returnData, which delivers the current wheel date to onTimeSelect, then
        // dismisses; Cancel dismisses without any callback, so no request is sent.
        builder.setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                TextView tvFinish = v.findViewById(R.id.tv_finish);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTime.dismiss();
                    }
                });
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });
            }
        });
        pvTime = builder.build();
        // With isDialog(true) the picker lives in a Dialog; its content container is stretched to
        // full width with zero side margins and pinned to the bottom, and the window gets the
        // slide animation.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Formats with the pattern yyyy-MM-dd in the device's default time zone; month and day are
     * zero-padded, so the result is always ten characters long. The same string is shown in
     * tv_birthday and sent as the birthday value.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @BaiDuEvent(paramId = "wd_xiugaitouxiang_dk", paramTag = "修改头像_打开")
    private void uploadImages(List<ImageItem> lists) {
        // Loading dialog handed to NetCallBack, which owns showing and closing it for the whole
        // chain.
        IProgressDialog dialog = new NetDialog().init(this)
                .setDialogMsg(R.string.data_loading);

        // A null or empty list sends nothing; the dialog is created but no request is subscribed.
        if (lists != null && lists.size() > 0) {

            // Chain: image items to paths, paths to compressed files, files to multipart parts,
            // upload, image URL, then profile update. observeOn(Schedulers.io()) moves the
            // compression and file work off the main thread.
            Observable.just(lists)
                    .observeOn(Schedulers.io())
                    .map(new Function<List<ImageItem>, List<String>>() {
                        @Override
                        public List<String> apply(List<ImageItem> list) {
                            List<String> resultList = new ArrayList<String>();
                            for (ImageItem images : list) {
                                resultList.add(images.getPath());
                            }
                            return resultList;
                        }
                    })
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(List<String> strings) throws Exception {
                            // Luban compresses each path; with ignoreBy(100), files under 100 KB
                            // are left uncompressed. This call blocks, which is why it runs after
                            // the switch to the io scheduler.
                            List<File> resultList = Luban
                                    .with(BaseApplication.getAppContext())
                                    .load(strings)
                                    .ignoreBy(100)
                                    .get();
                            return resultList;
                        }
                    })
                    .map(new Function<List<File>, List<MultipartBody.Part>>() {
                        @Override
                        public List<MultipartBody.Part> apply(List<File> files) {
                            // Turns the compressed files into multipart parts for the upload
                            // request.
                            List<MultipartBody.Part> list = FileRequestBodyConverter.
                                    filesToMultipartBodyPart(files, new UploadOnSubscribe());
                            return list;
                        }
                    })
                    .flatMap(new Function<List<MultipartBody.Part>, ObservableSource<ImageBean>>() {
                        @Override
                        public ObservableSource<ImageBean> apply(List<MultipartBody.Part> list) {
                            // The upload request goes through handleResult and is bound to this
                            // activity's lifecycle.
                            Observable<ImageBean> uploadFile2 = RequestUtils.create(ApiService.class).uploadFile2(list)
                                    .compose(RxHelper.handleResult())
                                    .compose(RxHelper.bindToLifecycle(PersonalActivity.this));
                            return uploadFile2;
                        }
                    })
                    .map(new Function<ImageBean, String>() {
                        @Override
                        public String apply(ImageBean imageBean) {
                            // The URL of the stored image becomes the coverImg value for the
                            // profile update.
                            return imageBean.getUrl();
                        }
                    })
                    .flatMap(new Function<String, ObservableSource<UpdateUserInfoBean>>() {
                        @Override
                        public ObservableSource<UpdateUserInfoBean> apply(String coverImg) {
                            // The profile update is subscribed only after an upload succeeds; an
                            // error in any earlier step skips it and ends the chain in
                            // NetCallBack.
                            return updateToApp(coverImg);
                        }
                    })
                    .subscribe(new NetCallBack<UpdateUserInfoBean>(dialog) {
                        @Override
                        protected void onSuccess(UpdateUserInfoBean updateUserInfoBean) {
                            // On success the profile is fetched again so the header shows the
                            // image as stored by the server.
                            if (updateUserInfoBean != null) {
                                Toasty.toastMsg(getString(R.string.save_success), false);
                                getUserInfo();
                            }
                        }
                    });
        }
    }

    /**
     * Builds the one-key coverImg update request without subscribing; uploadImages subscribes to
     * it inside its chain.
     */
    private Observable<UpdateUserInfoBean> updateToApp(String coverImg) {
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("coverImg", coverImg);

        Observable<UpdateUserInfoBean> updateObservable = RequestUtils.create(ApiService.class)
                .getUpdateUserInfo(arrayMap)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(PersonalActivity.this));

        return updateObservable;
    }

    @BaiDuEvent(paramId = "wd_xiugaixingbie_dk", paramTag = "修改性别_打开")
    public void getSexUpdate(String sex) {
        IProgressDialog dialog = new NetDialog().init(this)
                .setDialogMsg(R.string.data_loading);
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        // "女" is sent as 0 and any other text as 1, the same mapping getUserInfo uses in reverse
        // (0 to 女, 1 to 男).
        if (sex.equals("女")) {
            arrayMap.put("sex", 0);
        } else arrayMap.put("sex", 1);
        RequestUtils.create(ApiService.class)
                .getUpdateUserInfo(arrayMap)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(PersonalActivity.this))
                .subscribe(new NetCallBack<UpdateUserInfoBean>(dialog) {
                    @Override
                    protected void onSuccess(UpdateUserInfoBean updateUserInfoBean) {
                        Toasty.toastMsg(getString(R.string.save_success), false);
                    }


                    @Override
                    protected void updataLayout(int code) {
                        // A failed update is only logged with its code; tv_sex keeps the text set
                        // before the request.
                        L.e("net updataLayout", code + "-----");
                    }
                });
    }

    /**
     * Last formatted birthday, written in onTimeSelect just before getTimeUpdate reads it.
     */
    private String mTime;

    @BaiDuEvent(paramId = "wd_xiugaishengri_dk", paramTag = "修改生日_打开")
    public void getTimeUpdate() {
        IProgressDialog dialog = new NetDialog().init(this)
                .setDialogMsg(R.string.data_loading);
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        // Sends the yyyy-MM-dd string from getTime as the birthday value.
        arrayMap.put("birthday", mTime);
        RequestUtils.create(ApiService.class)
                .getUpdateUserInfo(arrayMap)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(PersonalActivity.this))
                .subscribe(new NetCallBack<UpdateUserInfoBean>(dialog) {
                    @Override
                    protected void onSuccess(UpdateUserInfoBean updateUserInfoBean) {
                        Toasty.toastMsg(getString(R.string.save_success), false);
                    }

                    @Override
                    protected void updataLayout(int code) {
                        L.e("net updataLayout", code + "-----");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("ChatService", "onDestroy: PersonalActivity ");
    }


    public void getUserInfo() {
        RequestUtils.create(ApiService.class)
                .getUserInfo(KVUtil.getKVSaveStr("LoginToken"))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(PersonalActivity.this))
                .subscribe(new NetCallBack<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean userInfoBean) {
                        if (userInfoBean != null) {
                            // Broadcasts the admin value as a MontiorEvent with code 800 for
                            // EventBus subscribers, and caches it under admin.
                            EventBus.getDefault().post(new MontiorEvent(800, userInfoBean.getAdmin()));
                            KVUtil.saveIntToKV("admin", userInfoBean.getAdmin());
                            KVUtil.saveStrToKV("nickName", userInfoBean.getNickName());
                            KVUtil.saveStrToKV("coverImg", userInfoBean.getCoverImg());
                            // The avatar is loaded as a circle from the server's coverImg URL,
                            // replacing any local preview.
                            ImgLoadUtils.loadCircleImage(PersonalActivity.this, userInfoBean.getCoverImg(), iv_header);
                            if (userInfoBean.getNickName() != null) {
                                tv_nickname.setText(userInfoBean.getNickName());
                            } else {
                                tv_nickname.setText("未设置");
                            }

                            int sex = userInfoBean.getSex();
                            // Sex values other than 0 or 1 leave tv_sex unchanged.
                            switch (sex) {
                                case 0:
                                    tv_sex.setText("女");
                                    break;

                                case 1:
                                    tv_sex.setText("男");
                                    break;
                            }
                            String birthday = userInfoBean.getBirthday();
                            // A null birthday leaves the previous text in tv_birthday.
                            if (birthday != null) {
                                tv_birthday.setText(birthday);
                            }
                        }
                    }
                });
    }

    //封装中的相册选择
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an Intent there is no picker result to read, so nothing is shown or uploaded.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SELECT) {
            // The picker returns the chosen items under the extra_result_items key.
            images =
                    (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null) {
                // Preview is scaled to 300 by 300 and cropped to a circle, with placeholder, error
                // and fallback images used while loading or when the path cannot be loaded.
                RequestOptions requestOptions = RequestOptions
                        .bitmapTransform(new RoundedCorners(30)).override(300, 300)
                        .circleCrop().fallback(R.mipmap.img_load_error)
                        .error(R.mipmap.img_load_error)
                        .placeholder(R.mipmap.img_load_default);

                requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

                // The local file is shown at once, before compression and upload finish.
                Glide.with(this).load(images.get(0).path).apply(requestOptions).into(iv_header);
                uploadImages(images);
            } else if (resultCode == 1005 && data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    RequestOptions requestOptions = RequestOptions
                            .bitmapTransform(new RoundedCorners(30)).override(300, 300)
                            .circleCrop().fallback(R.mipmap.img_load_error)
                            .error(R.mipmap.img_load_error)
                            .placeholder(R.mipmap.img_load_default);

                    requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

                    Glide.with(this).load(images.get(0).path).apply(requestOptions).into(iv_header);
                    uploadImages(images);
                }
            }
        }
    }

}
