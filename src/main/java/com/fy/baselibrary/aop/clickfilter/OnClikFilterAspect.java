/*
 * Throttles every @ClickFilter method through one shared aspect instance.
 */
package com.fy.baselibrary.aop.clickfilter;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Around a @ClickFilter handler: runs it unless the previous click was less than 500 ms ago.
 */
@Aspect
public class OnClikFilterAspect {
    private static final OnClikFilterAspect INSTANCE = new OnClikFilterAspect();
    private static final long FILTER_TIME = 500;
    /**
     * One timestamp serves every filtered handler, so a click on one view also blocks the others
     * for 500 ms.
     */
    private long lastClickTime;

    public static OnClikFilterAspect aspectOf() {
        return INSTANCE;
    }

    @Around("execution(@com.fy.baselibrary.aop.annotation.ClickFilter * *(..))")
    public void clickFilterHook(ProceedingJoinPoint joinPoint) throws Throwable {
        long now = System.currentTimeMillis();
        // Example: last click at 1000 ms, a click at 1400 is dropped (400 < 500), a click at 1500
        // runs and becomes the new reference.
        if (now - lastClickTime >= FILTER_TIME) {
            lastClickTime = now;
            joinPoint.proceed();
        }
    }
}
