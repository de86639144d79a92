/*
 * Builds request and response body converters for a REST client by looking up a JSON value adapter
 * for the declared Java type in one shared JsonEngine. Both factory methods wrap the type in a
 * TypeToken, resolve its adapter, and pass that adapter with the same engine to the converter; the
 * annotation and client arguments are not consulted.
 */
package app.converter;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import json.JsonEngine;

import rest.BodyConverter;
import rest.BodyConverterFactory;
import rest.RestClient;

public final class GsonConverterFactory extends BodyConverterFactory
{
    public final JsonEngine gson;

    public GsonConverterFactory(JsonEngine gson)
    {
        this.gson = gson;
    }

    @Override
    public final BodyConverter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, RestClient client)
    {
        TypeToken typeToken = TypeToken.get(type);
        JsonEngine gson = this.gson;
        return new GsonRequestBodyConverter(gson, gson.adapterFor(typeToken));
    }

    @Override
    public final BodyConverter responseBodyConverter(Type type, Annotation[] annotations, RestClient client)
    {
        TypeToken typeToken = TypeToken.get(type);

        JsonEngine gson = this.gson;
        return new GsonResponseBodyConverter(gson, gson.adapterFor(typeToken));
    }
}
