/*
 * Implements message operations that work only on a message's unknown fields and extensions:
 * merging, equality, hashing, initialization checks, freezing and parsing. Whether extensions
 * exist is decided once, from the default instance, when the schema is built. Every extension step
 * below is skipped when that flag is false. parseMessage reads the message-set wire layout, in
 * which each entry is a group holding a type id and a payload. Entries with no known extension are
 * stored as unknown fields.
 */
package com.amap.api.col.core;

import java.io.IOException;

final class MessageSchema<T> implements Schema<T> {

    private final AbstractValueCodec<?, ?> unknownFieldSchema;
    private final boolean hasExtensions;
    private final ExtensionSchema<?> extensionSchema;
    private final MessageLite defaultInstance;

    private MessageSchema(
            AbstractValueCodec<?, ?> unknownFieldSchema,
            ExtensionSchema<?> extensionSchema,
            MessageLite defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        this.hasExtensions = extensionSchema.hasExtensions(defaultInstance);
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    public static <T> MessageSchema<T> newInstance(
            AbstractValueCodec<?, ?> unknownFieldSchema,
            ExtensionSchema<?> extensionSchema,
            MessageLite defaultInstance) {
        return new MessageSchema<>(unknownFieldSchema, extensionSchema, defaultInstance);
    }

    @Override
    public void mergeFrom(T message, T other) {
        // The logic to mergeFrom non-extensions.
        AbstractValueCodec<?, ?> codec = unknownFieldSchema;
        int value = Constants.MARKER;
        // The unknown fields of both messages are decoded, merged into one value and written back
        // into message.
        Object builder = codec.decode(message);
        Object otherBuilder = codec.decode(other);
        Object builderMergedWith = ((AbstractValueCodec) codec).merge(builder, otherBuilder);
        ((AbstractValueCodec) codec).encode((Object) message, builderMergedWith);

        // The logic to mergeFrom extensions.
        if (hasExtensions) {
            ExtensionSchema extensionSchema = this.extensionSchema;
            FieldDescriptors<?> otherExtensions = extensionSchema.getExtensions(other);
            // An empty extension set on other skips the merge, so message's extensions are asked
            // for in mutable form only when there is something to add.
            if (!otherExtensions.isEmpty()) {
                extensionSchema.getMutableExtensions(message).mergeFrom(otherExtensions);
            }
        }
    }

    @Override
    public final boolean isInitialized(T message) {
        FieldDescriptors<?> extensions =
                extensionSchema.getExtensions(message);
        // Only extensions decide initialization; unknown fields never make a message
        // uninitialized.
        return extensions.isInitialized();
    }

    @Override
    public void makeImmutable(T message) {
        unknownFieldSchema.remove(message);
        extensionSchema.makeImmutable(message);
    }

    @Override
    public T newInstance() {
        // buildPartial gives a fresh instance without an initialization check.
        return (T) ((GeneratedMessageLite.Builder) defaultInstance.newBuilder()).buildPartial();
    }

    @Override
    public boolean equalsMessage(T a, T b) {
        Object unknownA = unknownFieldSchema.decode(a);
        Object unknownB = unknownFieldSchema.decode(b);
        // Unknown fields are compared first; a mismatch returns false without looking at
        // extensions.
        if (!unknownA.equals(unknownB)) {
            return false;
        }
        if (hasExtensions) {
            FieldDescriptors<?> extensionsA = extensionSchema.getExtensions(a);
            FieldDescriptors<?> extensionsB = extensionSchema.getExtensions(b);
            return extensionsA.equals(extensionsB);
        }
        return true;
    }

    @Override
    public int hashMessage(T message) {
        Object unknownFields = unknownFieldSchema.decode(message);
        int hashCode = unknownFields.hashCode();
        if (hasExtensions) {
            FieldDescriptors<?> extensions = extensionSchema.getExtensions(message);
            // Combines the two hashes, e.g. an unknown-field hash of 7 and an extension hash of 2
            // give 7 * 53 + 2 = 373.
            hashCode = (hashCode * 53) + extensions.hashCode();
        }
        return hashCode;
    }

    @Override
    public void parseMessage(
            T message,
            byte[] data,
            int position,
            int limit,
            ParseContext context)
            throws IOException {
        GeneratedMessageLite<?, ?> generatedMessage = (GeneratedMessageLite<?, ?>) message;
        PropertyMap unknownFields = generatedMessage.unknownFields;
        // Compared by identity with the empty map, which is replaced by a fresh map owned by this
        // message before any field is written into it.
        if (unknownFields == PropertyMap.empty()) {
            unknownFields = PropertyMap.create();
            generatedMessage.unknownFields = unknownFields;
        }

        GeneratedMessageLite.ExtendableMessage<?, ?> extendableMessage =
                (GeneratedMessageLite.ExtendableMessage<?, ?>) message;
        ((GeneratedMessageLite.ExtendableMessage) extendableMessage).markImmutable();

        GeneratedMessageLite.GeneratedExtension<?, ?> extension = null;
        while (position < limit) {
            position = Decoders.ArrayDecoders.readVarint(data, position, context);
            // The varint just read is left in context.tag, which the branches below take as this
            // field's tag.
            int tag = context.tag;
            if (tag == FieldIds.GROUP_START_TAG) {
                // Handle MESSAGE_SET_ITEM group
                int typeId = 0;
                UnknownFieldSet rawBytes = null;
                while (position < limit) {
                    position = Decoders.ArrayDecoders.readVarint(data, position, context);
                    int itemTag = context.tag;
                    // The low three bits are the wire type and the rest is the field number; e.g.
                    // tag 16 is field 2 with wire type 0, and tag 26 is field 3 with wire type 2.
                    int fieldNumber = itemTag >>> 3;
                    int fieldTypeId = itemTag & 7;
                    switch (fieldNumber) {
                        case 2:
                            if (fieldTypeId == 0) {
                                position = Decoders.ArrayDecoders.readVarint(data, position, context);
                                // The type id comes back through context.tag and selects the
                                // extension that field 3 would use.
                                typeId = context.tag;
                                extension =
                                        (GeneratedMessageLite.GeneratedExtension<?, ?>)
                                                extensionSchema.findExtensionByNumber(context.extensionRegistry, defaultInstance, typeId);
                                continue;
                            }
                            break;
                        case 3:
                            if (extension != null) {
                                MessageSchemaRegistry.getInstance();
                                throw new NullPointerException();
                            } else if (fieldTypeId == 2) {
                                position = Decoders.ArrayDecoders.readBytes(data, position, context);
                                // For length-delimited bytes, the decoder leaves the payload in
                                // context.object.
                                rawBytes = (UnknownFieldSet) context.object;
                                continue;
                            }
                            break;
                        default:
                            break;
                    }
                    // The group end tag closes this entry; any other field inside the group is
                    // skipped rather than rejected.
                    if (itemTag == FieldIds.GROUP_END_TAG) {
                        break;
                    } else {
                        position = Decoders.ArrayDecoders.skipField(itemTag, data, position, limit, context);
                    }
                }
                if (rawBytes != null) {
                    // The payload is kept under a tag built from the type id with wire type 2, so
                    // an entry with no type field is stored under type id 0.
                    unknownFields.put(FieldIds.makeTag(typeId, 2), rawBytes);
                }
            } else if ((tag & 7) == 2) { // wireType == WIRETYPE_LENGTH_DELIMITED
                extension =
                        (GeneratedMessageLite.GeneratedExtension<?, ?>)
                                extensionSchema.findExtensionByNumber(context.extensionRegistry, defaultInstance, tag >>> 3);
                if (extension == null) {
                    // No extension is registered for this field number, so the whole field is
                    // copied into the unknown-field map.
                    position =
                            Decoders.ArrayDecoders.parseUnknownField(
                                    tag, data, position, limit, unknownFields, context);
                    continue;
                }
                MessageSchemaRegistry.getInstance();
                throw new NullPointerException();
            } else {
                // Top-level fields of other wire types are skipped and not kept.
                position = Decoders.ArrayDecoders.skipField(tag, data, position, limit, context);
            }
        }
        // The loop must end exactly on limit; a field that runs past the end leaves position
        // beyond it and fails as truncated.
        if (position != limit) {
            throw InvalidMessageException.truncatedMessage();
        }
    }

}
