/*
 * String helpers that read a whole stream into a String and test for a zero-length string.
 */
package com.mopub.mobileads.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Strings {
    public static String fromStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1;) {
            out.write(b, 0, n);
        }
        // Closes the caller's stream after the last read, so the caller must not reuse it.
        in.close();
        return out.toString();
    }

    public static boolean isEmpty(String string) {
        // A null argument returns false; only a non-null string of length zero returns true.
        return string != null && string.length() == 0;
    }
}
