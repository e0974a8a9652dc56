/*
 * Receives each ProgressInfo a RequestManager download posts after a buffer write.
 */
package com.yy.mobile.http;

public interface ProgressListener {
    void onProgress(ProgressInfo info);
}
