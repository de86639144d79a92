/*
 * Declares a package-private interface for wrapping, unwrapping, schema lookup, map conversion,
 * merging and emptiness checks of values.
 */
package com.amap.api.col.core;

import java.util.Map;

interface Codec {
    Object wrap(Object value);

    Object unwrap(Object value);

    Serializer.Schema<?, ?> getSchema(Object value);

    Map<?, ?> asMap(Object value);

    Map<?, ?> asMapView(Object value);

    Object merge(Object first, Object second);

    boolean isEmpty(Object value);
}
