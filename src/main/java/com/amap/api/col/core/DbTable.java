/*
 * Runtime-visible annotation for a class that names the database table it maps to.
 */
package com.amap.api.col.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Only classes, interfaces or enums can carry it, and reflection can read it at runtime.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DbTable {
    /**
     * 表名
     */
    String tableName();

    /**
     * 添加公共字段
     */
    boolean isSuperField() default false;
}
