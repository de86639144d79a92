/*
 * Declares the view fields of the login layout and the static ways to obtain its binding. The
 * bind(View) and the one- and three-argument inflate calls touch DataBindingUtil, then fall
 * through to the deprecated overloads with a null component. Those pass R.layout.activity_login to
 * ViewDataBinding and cast the result to this type. The fields are two buttons, a check box, two
 * edit texts and two text views.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    /**
     * Set once in the constructor, by position, from the views the subclass mapped.
     */
    public final Button btLoginBind;
    public final Button btLoginCode;
    public final CheckBox cbLogin;
    public final AppCompatEditText etLoginCode;
    public final AppCompatEditText etLoginNum;
    public final TextView tvLoginRead;
    public final TextView tvLoginRead2;

    public ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount, Button btLoginBind, Button btLoginCode, CheckBox cbLogin, AppCompatEditText etLoginCode, AppCompatEditText etLoginNum, TextView tvLoginRead, TextView tvLoginRead2) {
        // localFieldCount sizes the parent's table of observed fields. The shown subclass passes
        // 0.
        super(bindingComponent, root, localFieldCount);

        this.btLoginBind = btLoginBind;
        this.btLoginCode = btLoginCode;
        this.cbLogin = cbLogin;
        this.etLoginCode = etLoginCode;
        this.etLoginNum = etLoginNum;
        this.tvLoginRead = tvLoginRead;
        this.tvLoginRead2 = tvLoginRead2;
    }

    @Deprecated
    public static ActivityLoginBinding bind(View view, Object component) {
        // The library picks the binding class registered for this layout id, and the cast expects
        // this type.
        return (ActivityLoginBinding) ViewDataBinding.bind(component, view, R.layout.activity_login);
    }

    public static ActivityLoginBinding bind(View view) {
        // touches DataBindingUtil so its mapper is set up
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // touches DataBindingUtil so its mapper is set up
        DataBindingUtil.getDefaultComponent();
        // The root joins parent only when attachToParent is true.
        return inflate(inflater, parent, attachToParent, null);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // touches DataBindingUtil so its mapper is set up
        DataBindingUtil.getDefaultComponent();
        // Ends with no parent and attachToParent false, leaving the root detached for the caller
        // to place.
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivityLoginBinding inflate(LayoutInflater inflater, Object component) {
        return ((ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, component));
    }

    @Deprecated
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return ((ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, parent, attachToParent, component));
    }
}
