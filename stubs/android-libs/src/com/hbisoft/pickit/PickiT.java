// Stand-in for PickiT (com.hbisoft:pickit), which no registry serves. It turns a picked Uri into a file path: a file
// Uri gives its own path; any other Uri's content is copied into a temporary file in the app's cache, whose path is
// handed back, and which deleteTemporaryFile removes.
package com.hbisoft.pickit;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PickiT {
    private static final String TEMP_DIR = "pickit";

    private final Context context;
    private final PickiTCallbacks callbacks;

    public PickiT(Context context, PickiTCallbacks callbacks, Activity activity) {
        this.context = context != null ? context : activity;
        this.callbacks = callbacks;
    }

    public void getPath(Uri uri, int apiLevel) {
        if (uri == null) {
            callbacks.PickiTonCompleteListener(null, false, false, false, "Uri was null");
            return;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            callbacks.PickiTonCompleteListener(uri.getPath(), false, false, true, "");
            return;
        }
        callbacks.PickiTonUriReturned();
        callbacks.PickiTonStartListener();
        File dir = new File(context.getCacheDir(), TEMP_DIR);
        File out = new File(dir, displayName(uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("no content for " + uri);
            }
            dir.mkdirs();
            try (OutputStream o = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    o.write(buffer, 0, n);
                }
            }
            callbacks.PickiTonProgressUpdate(100);
            callbacks.PickiTonCompleteListener(out.getPath(), false, true, true, "");
        } catch (IOException | SecurityException e) {
            callbacks.PickiTonCompleteListener(null, false, true, false, String.valueOf(e.getMessage()));
        }
    }

    public void deleteTemporaryFile(Context context) {
        File[] files = new File(context.getCacheDir(), TEMP_DIR).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private String displayName(Uri uri) {
        try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                return new File(c.getString(0)).getName();
            }
        } catch (RuntimeException ignored) {
            // a provider without a display name: fall back to the Uri's last segment
        }
        String last = uri.getLastPathSegment();
        return last != null ? new File(last).getName() : "picked";
    }
}
