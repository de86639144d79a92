/*
 * Holds a protobuf-lite style result message with an error code, an error message and a repeated
 * list of AlgorithmModelData entries. The static initializer creates and registers the single
 * default instance. The generic runtime reaches construction, builders, schema info and parsing
 * through dynamicMethod. parseFrom passes the bytes and that default instance to the base class,
 * which drives the parse.
 */
package com.amap.api.col.core;

public final class AlgorithmModelResult extends GeneratedMessageLite<AlgorithmModelResult, AlgorithmModelResult.Builder> implements MessageOrBuilder {
    private static final AlgorithmModelResult DEFAULT_INSTANCE;
    private static volatile Parser<AlgorithmModelResult> PARSER;
    private Internal.ProtobufList<AlgorithmModelData> algorithmModelData_ = emptyProtobufList();
    private String errorCode_ = "";
    private String errorMessage_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<AlgorithmModelResult, Builder> implements MessageOrBuilder {
        /**
         * Lets dynamicMethod create a builder from outside the private no-arg constructor; the tag
         * argument is ignored and may be null.
         */
        public Builder(SyntheticTag syntheticTag) {
            this();
        }

        private Builder() {
            super(AlgorithmModelResult.getDefaultInstance());
        }
    }

    private AlgorithmModelResult() {
    }

    public static AlgorithmModelResult parseFrom(byte[] bArr) throws InvalidMessageException {
        return (AlgorithmModelResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AlgorithmModelResult();
            case NEW_BUILDER:
                return new Builder((SyntheticTag) null);
            case BUILD_INFO:
                // Field names are listed together with the element class of the repeated field, so
                // the runtime can map the message layout onto these private members.
                Object[] objArr = {"errorCode_", "errorMessage_", "algorithmModelData_", AlgorithmModelData.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked lazy creation: the volatile field is read once outside the lock
                // and again inside it, so concurrent callers end up sharing one parser.
                Parser<AlgorithmModelResult> parser = PARSER;
                if (parser == null) {
                    synchronized (AlgorithmModelResult.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1 (initialized), so no per-field initialization check is made.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static AlgorithmModelResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getErrorCode() {
        return this.errorCode_;
    }

    static {
        AlgorithmModelResult algorithmModelResult = new AlgorithmModelResult();
        DEFAULT_INSTANCE = algorithmModelResult;
        GeneratedMessageLite.registerDefaultInstance(AlgorithmModelResult.class, algorithmModelResult);
    }
}
