/*
 * Fragment base that inflates the subclass's layout, binds its ButterKnife fields to that view,
 * runs subclass setup once the view exists, and unbinds when the view is destroyed. The host
 * activity is kept in mContext from attach onward.
 */
package com.fy.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the older screens' fragments: inflates setContentLayout(), binds the butterknife views,
 * then runs baseInit(). mContext is the host activity.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mContext;
    private Unbinder baseUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        mContext = (Activity) context;
    }

    protected abstract int setContentLayout();

    protected void baseInit() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setContentLayout(), container, false);
        baseUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // baseInit runs here, after onCreateView has returned and the bindings are set, so
        // subclasses can use their bound views in it.
        baseInit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields. Setting the Unbinder to null keeps a second
        // onDestroyView from unbinding twice.
        if (baseUnbinder != null) {
            baseUnbinder.unbind();
            baseUnbinder = null;
        }
    }
}
