/*
 * Shows a family-member form in one of two modes, chosen by the "type" intent extra. With type 1
 * the user fills nickname, sex, birthday and phone, may pick an avatar, and submits a joinFamily
 * request. With type 2 the fields show a passed AddRessListBean read-only, and the button deletes
 * that member after a confirm dialog. Clicks reach the real handler, onClick_aroundBody0, only
 * through an OnClickClosure passed to OnClikFilterAspect, while initData, uploadImages and
 * onActivityResult build AspectJ join points from static parts created when the class loads.
 * onActivityResult stores the picked images in images, and the submit path compresses and uploads
 * them, then sends the returned URL with the form fields.
 */
package com.pelledor.smartbox.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fy.baselibrary.aop.annotation.ClickFilter;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.aop.clickfilter.OnClikFilterAspect;
import com.fy.baselibrary.aop.resultfilter.ActResultAspect;
import com.fy.baselibrary.aop.resultfilter.ResultCallBack;
import com.fy.baselibrary.aop.statusbar.StatusBarAspect;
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
import com.fy.baselibrary.utils.Validator;
import com.fy.baselibrary.utils.drawable.ShapeBuilder;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.fy.baselibrary.utils.notify.Toasty;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.pelledor.smartbox.BaseApp;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.AddRessListBean;
import com.pelledor.smartbox.bean.ImageBean;
import com.pelledor.smartbox.dao.BaiDuEvent;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;
import com.pelledor.smartbox.ui.wigth.BaseWheelView;
import com.pelledor.smartbox.utils.BaiDuEventAspect;
import com.pelledor.smartbox.utils.PermissionVerfiy;
import com.pelledor.smartbox.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import top.zibin.luban.Luban;

/**
 * Serves as its own View.OnClickListener through onClick, which is also the ButterKnife target for
 * the six bound click ids.
 */
public class AddUserActivity extends BaseActivity implements View.OnClickListener, IBaseActivity {
    /**
     * Mode read from the "type" extra, -1 when absent. initData treats every value except 1 as
     * view mode. onClick_aroundBody0 acts only for 1 (add) and 2 (view/delete), so with any other
     * value every click is ignored.
     */
    private int type;
    /**
     * Permissions handed to PermissionVerfiy before the avatar source dialog opens.
     */
    protected static final String[] XIAOMIPERMISSION = new String[]{Manifest.permission.CAMERA
            , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Year-month-day picker built once by initTimePicker at the end of initData; SetBirthdayChoose
     * shows it only when it is non-null.
     */
    private TimePickerView pvTime;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.iv_mandatory)
    ImageView iv_mandatory;
    @BindView(R.id.iv_j1)
    ImageView iv_j1;
    @BindView(R.id.iv_j2)
    ImageView iv_j2;
    @BindView(R.id.iv_j3)
    ImageView iv_j3;
    @BindView(R.id.bt_login_bind)
    Button bt_login_bind;
    /**
     * Member from the "listBean" extra. It is read only outside mode 1: initData fills the
     * read-only fields from it, and deletion takes the uid and fid from it.
     */
    private AddRessListBean mListBean;
    /**
     * Created lazily on the first avatar click and reused for later clicks.
     */
    private PermissionVerfiy permissionVerfiy;
    /**
     * 发送跳转意图，跳转到选择图片界面
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * 发送跳转意图，跳转到预览界面
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Picker result set by onActivityResult. It stays null until a picture is chosen, and
     * uploadImages takes the no-image path when it is null or empty.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Set from the "trim" extra returned by PublicFillActivity and copied into tv_nickname; the
     * requests read tv_nickname, not this field.
     */
    String mName;//备注名字
    /**
     * Family id from the "mCurrentFid" extra. updateToApp sends it after an image upload, while
     * the no-image path, getInvitationList, reads fid from KVUtil instead.
     */
    private String mCurrentFid;
    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_add_user;
    }

    @Override
    @StatusBar(statusColor = 2131100031, navColor = 2131100031)
    public void initData(Activity activity, Bundle savedInstanceState) {
        // The StatusBarAspect hook runs first, then the screen setup. The annotation is looked up
        // by reflection once and cached in initDataAnnotation, and any throwable, including a
        // failed lookup, is rethrown unchecked by sneakyThrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(initDataJoinPoint, this, this, activity, savedInstanceState);
            StatusBarAspect aspectOf = StatusBarAspect.aspectOf();
            Annotation annotation = initDataAnnotation;
            if (annotation == null) {
                annotation = AddUserActivity.class.getDeclaredMethod("initData"
                        , Activity.class, Bundle.class).getAnnotation(StatusBar.class);
                initDataAnnotation = annotation;
            }
            aspectOf.clickFilterHook(joinPoint, (StatusBar) annotation);
            StatusBarContentColor.setStatusTextColor(this, true, true);
            // type and admin default to -1 when missing, so the submit/delete button is visible
            // only when admin is exactly 1.
            type = getIntent().getIntExtra("type", -1);
            mListBean = (AddRessListBean) getIntent().getSerializableExtra("listBean");
            int admin = getIntent().getIntExtra("admin", -1);
            mCurrentFid = getIntent().getStringExtra("mCurrentFid");
            if (admin == 1){
                bt_login_bind.setVisibility(View.VISIBLE);
            }else {
                bt_login_bind.setVisibility(View.GONE);
            }
            // Add mode keeps the fields editable and shows the mandatory marker. The view-mode
            // branch fills every field from mListBean, so that extra has to be present whenever
            // type is not 1.
            if (type == 1) {
                bt_login_bind.setText("确定添加");
                bt_login_bind.setBackground(ContextCompat.getDrawable(this, R.drawable.button_replace_admin_personal_style));
                tv_title.setText("邀请成员");
                iv_mandatory.setVisibility(View.VISIBLE);
            } else {
                iv_mandatory.setVisibility(View.GONE);
                iv_j1.setVisibility(View.GONE);
                iv_j2.setVisibility(View.GONE);
                iv_j3.setVisibility(View.GONE);
                if (TextUtils.isEmpty(mListBean.getNickName())) {
                    tv_nickname.setText("未设置");
                } else {
                    tv_nickname.setText(mListBean.getNickName());
                }
                // Sex code 0 shows "女", 1 shows "男", and any other code leaves the field blank.
                // updateToApp and getInvitationList map the same two labels back to 0 and 1.
                switch (mListBean.getSex()){
                    case 0:
                        tv_sex.setText("女");
                        break;
                    case 1:
                        tv_sex.setText("男");
                        break;
                    default:
                        tv_sex.setText("");
                        break;
                }
                // The hint is cleared so that the field shows only the stored birthday or "未设置".
                tv_birthday.setHint("");
                if (TextUtils.isEmpty(mListBean.getBirthday())) {
                    tv_birthday.setText("未设置");
                } else {
                    tv_birthday.setText(mListBean.getBirthday());
                }
                // Phone and nickname are disabled and lose their key listeners, so the member's
                // data cannot be edited in this mode.
                edit_phone.setEnabled(false);
                edit_phone.setOnKeyListener(null);
                tv_nickname.setEnabled(false);
                tv_nickname.setOnKeyListener(null);
                // Utils.HintPhone writes the member's phone into the disabled field.
                Utils.HintPhone(mListBean.getPhone(),edit_phone);
                bt_login_bind.setText("删除该成员");
                bt_login_bind.setBackground(ContextCompat.getDrawable(this, R.drawable.button_personal_style));
                tv_title.setText("个人资料");
                String coverImg = mListBean.getCoverImg();
                ImgLoadUtils.loadCircleImage(BaseApp.getApplication(), coverImg, iv_header);
            }
            Rl_base_bg.setBackgroundResource(R.color.white);
            // Built in both modes, although only mode 1 routes the birthday click to it.
            initTimePicker();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.Ll_hand_personal,R.id.Ll_name, R.id.Ll_birthday, R.id.rl_sex,R.id.bt_login_bind})
    @ClickFilter
    public void onClick(View view) {
        // The click is not handled here. The activity, the view and the join point are packed into
        // an OnClickClosure, and the linked closure goes to OnClikFilterAspect. The real handling
        // is reached only when the closure's run calls onClick_aroundBody0.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            OnClikFilterAspect aspectOf = OnClikFilterAspect.aspectOf();
            Object[] objects = new Object[]{this, view, joinPoint};
            OnClickClosure onClickClosure = new OnClickClosure(objects);
            aspectOf.clickFilterHook(onClickClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the activity passed in. Mode 1 handles back, avatar,
     * nickname, sex, birthday and submit. Mode 2 handles only back and delete. Other ids and other
     * modes fall through with no effect.
     */
    static final void onClick_aroundBody0(AddUserActivity addUserActivity, View view, JoinPoint joinPoint) {
        int type = addUserActivity.type;
        if (type == 1) {
            switch (view.getId()) {
                case R.id.iv_back:
                    addUserActivity.finish();
                    break;
                case R.id.Ll_hand_personal:  //更新头像
                    if (null == addUserActivity.permissionVerfiy) {
                        addUserActivity.permissionVerfiy = new PermissionVerfiy(addUserActivity);
                    }
                    // When permissionCheck returns true, the source dialog opens only from
                    // verify's granted callback, and a refusal does nothing. When it returns
                    // false, the dialog opens at once.
                    if (addUserActivity.permissionVerfiy.permissionCheck(XIAOMIPERMISSION)) {
                        addUserActivity.permissionVerfiy.verify(new PermissionVerfiy.onPermissionListener() {
                            @Override
                            public void onPermissionListener() {
                                addUserActivity.SetHeaderChoose();
                            }

                            @Override
                            public void onPermissionRefuse() {

                            }
                        }, XIAOMIPERMISSION);
                    }else {
                        addUserActivity.SetHeaderChoose();
                    }
                    break;
                case R.id.Ll_name:  //昵称
                    // Opens PublicFillActivity with the current nickname and type 4, using
                    // R.id.Ll_remark as the request code. The callback checks both RESULT_OK and
                    // that same code before copying the "trim" extra into mName and the nickname
                    // field.
                    Bundle bundle = new Bundle();
                    bundle.putString("nickname",addUserActivity.tv_nickname.getText().toString().trim());
                    bundle.putInt("type",4);
                    JumpUtils.jump(addUserActivity, PublicFillActivity.class, bundle, R.id.Ll_remark, new ResultCallBack() {
                        @Override
                        public void onActResult(int requestCode, int resultCode, Intent data) {
                            if (resultCode == Activity.RESULT_OK) {
                                if (requestCode == R.id.Ll_remark) {
                                    addUserActivity.mName = data.getStringExtra("trim");
                                    addUserActivity.tv_nickname.setText(addUserActivity.mName);
                                }
                            }
                        }
                    });
                    break;
                case R.id.rl_sex:
                    addUserActivity.SetSelectSex(addUserActivity.tv_sex);
                    break;
                case R.id.Ll_birthday:
                    addUserActivity.SetBirthdayChoose();
                    break;
                case R.id.bt_login_bind:
                    // Submit checks run in order: an empty phone field first, then
                    // Validator.isMobile on the trimmed text. Either failure shows a toast and
                    // returns before any request is sent.
                    if (addUserActivity.edit_phone.getText().toString().isEmpty()) {
                        Toasty.toastMsg(addUserActivity.getString(R.string.please_fill_phone_number), false);
                        return;
                    }
                    //合法验证
                    if (!Validator.isMobile(addUserActivity.edit_phone.getText().toString().trim())) {
                        Toasty.toastMsg(addUserActivity.getString(R.string.please_enter_phone_number), false);
                        return;
                    }
                    // images may still be null here, in which case uploadImages sends the form
                    // with an empty coverImg.
                    addUserActivity.uploadImages(addUserActivity.images);
                    break;
                default:
                    break;
            }
        }else if (type == 2){
            // In mode 2 the button opens the delete confirmation instead of submitting.
            switch (view.getId()) {
                case R.id.iv_back:
                    addUserActivity.finish();
                    break;
                case R.id.bt_login_bind:
                    addUserActivity.getDeleteContext();
                    break;
            }
        }
    }

    /**
     * 一个提示要删除的
     */
    private void getDeleteContext() {
        // Builds a confirm dialog at 80% width. Confirm calls getRemoveFamilyMember with the shown
        // member's uid and then dismisses; cancel only dismisses.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_user)
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(ViewHolder viewHolder, CommonDialog dialog) {
                        ShapeBuilder.create()
                                .solid(R.color.white)
                                .stroke(2, R.color.stroke)
                                .radius(24)
                                .setBackBg(viewHolder.getView(R.id.user_layout));
                        viewHolder.setText(R.id.tv_user_context, R.string.del_user);
                        viewHolder.setText(R.id.tv_confirm, R.string.ok);
                        viewHolder.setOnClickListener(R.id.tv_confirm, view -> {
                            //确认删除,
                            getRemoveFamilyMember(mListBean.getUid());
                            dialog.dismiss(false);
                        });
                        viewHolder.setText(R.id.tv_cancel, R.string.cancel);
                        viewHolder.setOnClickListener(R.id.tv_cancel, view -> {
                            dialog.dismiss(false);
                        });
                    }
                })
                .setHide(true)
                .setWidthPercent(80)
                .show(getSupportFragmentManager());
    }

    /**
     * Sends removeFamilyMember with the fid from mListBean.getCurrentFid() and the given uid,
     * showing the loading dialog owned by the NetCallBack. The screen closes with a toast only in
     * onSuccess, so on failure it stays open.
     */
    public void getRemoveFamilyMember(String uid){
        IProgressDialog iProgressDialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("fid", mListBean.getCurrentFid());
        map.put("uid", uid);
        // handleResult comes before bindToLifecycle, which ties the request to this activity.
        RequestUtils.create(ApiService.class).removeFamilyMember(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>(iProgressDialog) {
                    @Override
                    protected void onSuccess(Object obj) {
                       finish();
                       Toasty.toastMsg("删除成功",false);
                    }
                });
    }

    /**
     * 上传选取图片
     */
    @BaiDuEvent(paramId = "wd_jiatingchengyuan_tj", paramTag = "家庭成员_添加")
    private void uploadImages(List<ImageItem> lists) {
        // The body runs inside try/finally, so the BaiDuEventAspect hook fires even if building
        // the request throws. The hook runs once the chain is subscribed, not when the upload or
        // joinFamily completes.
        try {
            JoinPoint joinPoint = Factory.makeJP(uploadImagesJoinPoint, this, this, lists);
            try {
                IProgressDialog iProgressDialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
                // A non-empty list goes through this chain: paths, compression, multipart parts,
                // upload, URL, then joinFamily with that URL. A null or empty list goes instead to
                // getInvitationList with an empty coverImg.
                if (null != lists && lists.size() > 0) {
                    // observeOn moves every later step, including the Luban compression and part
                    // building, from the calling thread onto the io scheduler.
                    Observable.just(lists)
                            .observeOn(Schedulers.io())
                            .map(new Function<List<ImageItem>, List<String>>() {
                                @Override
                                public List<String> apply(List<ImageItem> imageItems) throws Exception {
                                    List<String> strings = new ArrayList<>();
                                    // Only each item's path is kept; the compression step below
                                    // needs nothing else from the ImageItem.
                                    for (ImageItem str : imageItems) {
                                        strings.add(str.getPath());
                                    }
                                    return strings;
                                }
                            })
                            .map(new Function<List<String>, List<File>>() {
                                @Override
                                public List<File> apply(List<String> strings) throws Exception {
                                    // get() compresses synchronously, which is acceptable because
                                    // this runs on the io scheduler. ignoreBy(100) sets the size
                                    // threshold below which Luban skips compression.
                                    return Luban.with(BaseApplication.getAppContext())
                                            .load(strings)
                                            .ignoreBy(100)
                                            .get();//压缩文件并返回
                                }
                            })
                            .map(new Function<List<File>, List<MultipartBody.Part>>() {
                                @Override
                                public List<MultipartBody.Part> apply(List<File> files) {
                                    return FileRequestBodyConverter.filesToMultipartBodyPart(files, new UploadOnSubscribe());
                                }
                            })
                            .flatMap(new Function<List<MultipartBody.Part>, ObservableSource<ImageBean>>() {
                                // All parts go in one uploadFile2 call. Each ImageBean it emits is
                                // reduced to its URL, and each URL starts a joinFamily request
                                // through updateToApp.
                                @Override
                                public ObservableSource<ImageBean> apply(List<MultipartBody.Part> parts) {
                                    //媒体-上传图片
                                    return RequestUtils.create(ApiService.class)
                                            .uploadFile2(parts)
                                            .compose(RxHelper.handleResult())
                                            .compose(RxHelper.bindToLifecycle(AddUserActivity.this));
                                }
                            })
                            .map(new Function<ImageBean, String>() {
                                @Override
                                public String apply(ImageBean imageBean) {
                                    return imageBean.getUrl();

                                }
                            })
                            .flatMap(new Function<String, ObservableSource<Object>>() {
                                @Override
                                public ObservableSource<Object> apply(String file) {
                                    return updateToApp(file);
                                }
                            })
                            .subscribe(new NetCallBack<Object>(iProgressDialog) {
                                @Override
                                protected void onSuccess(Object obj) {
                                    // Success is reported only for a non-null result. The
                                    // NetCallBack built with iProgressDialog handles the loading
                                    // dialog and errors.
                                    if(null != obj){
                                        Toasty.toastMsg("添加成功",false);
                                        finish();
                                    }
                                }
                            });
                } else {
                    getInvitationList("");
                }
            } finally {
                // As in initData, the annotation is looked up by reflection once and cached in
                // uploadImagesAnnotation.
                BaiDuEventAspect aspectOf = BaiDuEventAspect.aspectOf();
                Annotation annotation = uploadImagesAnnotation;
                if (annotation == null) {
                    annotation = AddUserActivity.class.getDeclaredMethod("uploadImages"
                            , List.class).getAnnotation(BaiDuEvent.class);
                    uploadImagesAnnotation = annotation;
                }
                aspectOf.baiDuEventHook(joinPoint, (BaiDuEvent) annotation);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 处理更新联网
     *
     * @param file
     * @return
     */
    private Observable<Object> updateToApp(String file) {
        // Builds the joinFamily form from the current field texts plus the uploaded URL and
        // mCurrentFid. It returns the observable without subscribing, so it runs only when the
        // caller's flatMap subscribes to it.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("coverImg",file);
        map.put("fid",mCurrentFid);
        map.put("phone",edit_phone.getText().toString().trim());
        map.put("nickname",tv_nickname.getText().toString().trim());
        // Sex goes back as 0 for "女", 1 for "男", and an empty string when the field holds neither
        // label, for example when no sex was ever chosen.
        if(tv_sex.getText().equals("女")){
            map.put("sex",0);
        }else if(tv_sex.getText().equals("男")){
            map.put("sex",1);
        }else {
            map.put("sex","");
        }
        // Once a date has been picked, the birthday is sent as getTime's yyyy-MM-dd text.
        map.put("birthday",tv_birthday.getText().toString().trim());
        return RequestUtils.create(ApiService.class)
                .joinFamily(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this));
    }

    /**
     * 请求要参数
     */
    public void getInvitationList(String file) {
        // Sends the same form as updateToApp but subscribes itself and shows its own loading
        // dialog. The fid comes from KVUtil's stored "fid" rather than mCurrentFid, and
        // uploadImages passes an empty coverImg. Success always toasts and finishes.
        IProgressDialog iProgressDialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        String fid = KVUtil.getKVSaveStr("fid");
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("coverImg",file);
        map.put("fid",fid);
        map.put("phone",edit_phone.getText().toString().trim());
        map.put("nickname",tv_nickname.getText().toString().trim());
        if(tv_sex.getText().equals("女")){
            map.put("sex",0);
        }else if(tv_sex.getText().equals("男")){
            map.put("sex",1);
        }else {
            map.put("sex","");
        }
        map.put("birthday",tv_birthday.getText().toString().trim());
        RequestUtils.create(ApiService.class).joinFamily(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>(iProgressDialog) {
                    @Override
                    protected void onSuccess(Object obj) {
                            Toasty.toastMsg("添加成功",false);
                            finish();
                    }
                });
    }

    public void SetHeaderChoose() {
        // Bottom sheet with a wheel over the PIC items, starting at the first. OK opens
        // ImageGridActivity with a one-image limit: "相机" adds the "TAKE" extra, "相册" opens it
        // plain, and any other item only dismisses. The result returns through onActivityResult
        // under REQUEST_CODE_SELECT.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_person_wheel)
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(ViewHolder viewHolder, CommonDialog dialog) {
                        BaseWheelView baseWheelView = viewHolder.getView(R.id.wv_dialog_add_user);
                        baseWheelView.setOffset(2);
                        baseWheelView.setItems(Arrays.asList(PIC));
                        baseWheelView.setSeletion(0);
                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tv_title = viewHolder.getView(R.id.tv_title);
                        TextView tv_ok = viewHolder.getView(R.id.tv_ok);
                        tv_title.setText(R.string.select_pic);
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String str = baseWheelView.getSeletedItem();
                                if (str.equals("相机")) {
                                    ImagePicker.getInstance().setSelectLimit(1);
                                    Intent intent1 = new Intent(AddUserActivity.this, ImageGridActivity.class);
                                    intent1.putExtra("TAKE", true);
                                    startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                } else if (str.equals("相册")) {
                                    ImagePicker.getInstance().setSelectLimit(1);
                                    Intent intent1 = new Intent(AddUserActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                }
                                dialog.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener((view) -> {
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

    public void SetSelectSex(TextView textView) {
        // Same wheel dialog over SEX. OK writes the selected label straight into the given
        // TextView; the requests later map only "女" and "男" to 0 and 1 and send any other label as
        // an empty sex.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_person_wheel)
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(ViewHolder viewHolder, CommonDialog dialog) {
                        BaseWheelView baseWheelView = viewHolder.getView(R.id.wv_dialog_add_user);
                        baseWheelView.setOffset(2);
                        baseWheelView.setItems(Arrays.asList(SEX));
                        baseWheelView.setSeletion(0);
                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tv_ok = viewHolder.getView(R.id.tv_ok);
                        TextView tv_title = viewHolder.getView(R.id.tv_title);
                        tv_title.setText(R.string.sex);
                        tv_cancel.setOnClickListener((view) -> {
                            dialog.dismiss();
                        });
                        tv_ok.setOnClickListener((view) -> {
                            String str = baseWheelView.getSeletedItem();
                            textView.setText(str);
                            dialog.dismiss();
                        });
                    }
                })
                .setHide(true)
                .setWidthPixels(-1)
                .setHeightPixels(-2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.5f)
                .show(getSupportFragmentManager());
    }


    private void SetBirthdayChoose() {
        if (pvTime != null)
            pvTime.show();
    }

    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // Only the first three flags in setType are true, so the picker shows year, month and day
        // only, as a dialog. A selection writes getTime's text into tv_birthday, and the change
        // listener only logs.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_birthday.setText(getTime(date));
                Log.i("pvTime", "onTimeSelect");
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false,})
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                .build();

        // When a dialog exists, its container becomes full-width at the bottom with zero side
        // margins, and its window gets the slide animation and bottom gravity.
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
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // A new formatter is made on each call, using the default locale and time zone. Month and
        // day are zero-padded, so month 3 and day 5 give "-03-05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 图片回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The join point is built before the try, so the finally always passes it to
        // ActResultAspect after the superclass and the picker handling, even if they throw.
        JoinPoint joinPoint = Factory.makeJP(onActivityResultJoinPoint, this, this, new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});

        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only REQUEST_CODE_SELECT results that carry data are handled. The whole list is kept
            // in images for the upload, and the first picture is shown in iv_header as a 300x300
            // circle with placeholder and error images.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30))
                            .override(300, 300)
                            .circleCrop()  //圆形裁剪
                            .fallback(R.mipmap.img_load_error) //异常时候显示的图片
                            .error(R.mipmap.img_load_error) //load地址为空的时候显示的图片
                            .placeholder(R.mipmap.img_load_default); //等待时候显示的图片
                    RequestOptions options2 = options
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    Glide.with(this)
                            .load(images.get(0).path)
                            .apply(options2)
                            .into(iv_header);
                } else if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null && requestCode == REQUEST_CODE_PREVIEW) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                    if (images != null) {
                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30))
                                .override(300, 300)
                                .circleCrop()  //圆形裁剪
                                .fallback(R.mipmap.img_load_error)
                                .error(R.mipmap.img_load_error) //load地址为空的时候显示的图片
                                .placeholder(R.mipmap.img_load_default); //等待时候显示的图片
                        RequestOptions options2 = options
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                        Glide.with(this)
                                .load(images.get(0).path)
                                .apply(options2)
                                .into(iv_header);

                    }
                }
            }
        } finally {
            ActResultAspect.aspectOf().onActivityResultMethod(joinPoint);
        }
    }

    /**
     * Static join point descriptors, created once in initJoinPoints and reused by every call that
     * builds a JoinPoint.
     */
    private static JoinPoint.StaticPart initDataJoinPoint;

    private static JoinPoint.StaticPart onClickJoinPoint;

    private static JoinPoint.StaticPart uploadImagesJoinPoint;

    private static JoinPoint.StaticPart onActivityResultJoinPoint;

    // Cached annotations looked up for the aspect hooks
    private static Annotation initDataAnnotation;

    private static Annotation uploadImagesAnnotation;

    static {
        // Runs at class load, so every static part is set before any instance method builds a join
        // point.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each makeSJP records the join point kind and a method signature (modifier code, name,
        // declaring type, parameter types and names, exceptions, return type) together with a
        // position number, for the aspects to read.
        Factory factory = new Factory("AddUserActivity.java", AddUserActivity.class);
        initDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initData", "com.pelledor.smartbox.ui.activity.AddUserActivity", "android.app.Activity:android.os.Bundle", "activity:savedInstanceState", "", "void"), 148);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelledor.smartbox.ui.activity.AddUserActivity", "android.view.View", "v", "", "void"), 221);
        uploadImagesJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "uploadImages", "com.pelledor.smartbox.ui.activity.AddUserActivity", "java.util.List", "lists", "", "void"), 363);
        onActivityResultJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onActivityResult", "com.pelledor.smartbox.ui.activity.AddUserActivity", "int:int:android.content.Intent", "requestCode:resultCode:data", "", "void"), 609);
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(t), so Java's flow
        // analysis sees the path end; the method itself never returns normally.
        throw (T) thrown;
    }
}
