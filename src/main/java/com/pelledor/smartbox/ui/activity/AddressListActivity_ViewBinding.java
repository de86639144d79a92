/*
 * Binds AddressListActivity's title text, background layout and address RecyclerView to views
 * found by id, and routes clicks on the back view to the activity's onClick. The constructor fills
 * the activity's fields and attaches a debouncing click listener. unbind reverses both and may run
 * only once per binding.
 */
package com.pelledor.smartbox.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.smartbox.R;

public class AddressListActivity_ViewBinding implements Unbinder {
    private AddressListActivity target;

    private View view2131296576;

    public AddressListActivity_ViewBinding(AddressListActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // Kept so unbind can detach the listener from the same view it was set on.
        view2131296576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddressListActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling already-cleared
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.Rl_base_bg = null;
        target.recyclerView = null;

        view2131296576.setOnClickListener(null);
        view2131296576 = null;
    }
}
