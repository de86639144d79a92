/*
 * Extends MessageLite without declaring any members of its own.
 */
package com.amap.api.col.core;

public interface MessageInfo extends MessageLite {

}
