/*
 * Declares the four view fields of the information layout and the static ways to obtain a binding
 * for it. The non-deprecated bind and inflate overloads touch DataBindingUtil, then pass a null
 * component to the deprecated ones. Those call ViewDataBinding with R.layout.activity_information
 * and cast the result to this type. The concrete subclass fills the fields through the
 * constructor.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

public abstract class ActivityInformationBinding extends ViewDataBinding {

    /**
     * Set once in the constructor. Together these are a back image, a progress bar, a list and an
     * empty-state text.
     */
    public final AppCompatImageView ivBack;
    public final ProgressBar progressBar;
    public final RecyclerView rvInformation;
    public final TextView tvEmpty;

    public ActivityInformationBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView ivBack, ProgressBar progressBar, RecyclerView rvInformation, TextView tvEmpty) {
        // localFieldCount sizes the parent's table of observed fields. The shown implementation
        // passes 0 because nothing is observed.
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.progressBar = progressBar;
        this.rvInformation = rvInformation;
        this.tvEmpty = tvEmpty;
    }

    @Deprecated
    public static ActivityInformationBinding bind(View view, Object object) {
        // The library chooses the binding class registered for this layout id, and the cast
        // assumes it is of this type.
        return (ActivityInformationBinding) ViewDataBinding.bind(object, view, R.layout.activity_information);
    }

    public static ActivityInformationBinding bind(View view) {
        // touches DataBindingUtil so its mapper is set up
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static ActivityInformationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // touches DataBindingUtil so its mapper is set up
        DataBindingUtil.getDefaultComponent();
        // Whether the inflated root joins viewGroup is decided only by attachToParent.
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    public static ActivityInformationBinding inflate(LayoutInflater layoutInflater) {
        // touches DataBindingUtil so its mapper is set up
        DataBindingUtil.getDefaultComponent();
        // Ends with a null parent and attachToParent false, so the returned root is detached until
        // the caller adds it.
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static ActivityInformationBinding inflate(LayoutInflater layoutInflater, Object object) {
        return (ActivityInformationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_information, null, false, object);
    }

    @Deprecated
    public static ActivityInformationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object object) {
        return (ActivityInformationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_information, viewGroup, attachToParent, object);
    }
}
