/*
 * Receives a request's result; downloads pass the saved file's path.
 */
package com.yy.mobile.http;

public interface ResponseListener<T> {
    void onResponse(T response);
}
