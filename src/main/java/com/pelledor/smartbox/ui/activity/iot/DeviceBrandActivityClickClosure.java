/*
 * Holds the arguments of a DeviceBrandActivity click so the AspectJ around-advice for ClickFilter
 * can run the click body later through run.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceBrandActivityClickClosure extends AroundClosure {
    public DeviceBrandActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state must hold the activity, the view and the join point at indices 0, 1 and 2.
        DeviceBrandActivity.onClickBody((DeviceBrandActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
