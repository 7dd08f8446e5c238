// Stand-in for the Umeng social SDK's SocializeException: the error an authorisation listener is given.
package com.umeng.socialize.exception;

public class SocializeException extends Exception {

    public SocializeException(String message) {
        super(message);
    }
}
