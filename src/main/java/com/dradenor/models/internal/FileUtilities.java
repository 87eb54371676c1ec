package com.dradenor.models.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copying streams and file sizes. */
public final class FileUtilities {

    private static final double BYTES_PER_MB = 1024.0 * 1024.0;

    private FileUtilities() {
    }

    /** Copies the whole input to the output and closes both. */
    public static boolean copy(InputStream input, OutputStream output) {
        return copy(input, output, true);
    }

    public static boolean copy(InputStream input, OutputStream output, boolean closeOnEnd) {
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (closeOnEnd) {
                close(input);
                close(output);
            }
        }
    }

    /** Megabytes, to two decimals. */
    public static double bytesToMb(long bytes) {
        return Math.round(bytes / BYTES_PER_MB * 100.0) / 100.0;
    }

    private static void close(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing left to do with a stream that does not close
        }
    }
}
