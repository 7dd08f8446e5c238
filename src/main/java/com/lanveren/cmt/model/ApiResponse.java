/*
 * Holds a server reply's stateCode, message and content, and builds one from a map of already
 * parsed values.
 */
package com.lanveren.cmt.model;

import java.util.Map;

public class ApiResponse<T> {

    /**
     * These codes are ints while stateCode is a String, so comparing them needs a conversion
     * first.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILURE = 1;

    private String stateCode;

    private T content;

    private String message;

    /**
     * Returns null for a null map. For {stateCode: "0", message: "ok", content: list}, each value
     * is copied over. A missing key leaves its field null, and a non-String stateCode or message
     * throws ClassCastException.
     */
    public static ApiResponse<Object> fromMap(Map<String, Object> map) {
        if (map != null) {
            ApiResponse<Object> msg = new ApiResponse<Object>();

            Object errorCode = map.get("stateCode");
            Object errorMessage = map.get("message");
            if (errorCode != null) {
                msg.setStateCode((String) errorCode);
            }
            if (errorMessage != null) {
                msg.setMessage((String) errorMessage);
            }

            // content is read with no check or cast, so an absent key simply leaves it null.
            msg.setContent(map.get("content"));

            return msg;
        }
        return null;
    }


    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
