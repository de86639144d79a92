/*
 * Shows the signed-in user's profile and family-member list, and sends taps on the profile screen
 * to other screens or to requests for leaving the family. Each onResume, and each RefreshEvent
 * received while subscribed, fetches the user info and the member list again. The user-info reply
 * fills mAdmin, mUid and mCurrentFid, and writes the admin flag, fid and profile flags to KVUtil
 * storage. The delete button uses mAdmin to choose between dissolving the family (1) and leaving
 * it (0); both requests read the stored fid. If the reply names another family, switchFamily moves
 * to it and reopens MainActivity.
 */
package com.pelledor.smartbox.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.ClickFilter;
import com.fy.baselibrary.base.BaseFragment;
import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.DpUtils;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.KVUtil;
import com.fy.baselibrary.utils.LogUtil;
import com.fy.baselibrary.utils.drawable.ShapeBuilder;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.fy.baselibrary.utils.notify.Toasty;
import com.google.android.material.button.MaterialButton;
import com.pelledor.smartbox.BaseApp;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.adapter.PersonalAdapter;
import com.pelledor.smartbox.bean.AddRessListBean;
import com.pelledor.smartbox.bean.DeleteFamilyBean;
import com.pelledor.smartbox.bean.ExitFamilyBean;
import com.pelledor.smartbox.bean.SwitchFamilyBean;
import com.pelledor.smartbox.bean.UserInfoBean;
import com.pelledor.smartbox.dao.BaiDuEvent;
import com.pelledor.smartbox.event.MontiorEvent;
import com.pelledor.smartbox.event.RefreshEvent;
import com.pelledor.smartbox.event.WebLoadFinishEvent;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;
import com.pelledor.smartbox.ui.activity.AboutActivity;
import com.pelledor.smartbox.ui.activity.AddUserActivity;
import com.pelledor.smartbox.ui.activity.FeedBackActivity;
import com.pelledor.smartbox.ui.activity.HealthArchivesActivity;
import com.pelledor.smartbox.ui.activity.MainActivity;
import com.pelledor.smartbox.ui.activity.PersonalActivity;
import com.pelledor.smartbox.ui.activity.ReplaceAdminActivity;
import com.pelledor.smartbox.ui.activity.iot.AccountBindActivity;
import com.pelledor.smartbox.ui.activity.iot.AddressConfigActivity;
import com.pelledor.smartbox.ui.activity.login.CaptureActivity;
import com.pelledor.smartbox.ui.activity.login.ScanCodeActivity;
import com.pelledor.smartbox.utils.PermissionVerfiy;
import com.pelledor.smartbox.utils.Utils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores its content argument.
     */
    private static final String PERSONAL_FRAGMENT = "personal";

    @BindView(R.id.iv_fragment_head)
    AppCompatImageView iv_header;

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_admin)
    TextView tv_admin;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rl_personal)
    RecyclerView recyclerView;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.mb_del)
    MaterialButton mbDel;
    @BindView(R.id.Ll_replace_admin)
    LinearLayout Ll_replace_admin;
    @BindView(R.id.ll_archives)
    LinearLayout llArchives;

    @BindView(R.id.tv_personal_add)
    TextView tv_personal_add;

    /**
     * Created in initRecycle with an empty list; each successful getMailList reply replaces its
     * data.
     */
    private PersonalAdapter mAdapter;
    /**
     * Current family id from the last user-info reply, passed on by addUser; null until the first
     * reply arrives.
     */
    private String mCurrentFid;
     /**
      * User id from the last user-info reply, sent with the leave-family request; null until a
      * reply arrives.
      */
     String mUid;
    /**
     * Admin flag from the server, where 1 means admin and 0 means member. It starts at 0, so
     * tapping the delete button before any reply opens the leave dialog. Any other value opens
     * neither dialog.
     */
    private int mAdmin;
    /**
     * Created on the first addDevice tap and reused by later taps.
     */
    private PermissionVerfiy permissionVerfiy;

    /**
     * The value goes into the arguments Bundle rather than a field, so it survives when the system
     * recreates the fragment.
     */
    public static PersonalFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString(PERSONAL_FRAGMENT, content);
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroyView, so each view lifetime registers once.
        // EventBus rejects a second register of the same subscriber.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void baseInit() {
        StatusBarContentColor.setStatusTextColor(getActivity(),true,true);
        tv_left.setText(R.string.personal);
        tv_left.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.GONE);
        // Turns the header's right-hand text into the add-device action, which onClick routes to
        // addDevice.
        tv_right.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.GONE);
        tv_right.setText(R.string.add_device);
        tv_right.setTextColor(ContextCompat.getColor(BaseApp.getAppContext(), R.color.blue));
        Rl_base_bg.setBackgroundResource(R.color.white);
        // Must run before any getMailList reply, because the reply calls setNewData on mAdapter.
        initRecycle();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_personal;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so edits made in AddUserActivity, PersonalActivity and the other
        // screens show on return. The two requests run independently, and their replies can arrive
        // in either order.
        getUserInfo();
        getMailList();

    }

    /**
     * Delivered on the main thread because both requests end by updating views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        LogUtil.e("onRefresh");
        getUserInfo();
        getMailList();
    }

    /**
     * Copies the header's current width and height into new LinearLayout params and sets only a
     * 28dp top margin. Any left, right or bottom margin is therefore reset to zero. At a density
     * of 3 the margin is about 84 px, and repeated events set the same value rather than adding to
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSateEvent(WebLoadFinishEvent event) {
        LinearLayout.LayoutParams result = new LinearLayout.LayoutParams(Rl_base_bg.getLayoutParams());
        result.setMargins(0, DpUtils.dp2px(getActivity(),28), 0, 0);
        Rl_base_bg.setLayoutParams(result);
    }


    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Family members scroll sideways in a single row.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new PersonalAdapter(new ArrayList<>());
        // Tapping a member opens AddUserActivity with type 2, the member bean and the admin flag;
        // addUser sends type 1 instead.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AddRessListBean ressListBean = (AddRessListBean) mAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("listBean", ressListBean);
            bundle.putInt("type", 2);
            bundle.putInt("admin", mAdmin);
            JumpUtils.jump(getActivity(), AddUserActivity.class, bundle);
        });
        // Shown by the adapter while the member list is empty. It is inflated with attachToRoot
        // false because the adapter attaches it itself.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_personal_list_bg, recyclerView, false);
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * Each of the ten ids bound here has a case in the switch below; an id added here without a
     * case would do nothing when tapped.
     */
    @ClickFilter
    @OnClick({R.id.tv_right, R.id.tv_personal_add, R.id.Ll_personal, R.id.Ll_problem, R.id.Ll_instructions,R.id.Ll_replace_admin, R.id.mb_del,R.id.ll_about,R.id.ll_acountbind,R.id.ll_archives})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
               addDevice();
                break;
            case R.id.ll_about:
                toAbout();
                break;
            case R.id.Ll_problem:
                feedback();
                break;
            case R.id.Ll_instructions:
               instructions();
                break;
            case R.id.Ll_replace_admin:
                replaceAdmin();
                break;
            case R.id.ll_acountbind:
               toAccountBind();
                break;
            case R.id.ll_archives:
                toArchives();
                break;
            case R.id.tv_personal_add:
                addUser();
                break;
            case R.id.Ll_personal:
            toPersonal();
                break;
            case R.id.mb_del:
                // Chooses the dialog from the admin flag of the latest user-info reply: 1
                // dissolves the family, 0 leaves it.
                if (mAdmin == 1) {
                    //解散家庭
                    NiceDialog.init().setLayoutId(R.layout.dialog_user).setDialogConvertListener(new DialogConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, CommonDialog dialog) {
                            // Gives the dialog card a white fill, a 2-unit stroke and 24-unit
                            // rounded corners.
                            ShapeBuilder.create().solid(R.color.white).stroke(2, R.color.stroke).radius(24.0F).setBackBg(holder.getView(R.id.user_layout));
                            holder.setText(R.id.tv_user_context, R.string.clear_device);
                            holder.setText(R.id.tv_confirm, R.string.ok);
                            holder.setOnClickListener(R.id.tv_confirm, v -> {
                                // The request is started before the dialog is dismissed, and its
                                // own progress dialog shows while it runs.
                                GetDeleteFamily();
                                dialog.dismiss(false);
                            });
                            holder.setText(R.id.tv_cancel, R.string.cancel);
                            holder.setOnClickListener(R.id.tv_cancel, v -> {
                                dialog.dismiss(false);
                            });


                        }
                    }).setHide(true).setWidthPercent(80).show(getFragmentManager());


                } else if (mAdmin == 0) {
                    //退出家庭
                    NiceDialog.init().setLayoutId(R.layout.dialog_user).setDialogConvertListener(new DialogConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, CommonDialog dialog) {
                            ShapeBuilder.create().solid(R.color.white).stroke(2, R.color.stroke).radius(24.0F).setBackBg(holder.getView(R.id.user_layout));
                            holder.setText(R.id.tv_user_context, R.string.exit_device);
                            holder.setText(R.id.tv_confirm, R.string.ok);
                            holder.setOnClickListener(R.id.tv_confirm, v -> {
                                // Same dialog layout as the dissolve branch; only the message text
                                // and the request differ.
                                GetExitFamily();
                                dialog.dismiss(false);
                            });
                            holder.setText(R.id.tv_cancel, R.string.cancel);
                            holder.setOnClickListener(R.id.tv_cancel, v -> {
                                dialog.dismiss(false);
                            });

                        }
                    }).setHide(true).setWidthPercent(80).show(getFragmentManager());

                }
                break;
        }
    }

    /**
     * 关于我们
     */
    @BaiDuEvent(paramId = "wd_guanyuwomen_dk", paramTag = "关于我们_打开")
    private void toAbout() {
        JumpUtils.jump(getActivity(), AboutActivity.class,null);
    }

    /**
     * 反馈
     */
    @BaiDuEvent(paramId = "wd_wentifankui_dk", paramTag = "问题反馈_打开")
    private void feedback() {
        JumpUtils.jump(getActivity(), FeedBackActivity.class,null);
    }

    /**
     * 使用说明
     */
    @BaiDuEvent(paramId = "wd_shiyongshuoming_dk", paramTag = "使用说明_打开")
    private void instructions() {
        // Opens the usage guide as a web page, passing an empty string as the second argument.
        AddressConfigActivity.startWebActivity(mContext, "http://h5.vendor.example/health_screen/app/help/index.html", "");
    }

    /**
     * 更换管理员
     */
    @BaiDuEvent(paramId = "wd_genghuanguanliyuan_dk", paramTag = "更换管理员_打开")
    private void replaceAdmin() {
        JumpUtils.jump(getActivity(), ReplaceAdminActivity.class,null);
    }

    /**
     * 账号绑定
     */
    @BaiDuEvent(paramId = "wd_zhanghaobangding_dk", paramTag = "账号绑定_打开")
    private void toAccountBind() {
        JumpUtils.jump(getActivity(), AccountBindActivity.class,null);
    }

    /**
     * 进入健康档案
     */
    @BaiDuEvent(paramId = "wd_jiankangdangan_dk", paramTag = "健康档案_打开")
    private void toArchives() {
        JumpUtils.jump(getActivity(), HealthArchivesActivity.class,null);
    }

    /**
     * 家庭成员添加
     */
    @BaiDuEvent(paramId = "wd_jiatingchengyuantianjia_dk", paramTag = "家庭成员添加_打开")
    private void addUser() {
        Bundle bundle = new Bundle();
        // Type 1 marks an add, unlike the type 2 sent when an existing member is tapped.
        // mCurrentFid is null if no user-info reply has arrived yet.
        bundle.putInt("type", 1);
        bundle.putString("mCurrentFid", mCurrentFid);
        bundle.putInt("admin", mAdmin);
        JumpUtils.jump(getActivity(), AddUserActivity.class, bundle);
    }

    /**
     * 个人资料
     */
    @BaiDuEvent(paramId = "wd_gerenziliao_dk", paramTag = "个人资料_打开")
    private void toPersonal() {
        JumpUtils.jump(getActivity(), PersonalActivity.class, null);
    }

    /**
     * 添加设备
     */
    @BaiDuEvent(paramId = "wd_tianjiashebei_dk", paramTag = "添加设备_打开")
    private void addDevice() {
        if (permissionVerfiy == null) {
            permissionVerfiy = new PermissionVerfiy(getActivity());
        }
        // On grant, opens CaptureActivity with type_cap 1. On refusal nothing happens and the user
        // stays on this screen.
        permissionVerfiy.verify(new PermissionVerfiy.onPermissionListener() {
            @Override
            public void onPermissionListener() {
                Bundle bundle = new Bundle();
                bundle.putInt("type_cap", 1);
                JumpUtils.jump(getActivity(), CaptureActivity.class, bundle);
            }

            @Override
            public void onPermissionRefuse() {

            }
        });


    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Sends the token saved under LoginToken. The call is composed with RxHelper for result
        // handling and for binding to the activity lifecycle.
        RequestUtils.create(ApiService.class).getUserInfo(KVUtil.getKVSaveStr("LoginToken")).compose(RxHelper.handleResult()).compose(RxHelper.bindToLifecycle(getActivity())).subscribe(new NetCallBack<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean data) {
                if (data != null) {
                    // Broadcasts a MontiorEvent with code 800 and the admin flag, as switchFamily
                    // also does, and saves the flag so other screens can read it.
                    EventBus.getDefault().post(new MontiorEvent(800, data.getAdmin()));
                    KVUtil.saveIntToKV("admin", data.getAdmin());
                    ImgLoadUtils.loadCircleImage(getActivity(), data.getCoverImg(), iv_header);
                    if (data.getNickName() != null) {
                        tv_nickname.setText(data.getNickName());
                    } else {
                        tv_nickname.setText(R.string.is_not_set);
                    }
                    // Tags crash reports with the user's phone number and two fixed user-data
                    // entries.
                    CrashReport.setUserId(data.getPhone());
                    CrashReport.putUserData(getActivity(),"project", "妙伴");
                    CrashReport.putUserData(getActivity(),"appid", "YOUR_APP_ID");
                    mUid = data.getUid();
                    mAdmin = data.getAdmin();
                    // Admins see the admin label, the replace-admin row and the add-member link,
                    // and the button reads dissolve. Everyone else gets those hidden and a leave
                    // label.
                    if (mAdmin == 1) {
                        tv_admin.setVisibility(View.VISIBLE);
                        Ll_replace_admin.setVisibility(View.VISIBLE);
                        tv_personal_add.setVisibility(View.VISIBLE);
                        mbDel.setText(R.string.dissolution_family);

                    } else {
                        tv_admin.setVisibility(View.GONE);
                        Ll_replace_admin.setVisibility(View.GONE);//隐藏管理员更换
                        tv_personal_add.setVisibility(View.GONE);//隐藏添加人员
                        mbDel.setText(R.string.exit_family);

                    }
                    // Also stored under the fid key below, which is the value GetExitFamily and
                    // GetDeleteFamily read, rather than this field.
                    mCurrentFid = data.getCurrentFid();
                    Utils.HintPhone(data.getPhone(), tv_phone);
                    KVUtil.saveStrToKV("fid", data.getCurrentFid());
                    KVUtil.saveBooleanToKV("isProfile", data.isProfile());
                    KVUtil.saveBooleanToKV("isBindDevice", data.isBindDevice());


                }
            }
        });


    }

    /**
     * 获取家庭成员列表
     */
    public void getMailList() {
        // Takes no parameters. A null list in the reply leaves the current list unchanged.
        RequestUtils.create(ApiService.class).getMailList1().compose(RxHelper.handleResult()).compose(RxHelper.bindToLifecycle(getActivity())).subscribe(new NetCallBack<List<AddRessListBean>>() {
            @Override
            protected void onSuccess(List<AddRessListBean> data) {
                if (data != null) {
                    mAdapter.setNewData(data);
                }
            }
        });


    }

    /**
     * 退出家庭圈
     */
    @BaiDuEvent(paramId = "wd_tuichujiatingquan_tc",paramTag = "退出家庭圈_退出")
    public void GetExitFamily() {
        // The progress dialog is handed to the callback so it can show while the request runs.
        IProgressDialog progressDialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        // Reads the fid that getUserInfo stored, not mCurrentFid.
        String string = KVUtil.getKVSaveStr("fid");
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("fid", string);
        map.put("uid", mUid);
        RequestUtils.create(ApiService.class).exitFamily(map).compose(RxHelper.handleResult()).compose(RxHelper.bindToLifecycle(getActivity())).subscribe(new NetCallBack<ExitFamilyBean>(progressDialog) {
            @Override
            protected void onSuccess(ExitFamilyBean data) {
                // An empty or null fid in the reply means no family is left, so the scan screen
                // opens. Otherwise the reply's fid is the family to switch to. Unlike
                // GetDeleteFamily, this path keeps the stored fid.
                if (TextUtils.isEmpty(data.getFid())) {
                    //跳转二维码界面
                    Toasty.toastMsg("退出家庭圈成功",false);
                    Intent intent = new Intent(getActivity(), ScanCodeActivity.class);
                    startActivity(intent);

                } else {
                    switchFamily(data.getFid());
                }
            }
        });


    }
    /**
     * 解散家庭圈
     */
    @BaiDuEvent(paramId = "wd_tuichujiatingquan_tc",paramTag = "退出家庭圈_退出")
    public void GetDeleteFamily() {
        IProgressDialog progressDialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        String string = KVUtil.getKVSaveStr("fid");
        ArrayMap<String, Object> map = new ArrayMap<>();
        // The delete request sends the id under fids, while the exit and switch requests use fid.
        map.put("fids", string);
        RequestUtils.create(ApiService.class).deleteFamily(map).compose(RxHelper.handleResult()).compose(RxHelper.bindToLifecycle(getActivity())).subscribe(new NetCallBack<DeleteFamilyBean>(progressDialog) {
            @Override
            protected void onSuccess(DeleteFamilyBean data) {
                if (TextUtils.isEmpty(data.getFid())) {
                    //跳转二维码界面
                    Toasty.toastMsg("解散家庭圈成功",false);
                    Intent intent = new Intent(getActivity(), ScanCodeActivity.class);
                    startActivity(intent);
                    // The stored fid is removed only on this path, after the scan screen has been
                    // started.
                    KVUtil.remove("fid");

                } else {
                    // The server returned another family, so the app moves to it instead of the
                    // scan screen.
                    switchFamily(data.getFid());
                }
            }
        });


    }

    /**
     * 切换家庭圈
     */
    public void switchFamily(String fid) {
        // Called only after an exit or dissolve reply that names a remaining family.
        IProgressDialog progressDialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("fid", fid);
        RequestUtils.create(ApiService.class).switchFamily(map).compose(RxHelper.handleResult()).compose(RxHelper.bindToLifecycle(getActivity())).subscribe(new NetCallBack<SwitchFamilyBean>(progressDialog) {

            @Override
            protected void onSuccess(SwitchFamilyBean data) {
                int admin = data.getAdmin();
                // Saves the family's easemob id as deviceCode; the reply must carry a family
                // object.
                KVUtil.saveStrToKV("deviceCode", data.getFamily().getEasemobId());
                // Broadcasts the new admin flag and saves it, as getUserInfo does. The stored fid
                // is not written here; it is refreshed when getUserInfo next succeeds.
                EventBus.getDefault().post(new MontiorEvent(800, admin));
                KVUtil.saveIntToKV("admin", admin);
                Toasty.toastMsg("切换下一个家庭成功",false);
                // Reopens MainActivity so the app reloads under the family it switched to.
                startActivity(new Intent(getActivity(), MainActivity.class));

            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters with the view, matching the register in onCreateView. Refresh events that
        // arrive while no view exists are ignored.
        EventBus.getDefault().unregister(this);

    }
}
