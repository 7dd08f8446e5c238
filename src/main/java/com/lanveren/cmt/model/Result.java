package com.lanveren.cmt.model;

/**
 * HTTP status code and body text of one request, as HttpClientUtil returns them.
 */
public class Result {

    private int code;
    private String message;

    public Result(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
