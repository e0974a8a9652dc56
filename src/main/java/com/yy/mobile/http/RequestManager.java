/*
 * Holds one shared instance whose download task runs through YYTaskExecutor. The task streams the
 * url into a ".tmp" file beside the target and then renames it to the target. Progress, success or
 * failure is posted back through YYTaskExecutor.postToMainThread.
 */
package com.yy.mobile.http;

import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/** Runs requests on a worker thread and answers on the main thread. */
public class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager instance() {
        return INSTANCE;
    }

    /**
     * Downloads {@code url} (over its own protocol) into {@code filePath} through a ".tmp" file; the listeners get
     * the progress, then the file path or the error. {@code useContinue}: keep a partial ".tmp" and fetch the rest;
     * {@code makeDirs}: create the missing parent folders.
     */
    public void submitDownloadRequest(final String url, final String filePath, final ResponseListener<String> listener,
                                      final ResponseErrorListener errorListener, final ProgressListener progressListener,
                                      final boolean useContinue, final boolean makeDirs) {
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File target = new File(filePath);
                    // A failure to create the folders surfaces later as the FileOutputStream's
                    // IOException.
                    if (makeDirs && target.getParentFile() != null) {
                        target.getParentFile().mkdirs();
                    }
                    File tmp = new File(filePath + ".tmp");
                    // Resuming starts from the partial file's length; otherwise the count starts
                    // at 0.
                    long done = useContinue && tmp.exists() ? tmp.length() : 0;
                    URLConnection connection = new URL(url).openConnection();
                    // This is -1 when the server gives no length, which ProgressInfo reports as
                    // unknown.
                    long total = connection.getContentLengthLong();
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(tmp, done > 0)) {
                        long skipped = 0;
                        long n;
                        // Skips the bytes already on disk, stopping early if skip returns 0.
                        while (skipped < done && (n = in.skip(done - skipped)) > 0) {
                            skipped += n;
                        }
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // Progress counts the resumed bytes too. For example, with 1000 bytes
                            // on disk and an 8192-byte read, the first report says 9192 of total.
                            final ProgressInfo info = new ProgressInfo(done, total);
                            if (progressListener != null) {
                                // There is one post per buffer read, and each carries its own
                                // ProgressInfo.
                                YYTaskExecutor.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressListener.onProgress(info);
                                    }
                                });
                            }
                        }
                    }
                    // The file appears under its final name only after the whole stream is
                    // written.
                    if (!tmp.renameTo(target)) {
                        throw new IOException("cannot move " + tmp + " to " + target);
                    }
                    YYTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                // The listener gets the path it was given, not the file contents.
                                listener.onResponse(filePath);
                            }
                        }
                    });
                } catch (final IOException e) {
                    // Any IOException from the task, a malformed url included, reaches the error
                    // listener wrapped in RequestError.
                    YYTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (errorListener != null) {
                                errorListener.onErrorResponse(new RequestError(e));
                            }
                        }
                    });
                }
            }
        });
    }
}
