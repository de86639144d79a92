/*
 * Lets the click body run as an AspectJ around closure: run takes the activity from state slot 0,
 * the clicked view from slot 1 and the join point from slot 2, passes them to onClick_aroundBody0,
 * and returns null.
 */
package com.pelledor.smartbox.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplaceAdminActivity$AjcClosure1 extends AroundClosure {
    public ReplaceAdminActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] closureState = this.state;
        ReplaceAdminActivity activity = (ReplaceAdminActivity) closureState[0];
        View view = (View) closureState[1];
        ReplaceAdminActivity.onClick_aroundBody0(activity, view, (JoinPoint) closureState[2]);
        return null;
    }
}
