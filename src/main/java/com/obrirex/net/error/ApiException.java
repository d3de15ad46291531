/*
 * Runtime exception for API failures: the string form carries any detail, such as ResponseMapper's
 * JSON, and the int form maps NO_DATA to a fixed text and every other code to "error".
 */
package com.obrirex.net.error;

public class ApiException extends RuntimeException {

    public static final int NO_DATA = 2;

    public ApiException(int code) {
        this(getApiExceptionMessage(code));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    private static String getApiExceptionMessage(int code){
        String message = "";
        switch (code) {
            case NO_DATA:
                message = "无数据";
                break;
            default:
                message = "error";
        }
        return message;
    }
}
