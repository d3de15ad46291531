/*
 * Parses a response body into the requested type after checking the JSON envelope's code field.
 * Only codes 200 and 201 go on to full Gson parsing; any other code yields an ApiResponse holding
 * just that code and message.
 */
package com.obrirex.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.obrirex.net.model.ApiResponse;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONObject;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private TypeAdapter<T> adapter;
    private Type type;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        ApiResponse apiResponse = new ApiResponse();
        try {
            // The body is read into a string once because both the envelope check and Gson need
            // it.
            String strBody = value.string();
            JSONObject reader = new JSONObject(strBody);
            // Both fields must be present. If one is missing, JSONObject throws, and the catch
            // below turns that into a RuntimeException.
            String code = reader.getString("code");
            String message = reader.getString("message");
            if (!code.equals("200") && !code.equals("201")) {
                apiResponse.setMessage(message);
                apiResponse.setCode(code);
                return (T) apiResponse;
            }
            return gson.fromJson(strBody, type);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            value.close();
        }
    }


}
