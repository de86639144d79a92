/*
 * Looks up VideoFragment's mRecycler by the recycler id in the given root view through c.b and
 * c.a. unbind is empty, so nothing is cleared.
 */
package com.calronix.achilles.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelledor.smartbox.R;

import e.b.c;

public class VideoFragment_ViewBinding implements Unbinder {
    public VideoFragment_ViewBinding(VideoFragment videoFragment, View view) {
        videoFragment.mRecycler = c.a(c.b(view, R.id.recycler, "field 'mRecycler'"), R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
