/*
 * Shows picked media URIs as rounded thumbnails followed by one trailing add cell, working on a
 * list shared with the caller. Tapping the add cell opens the Matisse picker for all mime types,
 * limited to the slots left under the maximum. The picker's result goes to the hosting activity
 * under the request code. The adapter never adds items itself, so new picks appear only once the
 * caller adds them to the list and notifies it. Each thumbnail's delete icon removes its URI from
 * the list directly.
 */
package com.pelledor.smartbox.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fy.baselibrary.utils.notify.Toasty;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.dao.MyGlideEngine;
import com.pelledor.smartbox.ui.wigth.RoundedCornersTransform;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ImagePickerViewHolder> {

    /**
     * Picker results arrive in the host activity's onActivityResult under this code.
     */
    private static final int REQUEST_CODE_CHOOSE = 123;
    private final Context mContext;
    /**
     * The field holds the caller's list itself, so removals made here change the caller's list.
     */
    private final List<Uri> mList;
    /**
     * This limit counts picked items only and does not include the add cell.
     */
    private final int MAX_SELECT_NUM = 10;

    public ImagePickerAdapter(Context context, List<Uri> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ImagePickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImagePickerViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImagePickerViewHolder holder, final int position) {
        // The position one past the list is the add cell: with 3 URIs, positions 0 to 2 are
        // thumbnails and 3 is the add cell.
        if (position == mList.size()) {
            holder.ivImage.setImageResource(R.drawable.icon_image_add);
            holder.ivDel.setVisibility(View.GONE);
        } else {
            Uri uri = mList.get(position);
            holder.ivDel.setVisibility(View.VISIBLE);
            RoundedCornersTransform cornersTransform = new RoundedCornersTransform(mContext, 10f);
            cornersTransform.setNeedCorner(true, true, true, true);
            RequestOptions options = new RequestOptions().transform(cornersTransform);
            Glide.with(mContext).load(uri).apply(options).into(holder.ivImage);
            holder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This reads the live adapter position instead of the bound position, because
                    // earlier deletions shift rows without rebinding this holder. NO_POSITION
                    // means the row is already being removed.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mList.remove(pos);
                    notifyItemRemoved(pos);
                }
            });
        }
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set on every cell, but only the trailing add cell reacts to it.
                if (holder.getAdapterPosition() != mList.size()) {
                    return;
                }
                if (mList.size() >= MAX_SELECT_NUM) {
                    Toasty.toastMsg(mContext.getString(R.string.max_num), false);
                    return;
                }
                // The cast needs the context to be an Activity. maxSelectable is the room left, so
                // with 7 picked the picker allows 3 more.
                Matisse.from((Activity) mContext)
                        .choose(MimeType.ofAll())
                        .countable(true)
                        .maxSelectable(MAX_SELECT_NUM - mList.size())
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new MyGlideEngine())//图片加载
                        .forResult(REQUEST_CODE_CHOOSE);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add cell, so an empty or null list still shows it.
        if (mList != null) {
            return mList.size() + 1;
        }
        return 1;
    }

    public class ImagePickerViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage, ivDel;

        public ImagePickerViewHolder(View itemView) {
            super(itemView);
            ivDel = itemView.findViewById(R.id.iv_del);
            ivImage = itemView.findViewById(R.id.iv_image);
        }
    }
}
