/*
 * AspectJ aspect that runs after each execution of a method annotated with @BaiDuEvent. It logs
 * the annotation's paramId and reports one Baidu statistics event built from that paramId and
 * paramTag.
 */
package com.pelledor.smartbox.utils;

import android.util.Log;

import com.baidu.mobstat.StatService;
import com.pelledor.smartbox.BaseApp;
import com.pelledor.smartbox.dao.BaiDuEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class BaiDuEventAspect {
    // 切点：所有带 @BaiDuEvent 注解的方法，方法体为空
    @Pointcut("execution(@com.pelledor.smartbox.dao.BaiDuEvent * *(..)) && @annotation(param)")
    public void baiDuEvent(BaiDuEvent param) {//BaiDuEvent param 这个是函数上注解的参数
    }

    @After("baiDuEvent(param)")
    public void baiDuEventHook(final JoinPoint joinPoint, BaiDuEvent param) throws Throwable {
        // The application context is used, so reporting needs no Activity reference; each call
        // counts as one event.
        Log.e("测试", param.paramId() + "");
        //百度统计
        StatService.onEvent(BaseApp.getApplication().getApplicationContext(),
                param.paramId(),
                param.paramTag(),
                1);
    }
}
