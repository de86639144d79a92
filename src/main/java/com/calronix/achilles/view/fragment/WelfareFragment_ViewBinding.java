/*
 * Looks up WelfareFragment's four views (list, state view, refresh layout and toolbar) by resource
 * id in the given root view. Each goes through c.b nested in c.a with the field's label and
 * expected class, and the result is written straight into the fragment's public fields. unbind is
 * empty, so the fields still refer to those views after unbinding.
 */
package com.calronix.achilles.view.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.smartbox.R;

import e.b.c;

public class WelfareFragment_ViewBinding implements Unbinder {
    public WelfareFragment_ViewBinding(WelfareFragment welfareFragment, View view) {
        welfareFragment.mRlvRoot = c.a(c.b(view, R.id.rlv_root, "field 'mRlvRoot'"), R.id.rlv_root, "field 'mRlvRoot'", RecyclerView.class);
        welfareFragment.mStateView = c.a(c.b(view, R.id.state_view, "field 'mStateView'"), R.id.state_view, "field 'mStateView'", StateView.class);
        welfareFragment.mSrlRoot = c.a(c.b(view, R.id.srl_root, "field 'mSrlRoot'"), R.id.srl_root, "field 'mSrlRoot'", SmartRefreshLayout.class);
        welfareFragment.mToolbar = c.a(c.b(view, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
    }
}
