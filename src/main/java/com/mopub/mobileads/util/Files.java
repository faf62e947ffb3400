/*
 * Small file helpers: one creates a directory path on demand, and one reads a file's length as an
 * int.
 */
package com.mopub.mobileads.util;

import java.io.File;

public class Files {
    public static File createDirectory(String cacheDirPath) {
        if (cacheDirPath == null) {
            return null;
        }

        File cacheDir = new File(cacheDirPath);
        // Succeeds if the path already is a directory or mkdirs creates it. A path that exists as
        // a plain file fails both tests, so the method returns null.
        if ((cacheDir.exists() && cacheDir.isDirectory()) ||
            (cacheDir.mkdirs() && cacheDir.isDirectory())) {
            return cacheDir;
        }

        return null;
    }

    /** Returns the file length, capped at Integer.MAX_VALUE. */
    public static int intLength(File file) {
        if (file == null) {
            return 0;
        }

        long length = file.length();
        // For example, a 3,000,000,000-byte file returns 2147483647; any smaller length is cast
        // unchanged.
        return length < Integer.MAX_VALUE ? (int) length : Integer.MAX_VALUE;
    }
}
