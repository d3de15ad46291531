package com.obrirex.net;

import b.a.a.N;
import b.a.a.r;

import com.obrirex.net.model.ApiResponse;

import d.ca;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONObject;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ca, T> {
    private final r gson;
    private N<T> adapter;
    private Type type;

    GsonResponseBodyConverter(r gson, N<T> adapter, Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public T convert(ca value) throws IOException {
        ApiResponse apiResponse = new ApiResponse();
        try {
            String strBody = value.string();
            JSONObject reader = new JSONObject(strBody);
            String code = reader.getString("code");
            String message = reader.getString("message");
            if (!code.equals("200") && !code.equals("201")) {
                apiResponse.setMessage(message);
                apiResponse.setCode(code);
                return (T) apiResponse;
            }
            return gson.a(strBody, type);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            value.close();
        }
    }


}
