/*
 * Error code and message passed to onFailure, with the code held as text. The int constants are
 * compared by appending an empty string, so CODE_RELOGIN matches only the code "17031702".
 */
package com.obrirex.net.model;

public class ErrorResponse {
    public final static int CODE_UNKNOWN = 1002;
    public final static int CODE_1001 = 1001;
    public final static int CODE_CANCELLED = -2;
    public final static int CODE_UNAUTHORIZED = 401;
    public final static int CODE_RELOGIN = 17031702;
    private String code;
    private String message;

    public ErrorResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
