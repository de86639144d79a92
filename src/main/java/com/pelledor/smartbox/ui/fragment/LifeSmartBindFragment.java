/*
 * Shows and changes the link between the app user and an account bound through a web login page.
 * The shared static Const.lsBind flag holds the last known bind state. baseInit renders that flag
 * at once, and getLsBindState refetches it both at init and on every onResume, so returning from
 * the login page redraws the screen. onViewClicked reads the button text to choose between bind,
 * which fetches a login URL and opens LoginWebViewActivity, and a confirm dialog that leads to
 * unbind. Each server call uses RequestUtils with RxHelper.handleResult, is tied to the activity
 * lifecycle and shows a NetDialog progress dialog.
 */
package com.pelledor.smartbox.ui.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.pelledor.smartbox.BaseApp;
import com.pelledor.smartbox.Const;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;
import com.pelledor.smartbox.ui.activity.iot.LoginWebViewActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LifeSmartBindFragment extends BaseFragment {

    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_account_state)
    TextView tvAccountState;
    @BindView(R.id.tv_account_tip)
    TextView tvAccountTip;
    @BindView(R.id.mb_binding)
    MaterialButton mbBinding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_ls_bind;
    }

    /**
     * When the cached flag is false, the three text views are hidden and the button reads 绑定
     * (Bind) until the server replies.
     */
    @Override
    protected void baseInit() {
        super.baseInit();
        if (Const.lsBind) {
            switch2Refresh();
        } else {
            tvAccountName.setVisibility(View.GONE);
            tvAccountState.setVisibility(View.GONE);
            tvAccountTip.setVisibility(View.GONE);
            mbBinding.setText("绑定");
        }
        getLsBindState();
    }

    /**
     * Refetching here picks up a bind finished in LoginWebViewActivity, since bind itself does not
     * wait for a result.
     */
    @Override
    public void onResume() {
        super.onResume();
        getLsBindState();
    }

    /**
     * 绑定 (Bind) and 重新登录 (Log in again) lead to bind. Any other label, such as the 解绑 (Unbind) set
     * by switch2Refresh, opens the confirmation dialog. Labels must match these literals exactly.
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
     * On success the account-name view is hidden and the expiry notice and tip are shown. The
     * label becomes 重新登录 and Const.lsBind is cleared, so the next click starts bind.
     */
    private void unbind() {
        IProgressDialog dialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class).unbindLs()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(getActivity()))
                .subscribe(new NetCallBack<Object>(dialog) {

                    @Override
                    protected void onSuccess(Object data) {
                        Toasty.toastMsg(LifeSmartBindFragment.this.getString(R.string.unbind_success), false);
                        tvAccountName.setVisibility(View.GONE);
                        tvAccountState.setVisibility(View.VISIBLE);
                        tvAccountTip.setVisibility(View.VISIBLE);
                        tvAccountState.setText("已失效,请重新登录");
                        tvAccountTip.setText("请使用原账号登陆，避免丢失原有配置");
                        mbBinding.setText("重新登录");
                        Const.lsBind = false;
                    }
                });

    }

    /**
     * Gets the login page address from the server and passes it to LoginWebViewActivity under the
     * "URL" extra. The resulting bind state is read back later by onResume.
     */
    private void bind() {
        IProgressDialog dialog = new NetDialog().init(LifeSmartBindFragment.this.getActivity()).setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class).getLsBindUrl()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(LifeSmartBindFragment.this.getActivity()))
                .subscribe(new NetCallBack<String>(dialog) {

                    @Override
                    protected void onSuccess(String data) {
                        Intent intent = new Intent(LifeSmartBindFragment.this.getActivity(), LoginWebViewActivity.class);
                        intent.putExtra("URL", data);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Reads the bind state from the server, stores it in Const.lsBind and redraws.
     */
    private void getLsBindState() {
        IProgressDialog dialog = new NetDialog().init(getActivity()).setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class).getLsBindState()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(getActivity()))
                .subscribe(new NetCallBack<Object>(dialog) {

                    @Override
                    protected void onSuccess(Object data) {
                        try {
                            // The payload is turned into text and parsed as a JSON object. A
                            // missing "isBind" counts as false: for example, {"isBind":true} sets
                            // the flag and {} clears it.
                            JSONObject jsonObject = new JSONObject(String.valueOf(data));
                            Const.lsBind = jsonObject.optBoolean("isBind", false);
                            if (Const.lsBind) {
                                // The binding event is logged on every fetch that reports a bound
                                // account, so each resume while bound records one.
                                Map<String, String> analy = new HashMap<>();
                                analy.put("账号类型", "云起");
                                StatService.onEvent(BaseApp.getApplication().getApplicationContext(), "wd_zhanghaobangding_bd", "账号绑定_绑定", 1, analy);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        switch2Refresh();
                    }
                });

    }

    /**
     * Bound shows the account-name view and labels the button 解绑 (Unbind). Unbound hides all three
     * text views and shows 绑定 (Bind). Neither branch sets the name view's text.
     */
    private void switch2Refresh() {
        if (Const.lsBind) {
            tvAccountName.setVisibility(View.VISIBLE);
            tvAccountState.setVisibility(View.GONE);
            tvAccountTip.setVisibility(View.GONE);
            mbBinding.setText("解绑");
        } else {
            tvAccountName.setVisibility(View.GONE);
            tvAccountState.setVisibility(View.GONE);
            tvAccountTip.setVisibility(View.GONE);
            mbBinding.setText("绑定");
        }
    }
}
