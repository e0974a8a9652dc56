/*
 * Extracts selected zip entries into a folder and deletes file trees. unzip resolves the
 * destination and each entry's target to canonical paths, rejects any entry whose path escapes
 * destDir, and streams file entries through one shared buffer. removeDir recurses depth first, so
 * folders are emptied before their own delete.
 */
package com.yy.mobile.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil {

    /**
     * Unzips the entries of zipPath whose names start with entryPrefix ("" = all) into destDir;
     * an entry that would land outside destDir fails the whole unzip.
     */
    public static void unzip(String zipPath, String destDir, String entryPrefix) throws IOException {
        File dest = new File(destDir).getCanonicalFile();
        // The trailing separator stops a sibling such as /data/out2 from passing as inside
        // /data/out.
        String destPath = dest.getPath() + File.separator;
        byte[] buf = new byte[8192];
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                if (!entry.getName().startsWith(entryPrefix)) {
                    continue;
                }
                File out = new File(dest, entry.getName()).getCanonicalFile();
                // An entry that resolves to the destination itself, such as "./", is allowed.
                if (!out.equals(dest) && !out.getPath().startsWith(destPath)) {
                    throw new IOException("zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are created here because a file entry may come before its
                // directory entry, or have none.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // copy reads zin only to the end of the current entry, so the next
                    // getNextEntry carries on from the right place.
                    copy(zin, os, buf);
                }
            }
        }
    }

    /** Deletes the folder (or file) at path and all it holds. */
    public static boolean removeDir(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File f) {
        File[] children = f.isDirectory() ? f.listFiles() : null;
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        // Only the top-level result is returned; a child that fails to delete leaves its folder
        // non-empty, and the folder's delete then fails.
        return f.delete();
    }

    private static void copy(InputStream in, OutputStream out, byte[] buf) throws IOException {
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
