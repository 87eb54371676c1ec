/*
 * FileProvider subclass that fixes the content authority, so callers can build content URIs for
 * files from just a context and a file.
 */
package com.dradenor.android.utilities;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class OnePageFileProvider extends FileProvider {
    public static final String AUTHORITY = "com.dradenor.fileprovider";

    public static Uri getUriForFile(Context context, File file) {
        return getUriForFile(context, AUTHORITY, file);
    }
}
