package com.yy.mobile.http;

/** Failure of a request. */
public class RequestError extends Exception {
    /**
     * Wraps the download's IOException; the detail is in getCause.
     */
    public RequestError(Throwable cause) {
        super(cause);
    }
}
