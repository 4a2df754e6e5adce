package com.huawei.hms.ml.common.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stands in for HMS ML's StreamUtils (not served).
 */
public class StreamUtils {

    /**
     * Closes each stream, skipping nulls and ignoring close failures.
     */
    public static void closeStreams(Closeable... streams) {
        for (Closeable stream : streams) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
