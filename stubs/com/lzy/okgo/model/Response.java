package com.lzy.okgo.model;

/**
 * Replacement for OkGo's Response: the converted body of a successful reply; for a failed one,
 * the HTTP status message or the message of the exception that stopped the request.
 */
public class Response<T> {
    private T body;
    private String message;

    public static <T> Response<T> success(T body) {
        Response<T> response = new Response<>();
        response.body = body;
        return response;
    }

    public static <T> Response<T> error(String message) {
        Response<T> response = new Response<>();
        response.message = message;
        return response;
    }

    public T body() {
        return body;
    }

    public String message() {
        return message;
    }
}
