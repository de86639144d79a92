package com.pelledor.smartbox.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an older screen's method as an analytics event (paramId = event id, paramTag = its label);
 * utils/BaiDuEventAspect reads it around the call.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BaiDuEvent {
    String paramId();

    String paramTag();
}
