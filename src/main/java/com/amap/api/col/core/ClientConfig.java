package com.amap.api.col.core;

/**
 * Made-up: the map client's settings handed to StringValueCallback (which reads none of them).
 */
class ClientConfig {
}
