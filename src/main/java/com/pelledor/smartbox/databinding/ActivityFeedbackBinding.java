/*
 * Provides typed references to the eight views of the activity_feedback layout: a submit button, a
 * feedback EditText, a back image, an image RecyclerView, and text views for adding an image, an
 * image tip, an input count and a title. The class cannot be instantiated directly. Its static
 * inflate and bind methods initialize the default binding component, then reach ViewDataBinding
 * with R.layout.activity_feedback and a null component through the deprecated overloads.
 * ViewDataBinding returns the concrete subclass, which resolves each view and passes it to the
 * constructor.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    public final AppCompatButton btnSubmit;

    public final EditText etFeedback;

    public final AppCompatImageView ivBack;

    public final RecyclerView rvImages;

    public final AppCompatTextView tvAddImage;

    public final AppCompatTextView tvImageTip;

    public final AppCompatTextView tvInputNum;

    public final AppCompatTextView tvTitle;

    /**
     * The eight views arrive in field-name order. The subclass fills them from slots 8, 3, 1, 7,
     * 5, 6, 4 and 2 of its bindings array, so adding a view to the layout changes both this list
     * and that mapping.
     */
    public ActivityFeedbackBinding(Object _bindingComponent,
            View _root, int _localFieldCount,
            AppCompatButton btnSubmit, EditText etFeedback,
            AppCompatImageView ivBack, RecyclerView rvImages,
            AppCompatTextView tvAddImage,
            AppCompatTextView tvImageTip,
            AppCompatTextView tvInputNum, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etFeedback = etFeedback;
        this.ivBack = ivBack;
        this.rvImages = rvImages;
        this.tvAddImage = tvAddImage;
        this.tvImageTip = tvImageTip;
        this.tvInputNum = tvInputNum;
        this.tvTitle = tvTitle;
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // makes sure the shared data binder mapper is initialized
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        // makes sure the shared data binder mapper is initialized
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivityFeedbackBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // attachToRoot decides whether the inflated layout is added to root right away. With
        // false, root only provides context for the layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityFeedbackBinding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
    }

    public static ActivityFeedbackBinding bind(View view) {
        // makes sure the shared data binder mapper is initialized
        DataBindingUtil.getDefaultComponent();
        // bind attaches to a view tree that already exists instead of inflating one, and leaves
        // the component null as the inflate methods do.
        return bind(view, null);
    }

    @Deprecated
    public static ActivityFeedbackBinding bind(View view,
            Object component) {
        return (ActivityFeedbackBinding) ViewDataBinding.bind(component, view, R.layout.activity_feedback);
    }
}
