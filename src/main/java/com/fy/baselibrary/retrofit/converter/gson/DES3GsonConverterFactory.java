/*
 * Retrofit converter factory that parses response bodies with one Gson instance. It overrides only
 * response conversion, so Retrofit looks to other factories for request bodies.
 */
package com.fy.baselibrary.retrofit.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson response converter of the older request layer. The backend answers plain JSON, so bodies
 * are read as they come.
 */
public final class DES3GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private DES3GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static DES3GsonConverterFactory create() {
        return new DES3GsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up here, once per converter, and reused for every body that
        // converter parses.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) body -> {
            try {
                return adapter.fromJson(body.charStream());
            } catch (IOException e) {
                throw e;
            } finally {
                // The body is closed in finally, whether parsing succeeds or fails.
                body.close();
            }
        };
    }
}
