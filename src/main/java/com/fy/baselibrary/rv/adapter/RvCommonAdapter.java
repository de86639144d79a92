/*
 * Single-layout RecyclerView adapter. onCreateViewHolder inflates mLayoutId into the shared
 * ViewHolder, and onBindViewHolder passes that holder, the item at the position and the position
 * to the subclass's convert. It also keeps a checked flag per adapter position and a selected
 * position for subclasses to use.
 */
package com.fy.baselibrary.rv.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fy.baselibrary.base.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter over one item layout: convert(holder, item, position) fills a row;
 * keeps checked rows (setItemChecked/isItemChecked) and a single selected row (mSelectedPos).
 */
public abstract class RvCommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    /**
     * Null when the three-argument constructor is used.
     */
    protected RecyclerView mRv;
    /**
     * -1 means no row is selected.
     */
    protected int mSelectedPos = -1;
    /**
     * Keys are positions, not items, so flags stay on their positions when the list changes.
     */
    private final SparseBooleanArray checkedItems = new SparseBooleanArray();

    public RvCommonAdapter(Context context, int layoutId, List<T> datas) {
        this(context, layoutId, datas, null);
    }

    public RvCommonAdapter(Context context, int layoutId, List<T> datas, RecyclerView rv) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
        this.mRv = rv;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<T> datas) {
        // This only replaces the list; the caller must notify the adapter for the rows to change.
        this.mDatas = datas;
    }

    public void setItemChecked(int position, boolean checked) {
        checkedItems.put(position, checked);
    }

    public boolean isItemChecked(int position) {
        // Positions that were never set read as false.
        return checkedItems.get(position);
    }

    public SparseBooleanArray getCheckedItems() {
        return checkedItems;
    }
}
