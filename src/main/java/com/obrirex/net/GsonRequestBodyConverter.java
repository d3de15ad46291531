package com.obrirex.net;

import b.a.a.N;
import b.a.a.r;

import com.google.gson.stream.JsonWriter;

import d.L;
import d.Y;

import e.g_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import retrofit2.Converter;

final class GsonRequestBodyConverter<T> implements Converter<T, Y> {
    private static final L MEDIA_TYPE = L
            .a("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final r gson;
    private final N<T> adapter;

    GsonRequestBodyConverter(r gson, N<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Y convert(T value) throws IOException {
        g_2 buffer = new g_2();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.d(), UTF_8);
        JsonWriter jsonWriter = gson.a(writer);
        adapter.a(jsonWriter, value);
        jsonWriter.close();
        return Y.create(MEDIA_TYPE, buffer.j());
    }
}
