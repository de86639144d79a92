package com.amap.api.col.core;

/**
 * 协议版本
 */
public enum ProtocolVersion {

    /**
     * 协议版本2
     */
    PROTO2,

    /**
     * 协议版本3
     */
    PROTO3
}
