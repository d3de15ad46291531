/*
 * Plain holder for an integer error code, a message and a long time value, each with a getter and
 * a setter.
 */
package com.obrirex.net.model;

public class ErrorDetail {

    private int code;
    private String message;
    private long time;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
