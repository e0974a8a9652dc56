package com.yy.mobile.http;

/** Bytes done of a download, and its total (-1 when unknown). */
public class ProgressInfo {
    /**
     * For a resumed download, this includes the bytes already in the .tmp file.
     */
    public final long progress;
    public final long total;

    public ProgressInfo(long progress, long total) {
        this.progress = progress;
        this.total = total;
    }
}
