/*
 * Holds the activity, view and join point packed by AddUserActivity.onClick, and its run passes
 * them to onClick_aroundBody0 so the click aspect can invoke the real handler.
 */
package com.pelledor.smartbox.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {

    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] o) {
        AddUserActivity.onClick_aroundBody0((AddUserActivity)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
