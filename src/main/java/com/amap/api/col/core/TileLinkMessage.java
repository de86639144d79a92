/*
 * A message class in the GeneratedMessageLite style. A single default instance is registered when
 * the class loads. The base runtime then calls dynamicMethod to get new instances, builders,
 * schema data, the default instance and a parser built from it. The builder starts from that
 * default instance, and it has no setters.
 */
package com.amap.api.col.core;

public final class TileLinkMessage extends GeneratedMessageLite<TileLinkMessage, TileLinkMessage.Builder>
        implements MessageLiteOrBuilder {
    /**
     * 瓦片链接id
     */
    private java.lang.String linkId_ = "";

    /**
     * 城市编码
     */
    private java.lang.String adcode_ = "";

    private ByteUtils.ProtobufList<java.lang.String> yawRejectIdList_ = emptyProtobufList();

    /**
     * 字节数据
     */
    private ByteString byteData_ = ByteString.EMPTY;

    private TileLinkMessage() {
    }

    /**
     * It is created and registered in the static block, so any static or builder call already sees
     * it in place.
     */
    private static final TileLinkMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new TileLinkMessage();
        GeneratedMessageLite.registerDefaultInstance(TileLinkMessage.class, DEFAULT_INSTANCE);
    }

    public static TileLinkMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<TileLinkMessage> PARSER;

    /**
     * Gives back an object for each MethodToInvoke constant the runtime asks for. Any other
     * constant throws UnsupportedOperationException.
     */
    @Override
    public final java.lang.Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TileLinkMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The field names are handed to the runtime with the default instance to describe
                // the message layout. Their order has to match that layout.
                java.lang.Object[] objects = new java.lang.Object[]{
                        "linkId_",
                        "adcode_",
                        "tileId_",
                        "notModified_",
                        "version_",
                        "yawRejectIdList_",
                        "fileModel_",
                        "textModel_",
                        "modelName_",
                        "byteData_",
                };
                java.lang.String info = "";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the class builds the parser only once. The field is
                // volatile, so other threads see the parser only after it is fully built.
                Parser<TileLinkMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (TileLinkMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<TileLinkMessage>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // A value of 1 reports the message as always initialized, so no check for required
                // fields is done. The matching SET call changes nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * The private constructor means a Builder is only created through the NEW_BUILDER case.
     */
    public static final class Builder
            extends GeneratedMessageLite.Builder<TileLinkMessage, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(TileLinkMessage.getDefaultInstance());
        }

    }
}
