/*
 * Declares an empty package-private marker interface with no members.
 */
package com.amap.api.col.core;

interface Marker2 {
}
