/*
 * Reads an InputStream to its end in 1024-byte chunks; any failure is logged and yields an empty
 * array, never null. The caller's stream is left open.
 */
package com.dalsaza.milesahead.navigator.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StreamUtils {

    private static final String TAG = "Navigator::StreamUtils";
    private static final int BUFFER_READ_SIZE = 1024;

    /**
     * Read an input stream as a byte array.
     *
     * @param inputStream - The input stream.
     * @return byte[] - The buffer.
     */
    public static byte[] readInputStreamAsBytes(InputStream inputStream) {

        var buffer = new byte[] {};

        try (var bufferOutputStream = new ByteArrayOutputStream()) {
            int len;

            var data = new byte[BUFFER_READ_SIZE];
            while ((len = inputStream.read(data)) != -1) bufferOutputStream.write(data, 0, len);

            // Assigned only after the loop finishes, so a read failing midway returns an empty
            // array, not partial data.
            buffer = bufferOutputStream.toByteArray();

        } catch (Exception ex) {
          Logger.e(TAG, "Caught exception when reading input stream: " + ex.getMessage());
        }

        return buffer;
    }
}
