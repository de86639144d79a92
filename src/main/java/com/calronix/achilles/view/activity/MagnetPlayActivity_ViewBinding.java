/*
 * Assigns MagnetPlayActivity's MyJzvdStd player field from the source view through c.a over c.b
 * for the jz_video id; unbind is empty and leaves the field set.
 */
package com.calronix.achilles.view.activity;

import android.view.View;

import butterknife.Unbinder;

import com.calronix.achilles.weight.MyJzvdStd;
import com.pelledor.smartbox.R;

import e.b.c;

public class MagnetPlayActivity_ViewBinding implements Unbinder {
    public MagnetPlayActivity_ViewBinding(MagnetPlayActivity target, View source) {
        target.mJzVideo = c.a(c.b(source, R.id.jz_video, "field 'mJzVideo'"), R.id.jz_video,
                "field 'mJzVideo'", MyJzvdStd.class);
    }

    @Override
    public void unbind() {
    }
}
