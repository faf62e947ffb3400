/*
 * Checks the mopub Files and Strings helpers against a temporary folder. createDirectory must
 * return the directory for an existing path or a new nested one, and null for a plain file or a
 * null path. intLength must report a file's size, or 0 for null. fromStream must read a whole
 * stream and close it.
 */
package com.mopub.mobileads.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

public class FilesAndStringsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void createDirectoryAndIntLength() throws IOException {
        File existing = folder.newFolder("cache");
        assertEquals(existing, com.mopub.mobileads.util.Files.createDirectory(existing.getPath()));
        File created = new File(existing, "a/b");
        assertEquals(created, com.mopub.mobileads.util.Files.createDirectory(created.getPath()));
        assertTrue(created.isDirectory());
        File plain = folder.newFile("plain");
        assertNull(com.mopub.mobileads.util.Files.createDirectory(plain.getPath()));
        assertNull(com.mopub.mobileads.util.Files.createDirectory(null));

        // java.nio.file.Files is the imported class here, so the helper under test is always
        // written with its full name.
        Files.write(plain.toPath(), new byte[5000]);
        assertEquals(5000, com.mopub.mobileads.util.Files.intLength(plain));
        assertEquals(0, com.mopub.mobileads.util.Files.intLength(null));
    }

    @Test
    public void fromStreamReadsAllAndClosesAndIsEmptyTellsEmptyFromNull() throws IOException {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 1000; i++)
            text.append("line ").append(i).append('\n');
        final AtomicBoolean closed = new AtomicBoolean();
        InputStream in = new ByteArrayInputStream(text.toString().getBytes("US-ASCII")) {
            @Override
            public void close() {
                closed.set(true);
            }
        };
        // The 1000 lines come to 8890 ASCII bytes (10 lines of 7, 90 of 8 and 900 of 9), and the
        // whole text must come back before the stream is seen closed.
        assertEquals(text.toString(), Strings.fromStream(in));
        assertTrue(closed.get());

        assertTrue(Strings.isEmpty(""));
        // null is not empty here, so isEmpty tells a missing string from a present but empty one.
        assertFalse(Strings.isEmpty(null));
        assertFalse(Strings.isEmpty(" "));
    }
}
