/*
 * Empty public marker interface that declares no methods at all.
 */
package com.amap.api.col.core;

public interface DelegateCallback {
}
