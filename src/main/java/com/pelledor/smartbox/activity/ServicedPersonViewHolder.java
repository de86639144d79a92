/*
 * Caches the five text views of a serviced-person row when it is inflated. It also keeps the
 * ServicedPersonAdapter that created it, through which binding reaches the activity and the click
 * and delete callbacks.
 */
package com.pelledor.smartbox.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

/**
 * 被服务人列表的卡片 ViewHolder，对应
 * res/layout/item_serviced_person.xml。
 */
public final class ServicedPersonViewHolder extends RecyclerView.ViewHolder {

    public final TextView personNameView;
    public final TextView relationView;
    public final TextView idCardView;
    public final TextView phoneView;
    /**
     * The delete control is cast to TextView, so btnDeletePerson must be a TextView or a subclass
     * such as Button.
     */
    public final TextView deleteButton;

    /**
     * Set by the adapter's onCreateViewHolder, so it is always the adapter that owns the row.
     */
    public final ServicedPersonAdapter adapter;

    public ServicedPersonViewHolder(ServicedPersonAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        View personName = itemView.findViewById(R.id.tvPersonName);
        this.personNameView = (TextView) personName;
        View relation = itemView.findViewById(R.id.tvRelation);
        this.relationView = (TextView) relation;
        View idCard = itemView.findViewById(R.id.tvIdCard);
        this.idCardView = (TextView) idCard;
        View phone = itemView.findViewById(R.id.tvPhone);
        this.phoneView = (TextView) phone;
        View deletePerson = itemView.findViewById(R.id.btnDeletePerson);
        this.deleteButton = (TextView) deletePerson;
    }
}
