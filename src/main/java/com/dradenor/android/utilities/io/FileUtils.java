/*
 * Static helpers for app files: making file paths or temp files with fallback names and folders,
 * deleting directory trees, looking up MIME types, opening the system content pickers, and
 * downloading web URIs. A download goes one of two ways. downloadPrivate streams the HTTP response
 * itself into an app directory and refuses target names that resolve outside that directory.
 * download hands the request to the system DownloadManager, which saves into the public Downloads
 * folder. Both return early for URIs that AttachmentHelper.isWebUri rejects, and both send the
 * cookie CookieManager holds for the URL.
 */
package com.dradenor.android.utilities.io;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;
import com.dradenor.DradeNor;
import com.dradenor.android.attachments.AttachmentHelper;
import com.dradenor.models.internal.FileRefUtils;
import com.dradenor.models.internal.FileUtilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
@Instrumented
public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * Null-safe wrapper that is true when b is a itself or lies beneath it, comparing absolute
     * paths through the string overload.
     */
    private static boolean contains(File a, File b) {
        return a != null && b != null && contains(a.getAbsolutePath(), b.getAbsolutePath());
    }

    public static File createFile(Context context, String fileName, String extension, File folder) throws IOException {
        return createFile(context, fileName, extension, folder, false);
    }

    public static File createTemp(Context context, String fileName, String extension, File folder) throws IOException {
        return createFile(context, fileName, extension, folder, true);
    }

    /**
     * Falls back to "temp" for an empty name, ".dat" for an empty extension and the app's internal
     * files dir for a null or missing folder. With temp, File.createTempFile creates an empty file
     * whose name has random characters between prefix and suffix (for example "report123456.pdf"),
     * and it throws IllegalArgumentException for a prefix shorter than three characters. Without
     * temp, only a File object is built and nothing is created on disk.
     */
    private static File createFile(Context context, String fileName, String extension, File folder, boolean temp) throws IOException {
        if (TextUtils.isEmpty(fileName)) {
            fileName = "temp";
        }
        if (TextUtils.isEmpty(extension)) {
            extension = ".dat";
        }
        if (folder == null || !folder.exists()) {
            folder = context.getFilesDir();
        }
        if (temp) {
            return File.createTempFile(fileName, extension, folder);
        } else {
            return new File(folder, fileName + extension);
        }
    }

    /**
     * Works depth-first, emptying each subdirectory before deleting it, because File.delete fails
     * on a directory that still has entries. It keeps going after a failure but returns false if
     * any entry could not be deleted. The directory itself is kept. listFiles returns null when
     * the path is not a readable directory, and then the result is true with nothing removed.
     */
    private static boolean deleteContents(File directory) {
        boolean success = true;
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // The &= keeps an earlier failure from being overwritten by later successes.
                    success &= deleteContents(f);
                }
                if (!f.delete()) {
                    success = false;
                }
            }
        }
        return success;
    }

    private static boolean deleteContentsAndDir(File directory) {
        // Short-circuit: the directory itself is deleted only when every entry under it was
        // removed.
        return deleteContents(directory) && directory.delete();
    }

    /**
     * Deletes every regular file anywhere under dir whose name equals fileName, ignoring case.
     * Returns false for an empty name or a dir that is not a directory, and returns true when
     * nothing matches.
     */
    public static boolean deleteFileByName(File dir, String fileName) {
        if (TextUtils.isEmpty(fileName) || dir == null || !dir.isDirectory()) {
            return false;
        }
        boolean success = true;
        List<File> filesToDelete = new ArrayList<>();
        // The whole tree is walked and the matches collected before anything is deleted.
        populateFilesListByName(dir, filesToDelete, fileName);

        for (File f : filesToDelete) {
            if (!f.delete()) {
                success = false;
            }
        }
        return success;
    }

    public static boolean emptyAttachmentsDir(Context context) {
        return deleteContents(AttachmentHelper.attachmentsDir(context));
    }

    private static boolean emptyInternalFilesDir(Context context) {
        return deleteContents(context.getFilesDir());
    }

    public static String extension(String fileName) {
        return FileRefUtils.extensionFromName(fileName);
    }

    public static boolean copy(InputStream input, OutputStream output) {
        return FileUtilities.copy(input, output);
    }

    public static boolean copy(InputStream input, OutputStream output, boolean closeOnEnd) {
        return FileUtilities.copy(input, output, closeOnEnd);
    }

    public static String mimeType(String fileName) {
        String mime = null;
        // The extension is lowercased, so "PDF" and "pdf" look up the same key. The result stays
        // null when the name is empty or no mapping exists.
        String ext = extension(fileName).toLowerCase();
        if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(ext)) {
            MimeTypeMap mimeType = MimeTypeMap.getSingleton();
            mime = mimeType.getMimeTypeFromExtension(ext);
        }
        return mime;
    }

    /**
     * Recursively adds regular files only. Directories are descended into but never added
     * themselves.
     */
    private static void populateFilesList(File dir, List<File> filesList) {
        for (File f : dir.listFiles()) {
            if (f.isFile()) {
                filesList.add(f);
            } else if (f.isDirectory()) {
                populateFilesList(f, filesList);
            }
        }
    }

    private static void populateFilesListByName(File dir, List<File> filesList, String fileName) {
        for (File f : dir.listFiles()) {
            // Only files with a case-insensitive name match are collected, while every
            // subdirectory is searched whatever its name.
            if (f.isFile() && f.getName().equalsIgnoreCase(fileName)) {
                filesList.add(f);
            } else if (f.isDirectory()) {
                populateFilesListByName(f, filesList, fileName);
            }
        }
    }

    public static void printDebug(String info, File directory) {
        if (directory != null && directory.isDirectory()) {
            List<File> files = new ArrayList<>();
            populateFilesList(directory, files);
        }
    }

    /**
     * True when b equals a or starts with a plus a trailing slash. For example, with a
     * "/data/files", b "/data/files/x" matches but "/data/files2/x" does not, because a becomes
     * "/data/files/" before the prefix test.
     */
    private static boolean contains(String a, String b) {
        boolean c = a.equals(b);
        if (!c) {
            if (!a.endsWith("/")) {
                a += "/";
            }
            c = b.startsWith(a);
        }
        return c;
    }

    /**
     * Opens an ACTION_GET_CONTENT picker filtered by MIME type. resultCode is passed as the
     * request code that comes back in the activity's onActivityResult.
     */
    public static void launchContentChooser(Activity activity, String type, int resultCode, @Nullable String category) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        if (!TextUtils.isEmpty(category)) {
            intent.addCategory(category);
        }
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * Same picker, but the result is delivered to the fragment's onActivityResult.
     */
    public static void launchContentChooser(androidx.fragment.app.Fragment fragment, String type, int resultCode, @Nullable String category) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        if (!TextUtils.isEmpty(category)) {
            intent.addCategory(category);
        }
        fragment.startActivityForResult(intent, resultCode);
    }

    public static void launchImageContentChooser(Activity activity, String type, int resultCode, @Nullable String category) {
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits the picker to documents that can be
        // opened as streams.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        if (!TextUtils.isEmpty(category)) {
            intent.addCategory(category);
        }
        activity.startActivityForResult(intent, resultCode);
    }

    public static void launchImageContentChooser(androidx.fragment.app.Fragment fragment, String type, int resultCode, @Nullable String category) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // Unlike the Activity overload, this one also adds the read-URI grant flag to the intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        if (!TextUtils.isEmpty(category)) {
            intent.addCategory(category);
        }
        fragment.startActivityForResult(intent, resultCode);
    }

    /**
     * Returns true only when the response code is below 300 and the body was written to the target
     * file. For other codes the error stream is still copied into the file, but the result is
     * false. Any exception, including a malformed URL or an I/O failure, ends in the catch and
     * returns false.
     */
    public static boolean downloadPrivate(Context context, Uri sourceUri, String description, String targetFileName, File targetDirectory) {
        if (!AttachmentHelper.isWebUri(sourceUri)) {
            return false;
        } else {
            if (DradeNor.DEBUG) {
                mimeType(targetFileName);
            }
        }

        try {

            URL url = new URL(sourceUri.toString());

            // The connection is wrapped by the two instrumentation calls before the cast. The
            // User-Agent comes from the system http.agent property, and the cookie comes from the
            // web view's CookieManager, so the server sees the same session as the web view.
            HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                    URLConnectionInstrumentation.openConnection(url.openConnection()));
            String userAgentValue = System.getProperty("http.agent");
            String cookie = CookieManager.getInstance().getCookie(sourceUri.toString());

            urlConnection.setRequestProperty("User-Agent", userAgentValue);
            urlConnection.setRequestProperty("Cookie", cookie);

            urlConnection.connect();

            urlConnection.getRequestMethod();
            urlConnection.getURL();
            urlConnection.getRequestProperty("User-Agent");
            urlConnection.getRequestProperty("Cookie");
            urlConnection.getResponseCode();
            urlConnection.getResponseMessage();

            boolean success;
            InputStream inputStream;
            // Codes from 300 upward read the error stream instead of the body and mark the result
            // as failed.
            if (urlConnection.getResponseCode() < 300) {
                inputStream = new BufferedInputStream(urlConnection.getInputStream());
                success = true;
            } else {
                inputStream = urlConnection.getErrorStream();
                success = false;
            }

            // A null or missing target directory falls back to the app's internal files dir, as in
            // createFile.
            File baseDirectory = targetDirectory == null || !targetDirectory.exists() ? context.getFilesDir() : targetDirectory;
            File file = new File(
                    baseDirectory,
                    targetFileName
            );
            // Canonical paths resolve "..", so a targetFileName such as "../x" that points outside
            // baseDirectory is refused. In that case the stream is closed and false is returned
            // before any file is opened.
            if (!contains(baseDirectory.getCanonicalFile(), file.getCanonicalFile())) {
                if (inputStream != null) {
                    inputStream.close();
                }
                return false;
            }

            // The nested finally blocks close the output file first, then the input stream and the
            // connection, even when the copy throws. The exception then reaches the outer catch.
            try {
                OutputStream outputStream = new FileOutputStream(file);
                try {
                    // The body is copied 1024 bytes at a time until read returns -1.
                    byte[] buffer = new byte[1024];
                    for (int readBytes = 0; (readBytes = inputStream.read(buffer)) != -1; ) {
                        outputStream.write(buffer, 0, readBytes);
                    }
                    outputStream.flush();
                } finally {
                    outputStream.close();
                }
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                urlConnection.disconnect();
            }

            return success;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Returns the DownloadManager ID of the enqueued download, or -1 for a URI that is not a web
     * URI. The file goes to the public Downloads folder under targetFileName. A notification is
     * shown on completion, and any network, including metered and roaming, is allowed.
     */
    public static long download(Context context, Uri sourceUri, String description, String targetFileName) {
        if (!AttachmentHelper.isWebUri(sourceUri)) {
            return -1;
        } else {
            if (DradeNor.DEBUG) {
                mimeType(targetFileName);
            }
        }
        DownloadManager.Request request = new DownloadManager.Request(sourceUri)
                .setDescription(description)
                .setTitle(targetFileName)
                // set mime type
                .setMimeType(mimeType(targetFileName))
                // show completion notification
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // set destination
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, targetFileName)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
                .setVisibleInDownloadsUi(true);

        // The charging and idle setters exist only from API 24, so older versions skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            request.setRequiresCharging(false);
            request.setRequiresDeviceIdle(false);
        }

        // pass the web view's cookies on to the download
        String cookie = CookieManager.getInstance().getCookie(sourceUri.toString());
        request.addRequestHeader("Cookie", cookie);

        // initiate download
        request.allowScanningByMediaScanner();
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return downloadManager.enqueue(request);
    }
}
