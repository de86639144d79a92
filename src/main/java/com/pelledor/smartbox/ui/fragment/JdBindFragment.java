/*
 * Shows and changes the link between the app user and an account authorized through the
 * AuthorizeManager SDK. The static Const.jdAccount holds the last fetched account info and is
 * shared beyond this screen. baseInit renders that cached value at once, then getUserInfo
 * refreshes it from the server and switch2Refresh redraws. The button's own label doubles as the
 * screen state: onViewClicked reads it to choose between bind, which runs the SDK authorization
 * and a token exchange, and a confirm dialog that leads to unbind. Every server call goes through
 * RequestUtils with RxHelper.handleResult, is tied to the activity lifecycle and shows a NetDialog
 * progress dialog while it runs.
 */
package com.pelledor.smartbox.ui.fragment;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.fy.baselibrary.base.BaseFragment;
import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.utils.drawable.ShapeBuilder;
import com.fy.baselibrary.utils.notify.Toasty;
import com.google.android.material.button.MaterialButton;
import com.jd.smartcloudmobilesdk.authorize.AuthorizeCallback;
import com.jd.smartcloudmobilesdk.authorize.AuthorizeManager;
import com.pelledor.smartbox.BaseApp;
import com.pelledor.smartbox.Const;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.JdAccountInfo;
import com.pelledor.smartbox.bean.JdToken;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class JdBindFragment extends BaseFragment {
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_account_state)
    TextView tvAccountState;
    @BindView(R.id.tv_account_tip)
    TextView tvAccountTip;
    @BindView(R.id.mb_binding)
    MaterialButton mbBinding;

    private final String JD_STATE_CODE = "123";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_jd_bind;
    }

    /**
     * The cached account is rendered before any network result so the screen is not blank. With
     * nothing cached, the three text views are hidden and the button reads 绑定 (Bind). getUserInfo
     * then always refetches and redraws.
     */
    @Override
    protected void baseInit() {
        super.baseInit();
        if (Const.jdAccount != null) {
            switch2Refresh();
        } else {
            tvAccountName.setVisibility(View.GONE);
            tvAccountState.setVisibility(View.GONE);
            tvAccountTip.setVisibility(View.GONE);
            mbBinding.setText("绑定");
        }
        getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The action is chosen from the button label, which switch2Refresh or unbind's success
     * callback sets. 绑定 (Bind) and 重新登录 (Log in again) start bind, while any other label, such as
     * 解绑 (Unbind), asks for confirmation first. Labels must match these literals exactly, or the
     * click falls through to the unbind dialog.
     */
    @OnClick(R.id.mb_binding)
    public void onViewClicked() {
        if (mbBinding.getText().toString().equals("绑定") || mbBinding.getText().toString().equals("重新登录")) {
            bind();
        } else {
            NiceDialog.init()
                    .setLayoutId(R.layout.dialog_user)
                    .setDialogConvertListener(new DialogConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, CommonDialog dialog) {
                            ShapeBuilder.create()
                                    .solid(R.color.white)
                                    .stroke(2, R.color.stroke)
                                    .radius(24)
                                    .setBackBg(holder.getView(R.id.user_layout));
                            holder.setText(R.id.tv_user_context, R.string.unbind_jd);
                            holder.setText(R.id.tv_confirm, R.string.ok);
                            // unbind runs only on confirm; cancel just closes the dialog.
                            holder.setOnClickListener(R.id.tv_confirm, v -> {
                                unbind();
                                dialog.dismiss(false);
                            });
                            holder.setText(R.id.tv_cancel, R.string.cancel);
                            holder.setOnClickListener(R.id.tv_cancel, v -> dialog.dismiss(false));

                        }
                    })
                    .setHide(true)
                    .setWidthPercent(80)
                    .show(getActivity().getSupportFragmentManager());
        }
    }

    /**
     * Asks the server to drop the link. On success the screen moves to the 重新登录 state, so the next
     * click goes to bind.
     */
    private void unbind() {
        IProgressDialog dialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class).unbindJd()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(getActivity()))
                .subscribe(new NetCallBack<Object>(dialog) {

                    @Override
                    protected void onSuccess(Object data) {
                        Toasty.toastMsg(JdBindFragment.this.getString(R.string.unbind_success), false);
                        tvAccountName.setVisibility(View.VISIBLE);
                        tvAccountState.setVisibility(View.VISIBLE);
                        tvAccountTip.setVisibility(View.VISIBLE);
                        // Const.jdAccount is read here for the old account name and is cleared
                        // only afterwards, so the order of these lines matters.
                        tvAccountName.setText("原绑定账号:" + Const.jdAccount.getName());
                        tvAccountState.setText("已失效,请重新登录");
                        tvAccountTip.setText("请使用原账号登陆，避免丢失原有配置");
                        mbBinding.setText("重新登录");
                        // With the cache cleared, baseInit on a later visit shows the unbound
                        // layout until getUserInfo answers.
                        Const.jdAccount = null;
                    }
                });

    }

    /**
     * Runs the SDK authorization flow with a fresh random state, then exchanges the returned code
     * for a token on the server.
     */
    private void bind() {
        // 130 random bits written in base 32 give at most 26 characters (130 / 5). The value is
        // captured by the callback so the reply can be checked against it.
        final String requestState = new BigInteger(130, new SecureRandom()).toString(32);
        AuthorizeManager.getInstance().authorize(
                "YOUR_JD_APP_KEY",
                "https://www.app.example",
                requestState,
                new AuthorizeCallback() {
                    @Override
                    public void onResponse(String code, String state) {
                        ArrayMap<String, String> map = new ArrayMap<>();
                        map.put("code", code);
                        map.put("state", requestState);
                        // The reply is accepted only when the state echoed back equals the one
                        // sent. Otherwise a network-error toast is shown and no token request is
                        // made.
                        if (requestState.equals(state)) {
                            IProgressDialog dialog = new NetDialog().init(JdBindFragment.this.getActivity()).setDialogMsg(R.string.data_loading);
                            RequestUtils.create(ApiService.class).getJdToken(map)
                                    .compose(RxHelper.handleResult())
                                    .compose(RxHelper.bindToLifecycle(JdBindFragment.this.getActivity()))
                                    .subscribe(new NetCallBack<JdToken>(dialog) {

                                        @Override
                                        protected void onSuccess(JdToken data) {
                                            Toasty.toastMsg(JdBindFragment.this.getString(R.string.authorize_success), false);
                                            // After the token request succeeds, account info is
                                            // refetched so switch2Refresh can show the new state,
                                            // and the token from the response is handed to the
                                            // SDK.
                                            getUserInfo();
                                            AuthorizeManager.getInstance().registerAccessToken(data.getToken());//向SDK注入ACCESS_TOKEN
                                            // Records a binding event with StatService, tagged
                                            // with the account type.
                                            Map<String, String> analy = new HashMap<>();
                                            analy.put("账号类型", "小京鱼");
                                            StatService.onEvent(BaseApp.getApplication().getApplicationContext(), "wd_zhanghaobangding_bd", "账号绑定_绑定", 1, analy);
                                        }
                                    });
                        } else {
                            Toasty.toastMsg(JdBindFragment.this.getString(R.string.internetError), false);
                        }
                    }
                });
    }

    /**
     * Fetches account info, stores it in the shared Const.jdAccount and redraws the views from it.
     */
    private void getUserInfo() {
        IProgressDialog dialog = new NetDialog().init(JdBindFragment.this.getActivity()).setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class).getJdAccountInfo()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(JdBindFragment.this.getActivity()))
                .subscribe(new NetCallBack<JdAccountInfo>(dialog) {

                    @Override
                    protected void onSuccess(JdAccountInfo data) {
                        Const.jdAccount = data;
                        switch2Refresh();
                    }
                });
    }

    /**
     * Maps the bind field of the cached account to the layout. 0 shows only the 绑定 button. 1 shows
     * the bound account name with 解绑. 2 shows the old name, an expiry notice, a tip and 重新登录. A
     * null cache returns early, and any other bind value leaves the views as they were.
     */
    private void switch2Refresh() {
        if (Const.jdAccount == null) {
            return;
        }
        switch (Const.jdAccount.getBind()) {
            case 0:
                tvAccountName.setVisibility(View.GONE);
                tvAccountState.setVisibility(View.GONE);
                tvAccountTip.setVisibility(View.GONE);
                mbBinding.setText("绑定");
                break;
            case 1:
                tvAccountName.setVisibility(View.VISIBLE);
                tvAccountName.setText("已绑定账号:" + Const.jdAccount.getName());
                tvAccountState.setVisibility(View.GONE);
                tvAccountTip.setVisibility(View.GONE);
                mbBinding.setText("解绑");
                break;
            case 2:
                tvAccountName.setVisibility(View.VISIBLE);
                tvAccountState.setVisibility(View.VISIBLE);
                tvAccountTip.setVisibility(View.VISIBLE);
                tvAccountName.setText("原绑定账号:" + Const.jdAccount.getName());
                tvAccountState.setText("已失效,请重新登录");
                tvAccountTip.setText("请使用原账号登陆，避免丢失原有配置");
                mbBinding.setText("重新登录");
                break;
        }
    }
}
