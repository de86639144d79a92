/*
 * Holds the activity, the clicked view and the join point captured in onClick. When the click
 * filter proceeds, run passes them to LifeRemindActivity.onClickBody and ignores its own args.
 */
package com.pelledor.smartbox.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LifeRemindActivity$AjcClosure1 extends AroundClosure {
    public LifeRemindActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LifeRemindActivity.onClickBody((LifeRemindActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
