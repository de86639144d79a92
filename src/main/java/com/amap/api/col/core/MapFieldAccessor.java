/*
 * Connects AbstractValueCodec to the PropertyMap stored in a GeneratedMessageLite's properties
 * field. It reads and replaces that field, creates new maps, writes long values under a tag,
 * merges two maps and freezes a message's map.
 */
package com.amap.api.col.core;

class MapFieldAccessor extends AbstractValueCodec {
    public MapFieldAccessor() {
    }

    /**
     * The key is the tag FieldIds.makeTag builds from i and 0.
     */
    @Override
    public void writeLong(Object obj, int i, long j) {
        ((PropertyMap) obj).putField(FieldIds.makeTag(i, 0), Long.valueOf(j));
    }

    @Override
    public void setField(Object obj, Object value) {
        ((GeneratedMessageLite) obj).properties = (PropertyMap) value;
    }

    @Override
    public Object mergeValues(Object baseValue, Object deltaValue) {
        PropertyMap propertyMap = (PropertyMap) baseValue;
        PropertyMap propertyMap2 = (PropertyMap) deltaValue;
        // A delta equal to the default instance leaves the base map returned unchanged; otherwise
        // PropertyMap.merge produces the result.
        if (!propertyMap2.equals(PropertyMap.getDefaultInstance())) {
            propertyMap = PropertyMap.merge(propertyMap, propertyMap2);
        }
        return propertyMap;
    }

    @Override
    public void copyField(Object obj, Object value) {
        ((GeneratedMessageLite) obj).properties = (PropertyMap) value;
    }

    /**
     * Despite its name, this freezes the message's map instead of deleting anything.
     */
    @Override
    public void remove(Object message) {
        ((GeneratedMessageLite) message).properties.makeImmutable();
    }

    @Override
    public Object createBuilder() {
        return PropertyMap.newInstance();
    }

    @Override
    public Object decode(Object message) {
        return ((GeneratedMessageLite) message).properties;
    }

}
