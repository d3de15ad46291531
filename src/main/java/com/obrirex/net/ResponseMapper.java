/*
 * Maps each server envelope to a stream of its data or to an error. Before the code check, the
 * envelope's message is copied into a MessageBody payload. A failure carries the code and message
 * as JSON inside the exception, and BaseSubscriber.onError parses that JSON back into an
 * ErrorResponse.
 */
package com.obrirex.net;

import com.obrirex.net.error.ApiException;
import com.obrirex.net.model.ApiResponse;
import com.obrirex.net.model.ErrorResponse;
import com.obrirex.net.model.MessageBody;

import com.google.gson.Gson;

import rx.Observable;
import rx.functions.Func1;

/**
 * Unwraps ApiResponse. Only codes "200" and "201" count as success, and any other code becomes an
 * ApiException error.
 */
class ResponseMapper<T> implements Func1<ApiResponse<T>, Observable<T>> {
    final ResponseTransformer parent;

    ResponseMapper(ResponseTransformer parent) {
        this.parent = parent;
    }

    @Override
    public Observable<T> call(ApiResponse<T> response) {

        if(response.getData() instanceof MessageBody){
            ((MessageBody)response.getData()).setMessage(response.getMessage());
        }
        // Codes are compared as text; for example, code "500" with message "busy" yields an
        // ApiException whose message is {"code":"500","message":"busy"}.
        if ((response.getCode().equals("200") || response.getCode().equals("201"))){

            if(response.getData() instanceof MessageBody){
                ((MessageBody)response.getData()).setMessage(response.getMessage());
            }
            return ApiClient.just(response.getData());
        } else {
            ErrorResponse errorResponse = new ErrorResponse(response.getCode(), response.getMessage());
            String jsonStr = new Gson().toJson(errorResponse);
            return Observable.error(new ApiException(jsonStr));
        }

    }
}
