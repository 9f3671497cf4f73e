/*
 * Stand-in for EZOpenSDK old 4.x (com.videogo, not served here), written from the app's calls:
 * the SDK's checked error, with its error code in the message.
 */
package com.videogo.exception;

public class BaseException extends Exception {
    public BaseException(String message, int errorCode) {
        super(message + " (" + errorCode + ")");
    }
}
