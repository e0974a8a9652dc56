/*
 * Checks that a path is non-null and names an existing file or folder.
 */
package com.yy.mobile.util;

import java.io.File;

public class YYFileUtils {

    public static boolean isFileExisted(String path) {
        return path != null && new File(path).exists();
    }
}
