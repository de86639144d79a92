package com.amap.api.col.core;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Caches one {@link Schema} per message class, creating it on first request.
 */
final class MessageSchemaRegistry {

    /**
     * Created eagerly during class initialization, so getInstance needs no locking.
     */
    private static final MessageSchemaRegistry INSTANCE = new MessageSchemaRegistry();

    /**
     * Returns the singleton instance.
     */
    public static MessageSchemaRegistry getInstance() {
        return INSTANCE;
    }

    private final Marker2 schemaFactory;
    private final ConcurrentMap<Class<?>, Schema<?>> messageTypeCache =
            new ConcurrentHashMap<Class<?>, Schema<?>>();

    /**
     * Returns the {@link Schema} for the given message class, creating and caching it if needed.
     */
    @SuppressWarnings("unchecked")
    public <T> Schema<T> getSchema(Class<T> messageType) {
        byte[] bArr = ByteUtils.DATA;
        if (messageType == null) {
            throw new NullPointerException("messageType");
        }
        // Two threads may both build a schema on a miss; putIfAbsent keeps the first one stored,
        // and every caller gets that shared instance.
        Schema<T> schema = (Schema<T>) messageTypeCache.get(messageType);
        if (schema == null) {
            schema = ((SchemaFactoryImpl) schemaFactory).createSchema(messageType);
            Schema<T> existing = (Schema<T>)messageTypeCache.putIfAbsent(messageType, schema);
            if (existing != null) {
                return existing;
            }
        }
        return schema;
    }

    private MessageSchemaRegistry() {
        this.schemaFactory = new SchemaFactoryImpl();
    }
}
