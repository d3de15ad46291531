/*
 * Envelope that Gson fills from each server reply: code and message by their JSON names, and data
 * by its field name. The code stays a string because ResponseMapper matches it as text.
 */
package com.obrirex.net.model;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;
    private T data;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }
}
