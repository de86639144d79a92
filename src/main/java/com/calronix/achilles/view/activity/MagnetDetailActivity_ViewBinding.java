/*
 * Assigns MagnetDetailActivity's list and state view fields from the source view through c.a over
 * c.b, each with its resource id, a field description and the expected class; unbind does nothing,
 * leaving both fields set.
 */
package com.calronix.achilles.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.pelledor.smartbox.R;

import e.b.c;

public class MagnetDetailActivity_ViewBinding implements Unbinder {

    public MagnetDetailActivity_ViewBinding(MagnetDetailActivity target, View source) {
        target.mRlvList = c.a(c.b(source, R.id.rlv_list, "field 'mRlvList'"), R.id.rlv_list,
                "field 'mRlvList'", RecyclerView.class);
        target.mStateView = c.a(c.b(source, R.id.state_view, "field 'mStateView'"), R.id.state_view,
                "field 'mStateView'", StateView.class);
    }

    @Override
    public void unbind() {
    }
}
