/*
 * Serializes an outgoing object into a UTF-8 JSON byte body: convert streams the adapter's output
 * through a writer into an in-memory buffer and wraps the resulting bytes with a fixed JSON
 * content type.
 */
package app.converter;

import bytes.BufferOutputStream;
import bytes.DataBuffer;

import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import json.JsonEngine;
import json.ValueAdapter;

import rest.BodyConverter;

import http.BytesBody;
import http.ContentType;
import http.MediaTypes;

import stream.JsonOutput;

public final class GsonRequestBodyConverter implements BodyConverter {
    public static final ContentType MEDIA_TYPE;
    public final ValueAdapter adapter;
    public final JsonEngine gson;

    static {
        Pattern typePattern = ContentType.TYPE_PATTERN;
        // Parsed once when the class loads and shared by every body this converter produces.
        MEDIA_TYPE = MediaTypes.parse("application/json; charset=UTF-8");
    }

    public GsonRequestBodyConverter(JsonEngine gson, ValueAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object obj) {
        DataBuffer buffer = new DataBuffer();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new BufferOutputStream(buffer), StandardCharsets.UTF_8);
        JsonOutput jsonOutput = this.gson.newWriter(outputStreamWriter);
        this.adapter.write(jsonOutput, obj);
        // Closing flushes the UTF-8 writer, so the buffer holds every byte before its size is read
        // on the next line.
        jsonOutput.close();
        return new BytesBody(MEDIA_TYPE, buffer.readBytes(buffer.size), 1);
    }
}
