package com.obrirex.net.model;

/**
 * Response data that also carries the envelope's message.
 */
public class MessageBody {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
