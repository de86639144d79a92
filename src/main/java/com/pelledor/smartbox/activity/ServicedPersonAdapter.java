/*
 * Shows a list of ServicedPersonBean records. onCreateViewHolder inflates item_serviced_person
 * with the activity's inflater. onBindViewHolder fills name, relation, masked ID and phone. It
 * then attaches two ServicedPersonClickListener instances, mode 0 on the whole row and mode 1 on
 * the delete button. The click and delete callbacks are stored here and reached through the
 * holder's adapter reference.
 */
package com.pelledor.smartbox.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.ServicedPersonBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 被服务人列表的 RecyclerView 适配器。每行展示姓名、关系（缺省时显示性别或
 * 是否未成年）、脱敏后的身份证号和联系电话；整行与"删除"按钮各自绑定点击监听。
 */
public final class ServicedPersonAdapter extends RecyclerView.Adapter {
    public final Function1<ServicedPersonBean, Unit> clickListener;
    public final Function1<ServicedPersonBean, Unit> deleteListener;
    public final ServicedPeopleListActivity activity;
    /**
     * Backing list, indexed directly by getItemCount and binding; RecyclerView must be notified
     * after it changes.
     */
    public final ArrayList<ServicedPersonBean> items;
    public ServicedPersonAdapter(ServicedPeopleListActivity servicedPeopleListActivity, Function1<ServicedPersonBean, Unit> clickCallback, Function1<ServicedPersonBean, Unit> deleteCallback) {
        this.activity = servicedPeopleListActivity;
        this.clickListener = clickCallback;
        this.deleteListener = deleteCallback;
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ServicedPersonViewHolder servicedPersonViewHolder = (ServicedPersonViewHolder) viewHolder;
        ServicedPersonBean servicedPersonBean = (ServicedPersonBean) this.items.get(position);

        String displayName = servicedPersonBean.getDisplayName();
        // A blank or whitespace-only name is replaced by a placeholder label; trim is called on
        // the value, so getDisplayName must not return null.
        if (TextUtils.isEmpty(displayName.trim())) displayName = "被服务人";

        servicedPersonViewHolder.personNameView.setText(displayName);

        String displayRelation = servicedPersonBean.getDisplayRelation();
        // When relation is blank, a label is derived instead. Gender code "1" gives the male label
        // and "2" the female one; otherwise the minor flag gives the minor label, else it is
        // empty. Example: relation " " with gender "2" shows the female label.
        if (TextUtils.isEmpty(displayRelation.trim())) {
            String displayGender = servicedPersonBean.getDisplayGender();
            if ("1".equals(displayGender)) {
                displayRelation = "男";
            } else if ("2".equals(displayGender)) {
                displayRelation = "女";
            } else if (servicedPersonBean.getDisplayMinor()) {
                displayRelation = "未成年人";
            } else {
                // An empty string replaces a whitespace-only relation so no stray spaces are
                // shown.
                displayRelation = "";
            }
        }

        servicedPersonViewHolder.relationView.setText(displayRelation);

        // Masking is done by the activity's maskIdCard, reached through the holder's adapter.
        String idCardText = "身份证号：" + servicedPersonViewHolder.adapter.activity.maskIdCard(servicedPersonBean.getDisplayIdCard());

        servicedPersonViewHolder.idCardView.setText(idCardText);

        String phoneText = "联系电话：" + servicedPersonBean.getDisplayPhone();

        servicedPersonViewHolder.phoneView.setText(phoneText);

        // Both listeners are recreated on every bind, so each captures the person bound now and
        // not one from a recycled row.
        servicedPersonViewHolder.itemView.setOnClickListener(new ServicedPersonClickListener(servicedPersonViewHolder.adapter, servicedPersonBean, 0));

        servicedPersonViewHolder.deleteButton.setOnClickListener(new ServicedPersonClickListener(servicedPersonViewHolder.adapter, servicedPersonBean, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params without adding it to the parent here.
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.item_serviced_person, viewGroup, false);
        return new ServicedPersonViewHolder(this, inflate);
    }
}
