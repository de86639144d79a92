/*
 * Abstract data binding for the activity_skill_details layout. It holds final references to nine
 * views of the skill detail page, set once by the constructor. Its static factories either inflate
 * the layout or attach to a view that is already inflated. Each factory ends in a ViewDataBinding
 * call keyed by R.layout.activity_skill_details, which creates the concrete subclass and passes
 * the views in. The overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

/**
 * View references for activity_skill_details (the skill detail page: header, icon, name, title,
 * detail text and the list of skill items).
 */
public abstract class ActivitySkillDetailsBinding extends ViewDataBinding {
    /**
     * Field names follow the view ids of the layout, for example Ll_skill_bg becomes LlSkillBg, so
     * renaming an id renames the field.
     */
    public final LinearLayout LlSkillBg;

    public final RelativeLayout RlBaseBg;

    public final AppCompatImageView ivBack;

    public final ImageView ivIcon;

    public final RecyclerView rlSkillDetails;

    public final TextView tvDetail;

    public final TextView tvName;

    public final TextView tvSkillTitle;

    public final TextView tvTitle;

    /**
     * _localFieldCount is the number of observed fields the binding tracks; the subclass passes 0.
     * The view arguments arrive in the order the subclass reads them from its bindings array.
     */
    public ActivitySkillDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout LlSkillBg, RelativeLayout RlBaseBg, AppCompatImageView ivBack, ImageView ivIcon,
            RecyclerView rlSkillDetails, TextView tvDetail, TextView tvName, TextView tvSkillTitle,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.LlSkillBg = LlSkillBg;
        this.RlBaseBg = RlBaseBg;
        this.ivBack = ivBack;
        this.ivIcon = ivIcon;
        this.rlSkillDetails = rlSkillDetails;
        this.tvDetail = tvDetail;
        this.tvName = tvName;
        this.tvSkillTitle = tvSkillTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Inflates under root and attaches only when attachToRoot is true; the default component is
     * filled in.
     */
    public static ActivitySkillDetailsBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySkillDetailsBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns its binding, typed as this class.
        return ViewDataBinding.<ActivitySkillDetailsBinding>inflateInternal(inflater, R.layout.activity_skill_details, root, attachToRoot, component);
    }

    /**
     * With no parent, the layout is inflated detached (root null, attach false), so no parent's
     * layout params are applied.
     */
    public static ActivitySkillDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySkillDetailsBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivitySkillDetailsBinding>inflateInternal(inflater, R.layout.activity_skill_details, null, false, component);
    }

    public static ActivitySkillDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySkillDetailsBinding bind(View view, Object component) {
        // Binds a view already inflated from activity_skill_details; the cast assumes the view
        // came from this layout.
        return (ActivitySkillDetailsBinding) bind(component, view, R.layout.activity_skill_details);
    }
}
