/*
 * Lists users with avatar, nickname and a monitor-permission switch; toggling a switch reports the
 * row's mid and new state to the listener given to the constructor. The switch is hidden on the
 * row whose mid equals the user id stored under "UId".
 */
package com.pelledor.smartbox.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fy.baselibrary.utils.KVUtil;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.fy.baselibrary.widget.switchbutton.SwitchButton;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.montior.MontiorUserListModel;

import java.util.List;

//监护权限

public class MontiorPurviewAdapter extends BaseQuickAdapter<MontiorUserListModel, BaseViewHolder> {
    private OnSwitchButtonChangeListener mOnSwitchButtonChangeListener;
    private final String mCurrentUid;

    public interface OnSwitchButtonChangeListener {
        void onChangeListener(CompoundButton buttonView, String themeUid, boolean isChecked);
    }

    public MontiorPurviewAdapter(List data, OnSwitchButtonChangeListener switchButtonChangeListener) {
        super(R.layout.adapter_purview_list, data);
        this.mOnSwitchButtonChangeListener = switchButtonChangeListener;
        // Read once at construction; it must be non-null because convert calls equals on it for
        // every row.
        mCurrentUid = KVUtil.getKVSaveStr("UId");
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MontiorUserListModel userListModel) {
        // Keeping holders out of recycling leaves each switch and its listener tied to one row.
        baseViewHolder.setIsRecyclable(false);//禁止该条目复用
        // 加载用户图像
        ImgLoadUtils.loadCircleImage(mContext, userListModel.getCoverImg(), (ImageView) baseViewHolder.getView(R.id.iv_user_img));
        // 设置用户名
        baseViewHolder.setText(R.id.tv_user_name, userListModel.getNickName());
        // 监护权限开关
        SwitchButton switchButton = baseViewHolder.getView(R.id.switch_button);
        switchButton.setVisibility(mCurrentUid.equals(userListModel.getMid()) ? View.GONE : View.VISIBLE);//如果是自己不显示开关
        // A monitor value of 1 means on; any other value shows the switch off.
        switchButton.setChecked(userListModel.getMonitor() == 1);//1是开
        // Attached after setChecked, so restoring the state from the model does not go through
        // this new listener; the constructor's listener is called with no null check.
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mOnSwitchButtonChangeListener.onChangeListener(buttonView, userListModel.getMid(), isChecked);
        });
    }
}
