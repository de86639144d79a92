/*
 * Looks up PicFragment's list, refresh layout and state view by resource id in the given root view
 * and writes them straight into the fragment's public fields. Each lookup passes through c.b and
 * c.a with the field's label. unbind is empty, so the fields keep their views afterwards.
 */
package com.calronix.achilles.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.smartbox.R;

import e.b.c;

public class PicFragment_ViewBinding implements Unbinder {
    public PicFragment_ViewBinding(PicFragment picFragment, View view) {
        picFragment.mRlvRoot = c.a(c.b(view, R.id.rlv_root, "field 'mRlvRoot'"), R.id.rlv_root, "field 'mRlvRoot'", RecyclerView.class);
        picFragment.mSrlRoot = c.a(c.b(view, R.id.srl_root, "field 'mSrlRoot'"), R.id.srl_root, "field 'mSrlRoot'", SmartRefreshLayout.class);
        picFragment.mStateView = c.a(c.b(view, R.id.state_view, "field 'mStateView'"), R.id.state_view, "field 'mStateView'", StateView.class);
    }

    @Override
    public void unbind() {
    }
}
