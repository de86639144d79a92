/*
 * Empty marker interface; it declares no methods or constants.
 */
package com.amap.api.col.core;

public interface MapTag {
}
