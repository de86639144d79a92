package com.fy.baselibrary.aop.resultfilter;

import android.content.Intent;
import android.util.SparseArray;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

/**
 * After an activity's onActivityResult(requestCode, resultCode, data), hands the result to the
 * ResultCallBack that JumpUtils.jump registered for that request.
 */
@Aspect
public class ActResultAspect {
    private static final ActResultAspect INSTANCE = new ActResultAspect();
    private static final SparseArray<Object[]> callbacks = new SparseArray<>();

    public static ActResultAspect aspectOf() {
        return INSTANCE;
    }

    /** Registers the callback under the 16-bit code the activity is started with. */
    public static int register(int requestCode, ResultCallBack callBack) {
        int code = requestCode & 0xffff;
        callbacks.put(code, new Object[]{requestCode, callBack});
        return code;
    }

    @After("execution(* android.app.Activity+.onActivityResult(..))")
    public void onActivityResultMethod(JoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length < 3) return;
        int code = (Integer) args[0];
        Object[] entry = callbacks.get(code);
        if (entry == null) return;
        callbacks.remove(code);
        ((ResultCallBack) entry[1]).onActResult((Integer) entry[0], (Integer) args[1], (Intent) args[2]);
    }
}
