/*
 * Supplies a ProtocolVersion config, a j9_2 policy and an enabled flag.
 */
package com.amap.api.col.core;

import com.amap.api.col.core.j9_2;

interface ConfigProvider {
    ProtocolVersion getConfig();

    j9_2 getPolicy();

    boolean isEnabled();
}
