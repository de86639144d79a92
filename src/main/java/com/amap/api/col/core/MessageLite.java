package com.amap.api.col.core;

/**
 * Made-up: the marker type of a (lite) message in this package; MessageInfo extends it.
 */
public interface MessageLite {
}
