/*
 * Runs before any method annotated with StatusBar and, when that method belongs to an Activity,
 * sets the window's status bar and navigation bar colours from the annotation's colour resource
 * ids. Each call reads the annotation afresh and keeps no state.
 */
package com.fy.baselibrary.aop.statusbar;

import android.app.Activity;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.fy.baselibrary.aop.annotation.StatusBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

/**
 * Before a @StatusBar initData runs, colours the activity's status bar and navigation bar.
 */
@Aspect
public class StatusBarAspect {
    private static final StatusBarAspect INSTANCE = new StatusBarAspect();

    /**
     * AspectJ gets the aspect through aspectOf, so this one static instance serves every matched
     * method.
     */
    public static StatusBarAspect aspectOf() {
        return INSTANCE;
    }

    @Before("execution(@com.fy.baselibrary.aop.annotation.StatusBar * *(..)) && @annotation(statusBar)")
    public void clickFilterHook(JoinPoint joinPoint, StatusBar statusBar) {
        Object target = joinPoint.getTarget();
        // getTarget is null for static methods, and any target that is not an Activity is skipped,
        // so the annotation only takes effect on activity instance methods.
        if (!(target instanceof Activity) || statusBar == null) return;
        Activity activity = (Activity) target;
        Window window = activity.getWindow();
        // -1 means leave that colour as it is; any other value is resolved as a colour resource
        // id.
        if (statusBar.statusColor() != -1) {
            window.setStatusBarColor(ContextCompat.getColor(activity, statusBar.statusColor()));
        }
        // The navigation bar changes only when applyNav is true and navColor is set as well.
        if (statusBar.applyNav() && statusBar.navColor() != -1) {
            window.setNavigationBarColor(ContextCompat.getColor(activity, statusBar.navColor()));
        }
    }
}
