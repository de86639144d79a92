/*
 * Declares the view fields of the life-remind layout and the static ways to obtain its binding.
 * The bind(View) and the one- and three-argument inflate calls touch DataBindingUtil, then
 * delegate with a null component. The deprecated overloads hand R.layout.activity_life_remind to
 * ViewDataBinding and cast the returned binding to this type. The list field uses the project's
 * SlideRecyclerView, and a SwipeRefreshLayout field sits alongside it.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelledor.smartbox.R;
import com.pelledor.smartbox.widget.SlideRecyclerView;

public abstract class ActivityLifeRemindBinding extends ViewDataBinding {

    /**
     * Assigned once by the constructor from views located by id.
     */
    public final AppCompatImageView ivBack;
    public final SlideRecyclerView rvLifeRemind;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvAdd;
    public final TextView tvEmpty;
    public final TextView tvTitle;


    /**
     * Parameter names differ from the fields: slideRecyclerView fills rvLifeRemind and
     * swipeRefreshLayout fills swipeRefresh. The arguments are taken strictly by position.
     */
    public ActivityLifeRemindBinding(Object object, View view, int localFieldCount, AppCompatImageView ivBack, SlideRecyclerView slideRecyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView tvAdd, TextView tvEmpty, TextView tvTitle) {
        super(object, view, localFieldCount);
        this.ivBack = ivBack;
        this.rvLifeRemind = slideRecyclerView;
        this.swipeRefresh = swipeRefreshLayout;
        this.tvAdd = tvAdd;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
    }

    @Deprecated
    public static ActivityLifeRemindBinding bind(View view, Object object) {
        // The library picks the binding class registered for this layout id, and the cast expects
        // this type.
        return (ActivityLifeRemindBinding) ViewDataBinding.bind(object, view, R.layout.activity_life_remind);
    }

    public static ActivityLifeRemindBinding bind(View view) {
        // touches DataBindingUtil so its mapper is set up
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static ActivityLifeRemindBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // touches DataBindingUtil so its mapper is set up
        DataBindingUtil.getDefaultComponent();
        // The root is added to viewGroup only when attachToParent is true.
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    public static ActivityLifeRemindBinding inflate(LayoutInflater layoutInflater) {
        // touches DataBindingUtil so its mapper is set up
        DataBindingUtil.getDefaultComponent();
        // Reaches inflateInternal with a null parent and attachToParent false, so the caller must
        // attach the returned root.
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static ActivityLifeRemindBinding inflate(LayoutInflater layoutInflater, Object object) {
        return (ActivityLifeRemindBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_life_remind, null, false, object);
    }

    @Deprecated
    public static ActivityLifeRemindBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object object) {
        return (ActivityLifeRemindBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_life_remind, viewGroup, attachToParent, object);
    }
}
