package com.torrato.zhi_dao.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {
    /** Closes closeable if it is not null, ignoring a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
