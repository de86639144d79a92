/*
 * Builds the home screen. A fixed horizontal row of four skill cards opens web pages, a
 * server-filled life-service list supports pull-to-refresh, and buttons open other activities. A
 * one-shot location fix is saved to key-value storage, and a family picker popup lets the user
 * switch the active family. Switching runs in steps: GetScreens opens the popup and requests the
 * families, a row tap sets mName and calls switchFamily, and on success switchFamily stores the
 * new family data and then calls getJdInfo and getLsInfo. EventBus registration and ButterKnife
 * binding are tied to the view lifecycle, from onCreateView to onDestroyView.
 */
package com.pelledor.smartbox.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.mobstat.StatService;
import com.fy.baselibrary.aop.annotation.ClickFilter;
import com.fy.baselibrary.base.BaseFragment;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.rv.divider.ListItemDecoration;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.DensityUtils;
import com.fy.baselibrary.utils.DeviceUtils;
import com.fy.baselibrary.utils.DpUtils;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.KVUtil;
import com.fy.baselibrary.utils.ScreenUtils;
import com.fy.baselibrary.utils.notify.Toasty;
import com.jd.smartcloudmobilesdk.authorize.AuthorizeManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelledor.smartbox.BaseApp;
import com.pelledor.smartbox.Const;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.adapter.HealthHomeAdapter;
import com.pelledor.smartbox.adapter.HealthHomeLifeServiceAdapter;
import com.pelledor.smartbox.adapter.HomePopupWindowAdapter;
import com.pelledor.smartbox.bean.FamilysBean;
import com.pelledor.smartbox.bean.HomeHealthBean;
import com.pelledor.smartbox.bean.HomeSkillBean;
import com.pelledor.smartbox.bean.JdAccountInfo;
import com.pelledor.smartbox.bean.SwitchFamilyBean;
import com.pelledor.smartbox.bean.UserInfoBean;
import com.pelledor.smartbox.dao.BaiDuEvent;
import com.pelledor.smartbox.event.MontiorEvent;
import com.pelledor.smartbox.event.WebLoadFinishEvent;
import com.pelledor.smartbox.montior.MontiorFunctionManager;
import com.pelledor.smartbox.montior.MontiorOperationActivity;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;
import com.pelledor.smartbox.ui.activity.AddressListActivity;
import com.pelledor.smartbox.ui.activity.DiseaseEncyclopediaActivity;
import com.pelledor.smartbox.ui.activity.LifeRemindActivity;
import com.pelledor.smartbox.ui.activity.VideoCallActivity;
import com.pelledor.smartbox.ui.activity.WebViewActivity;
import com.pelledor.smartbox.ui.activity.iot.SmartHomeActivity;
import com.pelledor.smartbox.ui.activity.platform.PlatformAccountLoginActivity;
import com.pelledor.smartbox.utils.Utils;
import com.pelledor.smartbox.wisdom.WisdomPensionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共健康界面
 */

public class HomeFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the caller's tag.
     */
    private static final String HOME_FRAGMENT = "home";
    /**
     * Anchor bar for the family popup: the popup is placed directly below it, and onSateEvent
     * changes its top margin.
     */
    @BindView(R.id.Rl_popup)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;

    @BindView(R.id.tv_wisdom_pension)
    TextView visdomPension;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Creates the fragment with the tag in its arguments bundle rather than a constructor
     * parameter, so Android restores the tag when it recreates the fragment.
     */
    public static HomeFragment newInstance(String fragmentTag) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(HOME_FRAGMENT, fragmentTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Exactly four drawables. setData makes one card per entry, so the health row always has
     * positions 0 to 3, matching the four cases in initRecycle's click switch.
     */
    private static final int[]  IMG = {R.drawable.health_banner_1, R.drawable.health_banner_2,
            R.drawable.health_banner_3,R.drawable.health_banner_4};
    HealthHomeAdapter mAdapter;
    private ArrayList<HomeHealthBean> mDataList;
    FragmentManager mFragmentManager;
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_fragment_home_health)
    RecyclerView rv_fragment_home_health;
    @BindView(R.id.rv_fragment_home_life_service)
    RecyclerView rv_fragment_home_life_service;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    HealthHomeLifeServiceAdapter mLifeServiceAdapter;

    HomePopupWindowAdapter mHomePopupWindowAdapter;

    /**
     * Order matters here: setData must run before initRecycle, because the adapter is built from
     * mDataList and would otherwise get null. Load-more is turned off after setup, so the empty
     * onLoadMore in initRefresh is never triggered by a pull-up.
     */
    @Override
    protected void baseInit() {
        super.baseInit();
        mFragmentManager = getFragmentManager();
        StatusBarContentColor.setStatusTextColor(getActivity(),true,true);
        mDeviceMake = DeviceUtils.getDeviceMake();
        setData();
        initRecycle();
        initRefresh();
        initRecycleLifeService();
        getAllSkill();
        mRefreshLayout.setEnableLoadMore(false);
        getLocation();
    }

    /**
     * Kept in a field only so onDestroyView can release the client; getLocation replaces it on
     * each call.
     */
    private AMapLocationClient mLocationClient;

    //获取定位
    private void getLocation() {
        // The client is final so the listener can stop it from inside its own callback once a fix
        // arrives.
        final AMapLocationClient client = new AMapLocationClient(getActivity());
        mLocationClient = client;
        AMapLocationListener listener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A nonzero error code means the fix failed; nothing is written, so values saved
                // by an earlier success stay as they are.
                if (aMapLocation.getErrorCode() != 0) {
                    return;
                }
                double latitude = aMapLocation.getLatitude();//获取纬度
                double longitude = aMapLocation.getLongitude();//获取经度
                String city = aMapLocation.getAddress();//获取地址
                Log.i("glc", "onLocationChanged: -------------------------");
                // The last good fix is kept in key-value storage under these three keys, so it
                // outlives this fragment.
                KVUtil.saveDoubleToKV("LOCATION_LAT",latitude);
                KVUtil.saveDoubleToKV("LOCATION_LON",longitude);
                KVUtil.saveStrToKV("LOCATION_NAME",city);
                // Stops after the first successful result, so at most one fix is saved per
                // getLocation call.
                client.stopLocation();
            }
        };
        client.setLocationListener(listener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Asks for a single, latest fix and disables the cache, so the listener gets a fresh
        // reading rather than a stored one.
        option.setOnceLocationLatest(true);
        option.setLocationCacheEnable(false);
        client.setLocationOption(option);
        client.startLocation();
    }

    private void initRecycle() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        //设置布局管理器
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fragment_home_health.setLayoutManager(mLayoutManager);
        // With nested scrolling off, this row does not take part in the parent's nested scroll
        // handling.
        rv_fragment_home_health.setNestedScrollingEnabled(false);
        mAdapter = new HealthHomeAdapter(mDataList);
        // Each card position picks an analytics name and a different id string for the same skill
        // page. With four cards only cases 0 to 3 occur, and the event below is logged after the
        // switch in every case.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Map<String, String> map = new HashMap<>();
            switch (position) {
                case 0:
                    map.put("技能名称", "智能问诊");
                    WebViewActivity.startWebActivity(mContext, "http://h5.healthapp.example/health_screen/skill/skill.html", "21");
                    break;
                case 1:
                    map.put("技能名称", "疾病问答");
                    WebViewActivity.startWebActivity(mContext, "http://h5.healthapp.example/health_screen/skill/skill.html", "22");
                    break;
                case 2:
                    map.put("技能名称", "健康讲座");
                    WebViewActivity.startWebActivity(mContext, "http://h5.healthapp.example/health_screen/skill/skill.html", "23");
                    break;
                case 3:
                    map.put("技能名称", "健康知识问答");
                    WebViewActivity.startWebActivity(mContext, "http://h5.healthapp.example/health_screen/skill/skill.html", "24");
                    break;
            }
            StatService.onEvent(BaseApp.getApplication().getApplicationContext(), "sy_jineng_dk", "技能_打开", 1, map);
        });
        rv_fragment_home_health.setAdapter(mAdapter);
    }

    /**
     * Turns each IMG drawable into a HomeHealthBean, in array order, so card order equals IMG
     * order.
     */
    private void setData() {
        mDataList = new ArrayList<>();
        for (int i : IMG) {
            HomeHealthBean itemBean = new HomeHealthBean();
            itemBean.setImageResource(i);
            mDataList.add(itemBean);
        }
    }

    /**
     * The list starts empty; getAllSkill fills it on first load and on every pull-to-refresh.
     */
    private void initRecycleLifeService() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //创建并设置Adapter
        rv_fragment_home_life_service.setLayoutManager(linearLayoutManager);
        rv_fragment_home_life_service.setHasFixedSize(true);
        rv_fragment_home_life_service.setNestedScrollingEnabled(false);
        mLifeServiceAdapter = new HealthHomeLifeServiceAdapter(new ArrayList<>());
        rv_fragment_home_life_service.setAdapter(mLifeServiceAdapter);

    }


    /**
     * When a WebLoadFinishEvent arrives on the main thread, gives the popup anchor a 28 dp top
     * margin. The new params copy the old width and height; the new params are a LinearLayout
     * type, so this relies on the anchor sitting inside a LinearLayout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSateEvent(WebLoadFinishEvent event) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(mRelativeLayout.getLayoutParams()); //取控件当前的布局参数

        linearParams.setMargins(0, DpUtils.dp2px(getActivity(), 28), 0, 0);// 控件距顶部的距离
        mRelativeLayout.setLayoutParams(linearParams);
    }


    /**
     * Sends each bound view id to its screen; tv_my_home opens the family popup instead of an
     * activity.
     */
    @Override
    @OnClick({R.id.tv_address_list,R.id.iv_banner,R.id.tvFunBtn4,R.id.tv_wisdom_pension,R.id.tv_life_remind,R.id.tv_alarm_list, R.id.tv_home_video,R.id.tv_montior_fun,R.id.tv_my_home})
    @ClickFilter
    public void onClick(View view) {
        switch (view.getId()){
            case  R.id.iv_banner:
                toDiseaseEncyclopedia();
                break;
            case R.id.tv_address_list:
                toContact();
                break;
            case R.id.tvFunBtn4:
                toSmartHome();
                break;
            case R.id.tv_montior_fun:
                toMontiorFunction();
                break;
            case R.id.tv_wisdom_pension:
                toVisdomPension();
                break;
            case R.id.tv_life_remind:
                toLifeRemind();
                break;
            // The alarm list button opens PlatformAccountLoginActivity, as the code is written.
            case R.id.tv_alarm_list:
                toAlarmList();
                break;
            case R.id.tv_home_video:
                toVideoCall();
                break;
            case R.id.tv_my_home:
                GetScreens();
                break;

        }

    }

    private void toVisdomPension() {
        JumpUtils.jump(getActivity(), WisdomPensionActivity.class,null);
    }

    private void toMontiorFunction() {
        JumpUtils.jump(getActivity(), MontiorOperationActivity.class,null);
    }

    private void toDiseaseEncyclopedia() {
        JumpUtils.jump(getActivity(), DiseaseEncyclopediaActivity.class,null);
    }

    /**
     * The annotation attaches an analytics event id and tag to this navigation method.
     */
    @BaiDuEvent(paramId = "sy_tongxunlu_dk", paramTag = "通讯录_打开")
    private void toContact() {
        JumpUtils.jump(getActivity(), AddressListActivity.class, null);
    }

    @BaiDuEvent(paramId = "sy_zhinengjiaju_dk", paramTag = "智能家居_打开")
    private void toSmartHome() {
        JumpUtils.jump(getActivity(), SmartHomeActivity.class, null);
    }

    @BaiDuEvent(paramId = "sy_shenghuotixing_dk", paramTag = "生活提醒_打开")
    private void toLifeRemind() {
        JumpUtils.jump(getActivity(), LifeRemindActivity.class, null);
    }

    @BaiDuEvent(paramId = "sy_shipintonghua_dk", paramTag = "视频通话_打开")
    private void toVideoCall() {
        JumpUtils.jump(getActivity(), VideoCallActivity.class, null);
    }

    private void toAlarmList() {
        JumpUtils.jump(getActivity(), PlatformAccountLoginActivity.class,null);
    }


    /**
     * Name of the family picked in the popup. It is set before switchFamily runs and read in
     * switchFamily's success callback to update the header.
     */
    private String mName;
    /**
     * Kept so a second tap while the popup is showing returns early, and so the row and dismiss
     * listeners can close it.
     */
    private PopupWindow popupWindow;

    /**
     * getFamilys is started first, so a request goes out even when the popup is already showing
     * and the method returns early. Its callback writes into mRecyclerView and
     * mHomePopupWindowAdapter, which this method assigns further down in the same call.
     */
    private void GetScreens() {
        getFamilys();
        int layoutId = R.layout.item_popup_home;
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View mView = LayoutInflater.from(getActivity()).inflate(layoutId, new LinearLayout(getActivity()), false);
        LinearLayout ll = mView.findViewById(R.id.llPopup);
        // Tapping the popup's outer layout closes it.
        ll.setOnClickListener(v -> popupWindow.dismiss());

        mRecyclerView = mView.findViewById(R.id.rv_popup_home);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new ListItemDecoration.Builder()
                .create(getContext()) );

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mHomePopupWindowAdapter = new HomePopupWindowAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mHomePopupWindowAdapter);
        mHomePopupWindowAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // The chosen family's fid is stored under "fid" and its name is shown in the
                // header once the server has switched to it.
                case R.id.tv_title: {
                    // Reads the fid and name from the tapped row before dismissing, while the
                    // adapter data is still in place.
                    String fid =  mHomePopupWindowAdapter.getData().get(position).getFid();
                    mName = mHomePopupWindowAdapter.getData().get(position).getName();
                    switchFamily(fid);
                    popupWindow.dismiss();
                }
                break;
                default:
            }
        });
        //显示PopupWindow
        int screenHeight = ScreenUtils.getScreenHeight();
        int navigationHeight = ScreenUtils.getNavigationHeight();
        int statusHeight = ScreenUtils.getStatusHeight();
        mRelativeLayout.getHeight();
        // A transparent background drawable together with outside-touchable and focusable lets a
        // tap outside, or the back key, close the popup.
        popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(android.R.style.Animation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Below API 24 the popup drops down from the anchor. From 24 on it is placed at an
        // absolute y: the anchor's top on screen plus its height. For example, an anchor at y 200
        // that is 120 px tall puts the popup's top at 320, right under the anchor.
        if (Build.VERSION.SDK_INT < 24){
            popupWindow.showAsDropDown(mRelativeLayout);
        }else {
            int[] location = new int[2];
            mRelativeLayout.getLocationOnScreen(location);
            popupWindow.showAtLocation(mContext.findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0,location[1] + mRelativeLayout.getHeight() );
        }
        // Dims the window to 0.95 alpha while the popup is up; the dismiss listener sets it back
        // to 1.
        Utils.backgroundAlpha(0.95f, getActivity());
        // Undoes what opening did: restores window alpha and turns the arrow back to 0 degrees,
        // after getFamilys turned it to 180.
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = 1f;
            getActivity().getWindow().setAttributes(params);
            home_drop_down.animate().setDuration(500).rotation(0).start();
            popupWindow.dismiss();
        });

    }

    private String mDeviceMake;
    private String mFid;
    private String mName1;


    /**
     * Runs on every onResume, using the saved login token. On success it posts the admin value as
     * a MontiorEvent with code 800, saves admin and phone, and shows the current family name in
     * the header. A null body changes nothing.
     */
    public void getUserInfo(){
        RequestUtils.create(ApiService.class).getUserInfo(KVUtil.getKVSaveStr("LoginToken"))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(getActivity()))
                .subscribe(new NetCallBack<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean data) {
                        if (data !=null){
                            EventBus.getDefault().post(new MontiorEvent(800, data.getAdmin()));
                            KVUtil.saveIntToKV("admin",data.getAdmin());
                            KVUtil.saveStrToKV("phone",data.getPhone());
                            tv_my_home.setText(data.getFamilyName());
                        }
                    }
                });
    }

    /**
     * On success turns the drop-down arrow and sizes the popup list to 51 dp per family, capped at
     * half the screen height. For example, with a 1920 px screen the cap is 960 px: if three rows
     * come to 306 px that height is used, but if twelve rows come to 1224 px the list is held at
     * 960 px and scrolls.
     */
    public void getFamilys() {
        RequestUtils.create(ApiService.class).getFamilys()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(getActivity()))
                .subscribe(new NetCallBack<List<FamilysBean>>() {
                    @Override
                    protected void onSuccess(List<FamilysBean> data) {
                        home_drop_down.animate().setDuration(500).rotation(180).start();
                        int calculateMaxHeight = (int) (ScreenUtils.getScreenHeight() * 0.5);
                        int calculateMinHeight = DensityUtils.dp2px(( 51 ) * data.size());
                        // The cast requires the list's parent in the popup layout to be a
                        // LinearLayout; any other parent throws ClassCastException here.
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams(); //取控件当前的布局参数
                        linearParams.height = calculateMinHeight < calculateMaxHeight ? calculateMinHeight : calculateMaxHeight;// 高度最多为屏幕高度的一半
                        mRecyclerView.setLayoutParams(linearParams);// 应用布局参数

                        // Replaces all rows with the new family list, so nothing from an earlier
                        // opening stays.
                        mHomePopupWindowAdapter.setNewData(data);
                    }
                });
    }

    /**
     * Shows a loading dialog through the callback and posts the fid to the server. Only on success
     * does it save the fid, show mName, save the family's easemob id as deviceCode, and broadcast
     * and save the new admin value. The account and bind lookups run after that, so they start
     * only once the switch has gone through.
     */
    @BaiDuEvent(paramId = "sy_qiehuanjiating_qh", paramTag = "切换家庭")
    public void switchFamily(String fid) {

        IProgressDialog progressDialog = new NetDialog()
                .init(this)
                .setDialogMsg(R.string.data_loading);

        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("fid", fid);
        RequestUtils.create(ApiService.class).switchFamily(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(getActivity()))
                .subscribe(new NetCallBack<SwitchFamilyBean>(progressDialog) {
                    @Override
                    protected void onSuccess(SwitchFamilyBean data) {
                        int admin =data.getAdmin();
                        KVUtil.saveStrToKV("fid", fid);
                        tv_my_home.setText(mName);
                        KVUtil.saveStrToKV("deviceCode",data.getFamily().getEasemobId());
                        EventBus.getDefault().post(new MontiorEvent(800, admin));
                        KVUtil.saveIntToKV("admin",admin);

                        //获取京东账号信息
                        getJdInfo();
                        //获取绑定状态
                        getLsInfo();
                        Toasty.toastMsg( "切换家庭成功",false);
                    }
                });
    }

    /**
     * The response object is turned to text and parsed as JSON; a missing isBind reads as false.
     * If parsing throws, Const.lsBind keeps its previous value.
     */
    private void getLsInfo(){
        IProgressDialog progressDialog = new NetDialog()
                .init(getActivity())
                .setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class).getLsBindState()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(getActivity()))
                .subscribe(new NetCallBack<Object>(progressDialog) {
                    @Override
                    protected void onSuccess(Object s) {
                        try {
                            Const.lsBind = new JSONObject(String.valueOf(s)).optBoolean("isBind",false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Always stores the returned account info globally, but registers its token with
     * AuthorizeManager only when getBind() returns 1.
     */
    private void getJdInfo(){
        RequestUtils.create(ApiService.class).getJdAccountInfo()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(getActivity()))
                .subscribe(new NetCallBack<JdAccountInfo>() {
                    @Override
                    protected void onSuccess(JdAccountInfo jdAccountInfo) {
                        Const.jdAccount = jdAccountInfo;
                        if (jdAccountInfo.getBind() != 1)
                            return;
                        AuthorizeManager authorizeManager = AuthorizeManager.getInstance();
                        authorizeManager.registerAccessToken(jdAccountInfo.getToken());
                    }

                });
    }

    /**
     * doOnTerminate ends the refresh spinner on both success and error, so a failed
     * pull-to-refresh does not spin forever. A null body leaves the current list as it is. Both
     * success branches set the same data; the refreshing branch also closes the spinner.
     */
    public void getAllSkill() {
        RequestUtils.create(ApiService.class).getAllSkill()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(getActivity()))
                .doOnTerminate(() -> {
                    if (mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.finishRefresh();
                    }
                })
                .subscribe(new NetCallBack<HomeSkillBean>() {
                    @Override
                    protected void onSuccess(HomeSkillBean data) {
                        if(data!=null) {
                            if (mRefreshLayout.isRefreshing()) {
                                mLifeServiceAdapter.setNewData(data.getList());
                                mRefreshLayout.finishRefresh();
                            } else {
                                mLifeServiceAdapter.setNewData(data.getList());
                            }
                        }else {
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.finishRefresh();
                            }
                        }
                    }
                });
        MontiorFunctionManager.getInstance();
    }


    /**
     * Pull-down resets mPageNo to 1 and reloads the skill list. onLoadMore is empty, and load-more
     * is switched off in baseInit.
     */
    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNo = 1;
                getAllSkill();
            }
        });

    }

    int mPageNo;


    /**
     * Fetches user info every time the fragment resumes, so the header and admin flag follow
     * changes made on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    /**
     * Closes any running refresh or load-more animation, so no spinner is left running while the
     * fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so bound views
     * are not held after the view is gone.
     */
    Unbinder unbinder;
    @BindView(R.id.home_drop_down)
    AppCompatImageView home_drop_down;
    @BindView(R.id.tv_my_home)
    TextView tv_my_home;

    /**
     * Registers with EventBus before binding the views, and onDestroyView unregisters. This keeps
     * registrations balanced when the view is recreated; EventBus throws if the same subscriber
     * registers twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        EventBus.getDefault().register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Besides unregistering and unbinding, destroys the location client that getLocation created,
     * if one was started.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

}
