/*
 * Delegates stream copying to the common SDK's IOUtils.copy, returning its count and passing its
 * IOException on.
 */
package com.branoro.news.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers.
 */
public class IOUtils {

    public static long copy(InputStream in, OutputStream out) throws IOException {
        return com.branoro.common.sdk.util.IOUtils.copy(in, out);
    }
}
