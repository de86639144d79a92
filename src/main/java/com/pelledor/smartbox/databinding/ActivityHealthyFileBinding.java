/*
 * Declares the view fields of the healthy-file layout and the static ways to get a binding for it.
 * The single-view bind and the one- and three-argument inflate calls first touch DataBindingUtil.
 * They then fall through to the deprecated overloads with a null component. Those overloads pass
 * R.layout.activity_healthy_file to the library, which builds the concrete binding, and cast the
 * result to this type. Callers read the views through the public final fields once the binding
 * exists.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

public abstract class ActivityHealthyFileBinding extends ViewDataBinding {

    /**
     * Each field is set once in the constructor from a view found by id. tvHfArrow and viewHD hold
     * image views and viewBg holds a plain View, despite what their names suggest.
     */
    public final AppCompatImageView ivAvatar;
    public final AppCompatImageView ivBindBg;
    public final AppCompatImageView ivDevArrow;
    public final RecyclerView rv;
    public final AppCompatTextView tvBindState;
    public final AppCompatTextView tvHealth;
    public final AppCompatImageView tvHfArrow;
    public final AppCompatTextView tvMoreInf;
    public final AppCompatTextView tvMoreInfDev;
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvUserInf;
    public final View viewBg;
    public final AppCompatImageView viewHD;

    /**
     * localFieldCount goes straight to the parent, which sizes its table of observed fields from
     * it. The implementation shown passes 0.
     */
    public ActivityHealthyFileBinding(Object bindingComponent, View root, int localFieldCount,
                                         AppCompatImageView ivAvatar, AppCompatImageView ivBindBg, AppCompatImageView ivDevArrow, RecyclerView rv, AppCompatTextView tvBindState, AppCompatTextView tvHealth, AppCompatImageView tvHfArrow, AppCompatTextView tvMoreInf, AppCompatTextView tvMoreInfDev, AppCompatTextView tvName, AppCompatTextView tvUserInf, View viewBg, AppCompatImageView viewHD) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivBindBg = ivBindBg;
        this.ivDevArrow = ivDevArrow;
        this.rv = rv;
        this.tvBindState = tvBindState;
        this.tvHealth = tvHealth;
        this.tvHfArrow = tvHfArrow;
        this.tvMoreInf = tvMoreInf;
        this.tvMoreInfDev = tvMoreInfDev;
        this.tvName = tvName;
        this.tvUserInf = tvUserInf;
        this.viewBg = viewBg;
        this.viewHD = viewHD;
    }

    @Deprecated
    public static ActivityHealthyFileBinding bind(View view, Object component) {
        // The unqualified bind resolves to the static method inherited from ViewDataBinding. It
        // looks up the binding class registered for this layout id.
        return (ActivityHealthyFileBinding) bind(component, view, R.layout.activity_healthy_file);
    }

    public static ActivityHealthyFileBinding bind(View view) {
        // touches DataBindingUtil so its mapper is set up
        DataBindingUtil.getDefaultComponent();
        // A null component means no custom binding component is supplied to the generated code.
        return bind(view, null);
    }

    public static ActivityHealthyFileBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // touches DataBindingUtil so its mapper is set up
        DataBindingUtil.getDefaultComponent();
        // Delegates to the deprecated four-argument overload. Whether the root is added to parent
        // depends only on attachToParent.
        return inflate(layoutInflater, parent, attachToParent, null);
    }

    public static ActivityHealthyFileBinding inflate(LayoutInflater inflater) {
        // touches DataBindingUtil so its mapper is set up
        DataBindingUtil.getDefaultComponent();
        // Ends in inflateInternal with no parent and attachToParent false, so the caller must
        // place the returned root in a hierarchy itself.
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivityHealthyFileBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityHealthyFileBinding) inflateInternal(inflater, R.layout.activity_healthy_file, null, false, component);
    }

    @Deprecated
    public static ActivityHealthyFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (ActivityHealthyFileBinding) inflateInternal(inflater, R.layout.activity_healthy_file, parent, attachToParent, component);
    }
}
