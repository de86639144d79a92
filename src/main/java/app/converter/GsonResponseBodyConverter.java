/*
 * Turns a response payload into a Java object by reading JSON through the adapter. It rejects
 * input that has content after the first value and closes the payload in every case.
 */
package app.converter;

import bytes.DataSource;

import charsets.DefaultCharsets;

import java.nio.charset.Charset;

import json.JsonEngine;
import json.JsonFailureException;
import json.ValueAdapter;

import rest.BodyConverter;

import http.CharsetReader;
import http.ContentType;
import http.ResponsePayload;

import stream.JsonInput;

public final class GsonResponseBodyConverter implements BodyConverter {
    public final ValueAdapter adapter;
    public final JsonEngine gson;

    public GsonResponseBodyConverter(JsonEngine gson, ValueAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object obj) {
        ResponsePayload body = (ResponsePayload) obj;
        CharsetReader reader = body.reader;
        // A reader already attached to the payload is reused; otherwise one is built and stored
        // back on the payload for later callers.
        if (reader == null) {
            DataSource source = body.source();
            ContentType contentType = body.contentType();
            Charset charset;
            // Falls back to UTF-8 when there is no content type or it yields no charset.
            if (contentType == null || (charset = contentType.charset(DefaultCharsets.UTF_8)) == null) {
                charset = DefaultCharsets.UTF_8;
            }
            reader = new CharsetReader(source, charset);
            body.reader = reader;
        }
        JsonEngine gson = this.gson;
        JsonInput jsonReader = new JsonInput(reader);
        jsonReader.lenient = gson.lenient;
        try {
            Object read = this.adapter.read(jsonReader);
            // Any token other than the one checked here means data follows the value, and that is
            // reported as a failure.
            if (jsonReader.peek() == 10) {
                return read;
            }
            throw new JsonFailureException("JSON document was not fully consumed.");
        } finally {
            // Runs on success, on a parse error and on the trailing-data failure alike.
            body.close();
        }
    }
}
