/*
 * Lists the family's members, each with a switch for monitor permission. onCreate sets the layout,
 * binds views with ButterKnife, and fills an initially empty adapter from
 * MontiorRequestManager.getMontiorUserList. A switch change calls updateAuthority with the member
 * id, which sends updattaMontiorAuthor for that member and the stored "fid" family and shows a
 * toast on success. The ButterKnife unbinder is released in onDestroy.
 */
package com.pelledor.smartbox.montior;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.utils.KVUtil;
import com.fy.baselibrary.utils.notify.Toasty;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.adapter.MontiorPurviewAdapter;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.widget.SlideRecyclerView;

import java.util.ArrayList;

/**
 * The family's monitor permissions (opened from the monitor screen's settings): one row per
 * member with a switch; turning a switch changes whether that member may monitor the box.
 */
public class MontiorPurViewSettingActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_montior_user_llist)
    SlideRecyclerView rvMontiorUserList;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;

    private MontiorPurviewAdapter mAdapter;
    private Unbinder unbinder;

    @Override
    public int setView() {
        return R.layout.activity_montior_purview_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks up the @BindView views in
        // the content view.
        setContentView(setView());
        unbinder = ButterKnife.bind(this);
        tvTitle.setText(R.string.montior_purview_setting);
        ivBack.setOnClickListener(v -> finish());
        // The adapter starts empty; its switch listener forwards only themeUid, the member id.
        mAdapter = new MontiorPurviewAdapter(new ArrayList<>(), (buttonView, themeUid, isChecked) -> updateAuthority(themeUid));
        rvMontiorUserList.setLayoutManager(new LinearLayoutManager(this));
        rvMontiorUserList.setAdapter(mAdapter);
        // setNewData replaces the rows when the list arrives; an error is only printed, so the
        // list stays empty.
        MontiorRequestManager.getMontiorUserList(this).subscribe(list -> mAdapter.setNewData(list), Throwable::printStackTrace);
    }

    /** Switches the member's monitor permission in the current family. */
    private void updateAuthority(String mid) {
        // The family id is read from the KV store at call time, so it follows the latest family
        // switch.
        RequestUtils.create(ApiService.class).updattaMontiorAuthor(mid, KVUtil.getKVSaveStr("fid"))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // Only success is handled here, with a toast.
                        Toasty.toastMsg(getString(R.string.montior_purview_changed), false);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The null check covers a teardown that happens before bind ran.
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
