/*
 * Reads a whole file into memory and encodes it as single-line Base64.
 */
package com.alberen.app.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Text helpers.
 */
public class StringUtils {

    /**
     * The file's bytes as Base64, with no "data:" header.
     */
    public static String fileToBase64(File file) throws IOException {
        // The buffer is sized to the file length taken before reading starts.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                // read may return fewer bytes than asked, so the loop continues from the offset
                // until the buffer is full or the stream ends.
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        // NO_WRAP keeps the output on one line, with no line breaks every 76 characters.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
