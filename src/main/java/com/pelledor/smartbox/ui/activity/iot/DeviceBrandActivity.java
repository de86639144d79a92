/*
 * Lists the devices of one platform type in a three-column grid, under a horizontal row of brand
 * filters. initData reads the title and type from the intent, shows a brand row holding only "全部"
 * and requests the devices with no brand filter. Each response may add brands to the row and
 * always replaces the grid contents. Tapping a brand selects it and reloads the devices for that
 * brand; tapping a device opens DeviceDetailActivity with its platform type. The activity and
 * BrandAdapter share tvTemp, the TextView of the selected brand.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fy.baselibrary.aop.annotation.ClickFilter;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.Name2SearchBean;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;

public class DeviceBrandActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout RlBaseBg;
    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    private BrandAdapter brandAdapter;
    private Filter2DeviceAdapter filter2DeviceAdapter;
    private String type;
    /**
     * TextView of the currently selected brand; its tag holds that brand's text so a recycled row
     * can be matched by name.
     */
    private TextView tvTemp;
    /**
     * "全部" (all) always sits at index 0; brands from the server are inserted after it, and
     * choosing it sends no brand filter.
     */
    private List<String> brandList = new ArrayList<String>() {{
        add("全部");
    }};

    @StatusBar(navColor = 2131100031, statusColor = 2131100031)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        RlBaseBg.setBackgroundResource(R.color.white);
        tvTitle.setText(getIntent().getStringExtra("name"));
        type = getIntent().getStringExtra("type");

        // 品牌列表
        brandAdapter = new BrandAdapter(brandList);
        rvBrand.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvBrand.setAdapter(brandAdapter);

        // 设备列表
        getDevice(type, null);

        filter2DeviceAdapter = new Filter2DeviceAdapter(new ArrayList<>());
        rvDevice.setLayoutManager(new GridLayoutManager(this, 3));
        View empty = getLayoutInflater().inflate(R.layout.item_empty, null);
        filter2DeviceAdapter.setEmptyView(empty);
        rvDevice.setAdapter(filter2DeviceAdapter);
        // Passes only the platform type of the tapped device on to the detail screen.
        filter2DeviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent1 = new Intent(this, DeviceDetailActivity.class);
            intent1.putExtra("type", filter2DeviceAdapter.getItem(position).getPlatformType());
            startActivity(intent1);
        });
    }

    @Override
    public int setView() {
        return R.layout.activity_device_brand;
    }

    @OnClick({R.id.iv_back})
    @ClickFilter
    public void onClick(View view) {
        // Delegates to the static body so the same code can also run through
        // DeviceBrandActivityClickClosure, which passes the activity and view explicitly; no join
        // point exists here, hence null.
        onClickBody(this, view, null);
    }

    // Click handling body; also run by DeviceBrandActivityClickClosure for the click filter aspect
    static final void onClickBody(DeviceBrandActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
        }
    }

    private void getDevice(String platformType, String brand) {
        // Maps "全部" to null so the request has no brand filter; tapping it therefore repeats the
        // initial load, getDeviceListByBrandType(type, null).
        if (brand != null && "全部".equals(brand))
            brand = null;
        RequestUtils.create(ApiService.class).getDeviceListByBrandType(platformType, brand)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Name2SearchBean>(){

                    @Override
                    protected void onSuccess(Name2SearchBean bean) {
                        // Guards against re-adding brands on every filter tap. First load: the row
                        // holds 1 item and the response has 3 brands, so 1 <= 3 and they are
                        // inserted, giving 4. The next response with 3 brands finds 4 > 3 and adds
                        // nothing.
                        if (brandAdapter.getItemCount() <= bean.getBrandList().size()) {
                            for (int i = 0; i < bean.getBrandList().size(); i++) {
                                // Inserting at i + 1 keeps "全部" at position 0 ahead of the
                                // server's brands.
                                brandAdapter.addData(i + 1, bean.getBrandList().get(i));
                            }
                        }
                        // Replaces the whole grid list; an empty list shows the item_empty view
                        // set in initData.
                        filter2DeviceAdapter.setNewData(bean.getDeviceList());
                    }
                });
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    public class BrandAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public BrandAdapter(List<String> data) {
            super(R.layout.item_room, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String s) {
            TextView textView = helper.getView(R.id.tv_room);
            textView.setText(s);
            // Rows are recycled, so the selection is restored by comparing this brand with
            // tvTemp's tag. On a match, tvTemp is re-pointed at the view now showing that brand.
            if (tvTemp != null && TextUtils.equals((String) tvTemp.getTag(), s)) {
                textView.setSelected(true);
                tvTemp = textView;
                tvTemp.setTag(s);
            } else {
                textView.setSelected(false);
            }
            // Before any brand has been chosen, the "全部" row is selected by default.
            if (tvTemp == null && s.equals("全部")) {
                textView.setSelected(true);
                tvTemp = textView;
                tvTemp.setTag(s);
            }
            // Clears the previous highlight, marks this row, records its brand in the tag, then
            // reloads the grid for that brand.
            textView.setOnClickListener(view -> {
                if (tvTemp != null)
                    tvTemp.setSelected(false);
                textView.setSelected(true);
                tvTemp = textView;
                tvTemp.setTag(s);
                getDevice(type, s);
            });
        }
    }

    public class Filter2DeviceAdapter extends BaseQuickAdapter<Name2SearchBean.DeviceListBean, BaseViewHolder> {

        public Filter2DeviceAdapter(List<Name2SearchBean.DeviceListBean> data) {
            super(R.layout.item_type2_device, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Name2SearchBean.DeviceListBean deviceListBean) {
            helper.setText(R.id.tv_name, deviceListBean.getName());
            // Each device's image is loaded from its img value into the row's icon through Glide.
            Glide.with(mContext).load(deviceListBean.getImg()).into((ImageView) helper.getView(R.id.iv_icon));
        }
    }
}
