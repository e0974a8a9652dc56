/*
 * Receives the RequestError of a failed request, such as a download.
 */
package com.yy.mobile.http;

public interface ResponseErrorListener {
    void onErrorResponse(RequestError error);
}
