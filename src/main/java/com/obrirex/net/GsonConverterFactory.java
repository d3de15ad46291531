package com.obrirex.net;

import b.a.a.N;
import b.a.a.r;

import d.Y;
import d.ca;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
    public static GsonConverterFactory create() {
        return create(new r());
    }

    public static GsonConverterFactory create(r gson) {
        return new GsonConverterFactory(gson);
    }

    private final r gson;

    private GsonConverterFactory(r gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Override
    public Converter<?, Y> requestBodyConverter(Type type,
                                                Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        N adapter = gson.a(b.a.a.c.a_2.a(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ca, ?> responseBodyConverter(Type type,
                                                  Annotation[] annotations, Retrofit retrofit) {
        N adapter = gson.a(b.a.a.c.a_2.a(type));
        return new GsonResponseBodyConverter<>(gson, adapter, type);
    }
}
