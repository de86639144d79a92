package com.fy.baselibrary.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen's initData: StatusBarAspect colours the status bar (statusColor) and the
 * navigation bar (navColor, when applyNav) with these colour resources before it runs.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface StatusBar {
    int statusColor() default -1;

    int navColor() default -1;

    boolean applyNav() default true;

    int statusOrNavModel() default 0;
}
