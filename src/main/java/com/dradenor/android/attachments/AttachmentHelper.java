/*
 * Static helpers that decide how an attachment is opened, downloaded, cached locally, classified
 * and offered in long-press dialogs. open checks expiry, then either starts AttachmentViewActivity
 * for attachments that supportedInternally accepts, or hands an external app the cached copy (or,
 * for EVERNOTE, the raw url) through openFile. Downloads go through downloadLink, which turns a
 * provider url into a fetchable web Uri, and then through either FileUtils.download or a queued
 * DownloadAttachmentCommand. Cached copies live under attachmentsDir and are found by filename
 * through localFile. The dialog helpers only turn a picked label into an EventBus event, so
 * subscribers do the actual work, while classification combines the static extension table with
 * the attachment's provider.
 */
package com.dradenor.android.attachments;

import de.greenrobot.event.EventBus;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.dradenor.DradeNor;
import com.dradenor.android.BaseActivity;
import com.dradenor.android.BaseActivityV2;
import com.dradenor.android.BaseFragment;
import com.dradenor.android.api.APIManager;
import com.dradenor.android.api.attachments.DownloadAttachmentCommand;
import com.dradenor.android.attachments.view.AttachmentViewActivity;
import com.dradenor.android.attachments.view.event.AttachmentClickEvent;
import com.dradenor.android.attachments.view.event.AttachmentFileClicked;
import com.dradenor.android.attachments.view.event.AttachmentLongPressEvent;
import com.dradenor.android.attachments.view.event.AttachmentPhotoClicked;
import com.dradenor.android.attachments.view.event.CompanyPinnedAttachmentLongPressEvent;
import com.dradenor.android.attachments.view.event.DeleteAttachmentEvent;
import com.dradenor.android.attachments.view.event.DeletePinnedAttachmentEvent;
import com.dradenor.android.attachments.view.event.DownloadAttachmentEvent;
import com.dradenor.android.attachments.view.event.PinnedAttachmentLongPressEvent;
import com.dradenor.android.customui.OnePageAlertDialog;
import com.dradenor.android.device.photo.PhotoHelper;
import com.dradenor.android.utilities.OnePageFileProvider;
import com.dradenor.android.utilities.Utils;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.android.utilities.debug.IntentHelper;
import com.dradenor.android.utilities.debug.UriHelper;
import com.dradenor.android.utilities.io.FileUtils;
import com.dradenor.models.Attachment;
import com.dradenor.models.PinnedAttachment;
import com.dradenor.models.helpers.DateTimeHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttachmentHelper {
    private static final String TAG = AttachmentHelper.class.getSimpleName();

    /**
     * Both the code and the description must match for isOpenExtAppError to report true; the right
     * code with any other description text gives false.
     */
    private static final int OPEN_EXT_APP_ERROR_CODE = -10;
    private static final String OPEN_EXT_APP_ERROR_DESC =
            "net::ERR_UNKNOWN_URL_SCHEME";

    /**
     * Request codes handed to PhotoHelper.captureImage and FileUtils.launchContentChooser. Result
     * handlers must compare against these same values, and getAnalyticsRequestCode maps them to
     * labels.
     */
    public static final int CAPTURE_IMAGE_REQUEST_CODE = 8871;
    public static final int SELECT_FILE_REQUEST_CODE = 8870;

    /**
     * These labels serve twice: they are the rows shown in the dialogs and the keys the click
     * handlers switch on. Changing a value changes both the visible text and the dispatch, which
     * stay consistent only because the same constant is used in both places.
     */
    public static final String ACTION_OPEN = "Open";
    public static final String ACTION_DOWNLOAD = "Download";
    public static final String ACTION_DELETE = "Delete";
    public static final String ACTION_FILE = "Attach File";
    public static final String ACTION_PHOTO = "Capture Image";

    /**
     * Both prefixes end in a query key and an equals sign, so a document url is appended directly
     * after them.
     */
    public static final String DRIVE_VIEWER_BASE =
            "https://drive.google.com/viewerng/viewer?url=";
    public static final String MS_VIEWER_BASE =
            "https://view.officeapps.live.com/op/view.aspx?src=";

    /**
     * Scheme names compared with exact, case-sensitive equals in isWebUri.
     */
    private static final String HTTPS = "https";
    private static final String HTTP = "http";
    /**
     * Host fragments that the web-uri checks below test with String.contains, so they match
     * anywhere in the host, not only as a whole label.
     */
    private static final String DRADENOR = "acmeworks";
    private static final String DRIVE = "drive.google";
    /**
     * Matched with startsWith against the Uri path in isDriveStandaloneWebUri.
     */
    private static final String DRIVE_STANDALONE_PATH =
            "/viewerng/standalone/du";
    private static final String DROPBOX = "dropbox";
    private static final String EVERNOTE = "evernote";
    private static final String S3 = "s3";
    private static final String AMAZON = "amazon";

    /**
     * Labels read by Type.fromString; each must equal the label given to the matching Type
     * constant so that fromString(t.toString()) returns t.
     */
    private static final String TYPE_AUDIO = "audio";
    private static final String TYPE_BROKEN = "broken";
    private static final String TYPE_DOC = "doc";
    private static final String TYPE_DRIVE = "drive";
    private static final String TYPE_DROPBOX = "dropbox";
    private static final String TYPE_EVERNOTE = "evernote";
    private static final String TYPE_EXCEL = "excel";
    private static final String TYPE_IMAGE = "img";
    private static final String TYPE_PDF = "pdf";
    private static final String TYPE_PPT = "ppt";
    private static final String TYPE_TEXT = "text";
    private static final String TYPE_UNKNOWN = "unknown";
    private static final String TYPE_VIDEO = "video";

    /**
     * View-method labels that open passes to AnalyticsHelper.logAttachmentViewEvent: internal
     * viewer, external app launched, or no app could take the file.
     */
    private static final String VIEW_METHOD_EXTERNAL = "External";
    private static final String VIEW_METHOD_INTERNAL = "Internal";
    private static final String VIEW_METHOD_UNSUPPORTED = "Unsupported";

    /**
     * MIME filter that accepts every type, used by launchFileChooser.
     */
    public static final String FILE_TYPE_ALL = "*/*";

    /**
     * Subdirectory of the app files dir that holds local copies; see attachmentsDir for what
     * happens when it cannot be created.
     */
    private static final String ATTACHMENTS_DIR_NAME = "attachments";

    /**
     * Name of the placeholder File that localFile returns when it cannot resolve a real one.
     */
    private static String NON_EXISTING_FILE_NAME;
    /**
     * Column width in pixels, read from a dimension resource in the static initializer; spanCount
     * divides the device width by its rounded value.
     */
    private static final float LARGE_VIEW_WIDTH_PX;

    /**
     * Runtime-permission sets by API level: below 33, 33 (TIRAMISU), and 34 and up
     * (UPSIDE_DOWN_CAKE). The download helpers check only element 0 of the array for the running
     * level.
     */
    public static String[] storage_permissions;
    public static String[] storage_permissions_33;
    public static String[] storage_permissions_34;

    /**
     * Attachment category that drives the icon choice and the internal-viewer decision for AMAZON
     * attachments. Each constant carries a lowercase label that toString returns, and fromString
     * maps a label back to its constant.
     */
    public enum Type {
        AUDIO("audio"),
        BROKEN("broken"),
        DOC("doc"),
        DRIVE("drive"),
        DROPBOX("dropbox"),
        EVERNOTE("evernote"),
        EXCEL("excel"),
        IMAGE("img"),
        PDF("pdf"),
        PPT("ppt"),
        TEXT("text"),
        UNKNOWN("unknown"),
        VIDEO("video"),
        OTHER("other");

        private String type;

        Type(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }

        /**
         * Returns null for null input and OTHER for any unlisted string, so the match is exact and
         * case-sensitive: "img" gives IMAGE, while "IMG" or "image" give OTHER. OTHER round-trips
         * only through the default branch, because "other" has no case of its own.
         */
        public static Type fromString(String type) {
            if (type == null) return null;

            switch (type) {
                case TYPE_AUDIO:
                    return AUDIO;
                case TYPE_BROKEN:
                    return BROKEN;
                case TYPE_DOC:
                    return DOC;
                case TYPE_DRIVE:
                    return DRIVE;
                case TYPE_DROPBOX:
                    return DROPBOX;
                case TYPE_EVERNOTE:
                    return EVERNOTE;
                case TYPE_EXCEL:
                    return EXCEL;
                case TYPE_IMAGE:
                    return IMAGE;
                case TYPE_PDF:
                    return PDF;
                case TYPE_PPT:
                    return PPT;
                case TYPE_TEXT:
                    return TEXT;
                case TYPE_VIDEO:
                    return VIDEO;
                case TYPE_UNKNOWN:
                    return UNKNOWN;
                default:
                    return OTHER;
            }
        }
    }

    /**
     * Lowercase-extension to Type table, filled once by the static block below; type() lowercases
     * the extension before looking it up. Its values are only VIDEO, IMAGE, UNKNOWN, TEXT, EXCEL,
     * DOC, PPT, AUDIO and PDF, so BROKEN, DRIVE, DROPBOX, EVERNOTE and OTHER never come from it.
     */
    private static Map<String, Type> sTypeMap;

    // file extensions mapped to attachment types
    static {
        // The resource lookup runs while this class initializes, so the first use of
        // AttachmentHelper needs Application.getContext() to return a context whose resources can
        // be read.
        NON_EXISTING_FILE_NAME = "fake-file";
        LARGE_VIEW_WIDTH_PX =
                com.dradenor.android.Application.getContext().getResources()
                .getDimensionPixelSize(2131165399);
        // Mapping an extension to UNKNOWN and leaving it out give the same result from type(): the
        // default branch turns a missing key into UNKNOWN, and the DRIVE, DROPBOX and EVERNOTE
        // branches replace both with the provider's own Type.
        sTypeMap = new HashMap<>();
        sTypeMap.put("3gp", Type.VIDEO);
        sTypeMap.put("3gpp", Type.VIDEO);
        sTypeMap.put("ai", Type.IMAGE);
        sTypeMap.put("avi", Type.VIDEO);
        sTypeMap.put("apk", Type.UNKNOWN);
        sTypeMap.put("asc", Type.TEXT);
        sTypeMap.put("bak", Type.UNKNOWN);
        sTypeMap.put("bin", Type.UNKNOWN);
        sTypeMap.put("biz", Type.UNKNOWN);
        sTypeMap.put("bmp", Type.IMAGE);
        sTypeMap.put("c", Type.TEXT);
        sTypeMap.put("cpp", Type.TEXT);
        sTypeMap.put("css", Type.TEXT);
        sTypeMap.put("csv", Type.EXCEL);
        sTypeMap.put("dat", Type.UNKNOWN);
        sTypeMap.put("doc", Type.DOC);
        sTypeMap.put("docm", Type.DOC);
        sTypeMap.put("docx", Type.DOC);
        sTypeMap.put("dot", Type.DOC);
        sTypeMap.put("dotx", Type.DOC);
        sTypeMap.put("dwg", Type.UNKNOWN);
        sTypeMap.put("dxf", Type.UNKNOWN);
        sTypeMap.put("eml", Type.UNKNOWN);
        sTypeMap.put("emz", Type.UNKNOWN);
        sTypeMap.put("eps", Type.IMAGE);
        sTypeMap.put("fh11", Type.UNKNOWN);
        sTypeMap.put("flv", Type.VIDEO);
        sTypeMap.put("gdoc", Type.DOC);
        sTypeMap.put("gdraw", Type.IMAGE);
        sTypeMap.put("gzip", Type.UNKNOWN);
        sTypeMap.put("gif", Type.IMAGE);
        sTypeMap.put("gsheets", Type.EXCEL);
        sTypeMap.put("gslides", Type.PPT);
        sTypeMap.put("h", Type.TEXT);
        sTypeMap.put("htm", Type.UNKNOWN);
        sTypeMap.put("html", Type.TEXT);
        sTypeMap.put("hsp", Type.UNKNOWN);
        sTypeMap.put("ics", Type.UNKNOWN);
        sTypeMap.put("image", Type.UNKNOWN);
        sTypeMap.put("imagen1", Type.UNKNOWN);
        sTypeMap.put("img", Type.IMAGE);
        sTypeMap.put("jpe", Type.UNKNOWN);
        sTypeMap.put("jpeg", Type.IMAGE);
        sTypeMap.put("jpg", Type.IMAGE);
        sTypeMap.put("js", Type.TEXT);
        sTypeMap.put("json", Type.TEXT);
        sTypeMap.put("key", Type.PPT);
        sTypeMap.put("kit", Type.UNKNOWN);
        sTypeMap.put("kmz", Type.UNKNOWN);
        sTypeMap.put("lic", Type.UNKNOWN);
        sTypeMap.put("log", Type.TEXT);
        sTypeMap.put("logo", Type.UNKNOWN);
        sTypeMap.put("m4a", Type.AUDIO);
        sTypeMap.put("m4v", Type.VIDEO);
        sTypeMap.put("mkv", Type.VIDEO);
        sTypeMap.put("mmap", Type.UNKNOWN);
        sTypeMap.put("mov", Type.VIDEO);
        sTypeMap.put("mp3", Type.AUDIO);
        sTypeMap.put("mp4", Type.VIDEO);
        sTypeMap.put("mpeg4", Type.VIDEO);
        sTypeMap.put("mpegps", Type.VIDEO);
        sTypeMap.put("msg", Type.TEXT);
        sTypeMap.put("mso", Type.DOC);
        sTypeMap.put("nl", Type.UNKNOWN);
        sTypeMap.put("odp", Type.PPT);
        sTypeMap.put("ods", Type.EXCEL);
        sTypeMap.put("odt", Type.DOC);
        sTypeMap.put("p7s", Type.UNKNOWN);
        sTypeMap.put("pages", Type.DOC);
        sTypeMap.put("pdf", Type.PDF);
        sTypeMap.put("php", Type.TEXT);
        sTypeMap.put("png", Type.IMAGE);
        sTypeMap.put("pps", Type.PPT);
        sTypeMap.put("ppsx", Type.PPT);
        sTypeMap.put("ppt", Type.PPT);
        sTypeMap.put("pptx", Type.PPT);
        sTypeMap.put("ps", Type.IMAGE);
        sTypeMap.put("psd", Type.IMAGE);
        sTypeMap.put("pub", Type.UNKNOWN);
        sTypeMap.put("rar", Type.UNKNOWN);
        sTypeMap.put("rdp", Type.UNKNOWN);
        sTypeMap.put("rtf", Type.TEXT);
        sTypeMap.put("stp", Type.UNKNOWN);
        sTypeMap.put("svg", Type.IMAGE);
        sTypeMap.put("swf", Type.UNKNOWN);
        sTypeMap.put("tif", Type.UNKNOWN);
        sTypeMap.put("tiff", Type.UNKNOWN);
        sTypeMap.put("tmp", Type.UNKNOWN);
        sTypeMap.put("tsc", Type.UNKNOWN);
        sTypeMap.put("ttf", Type.UNKNOWN);
        sTypeMap.put("txt", Type.TEXT);
        sTypeMap.put("vcf", Type.UNKNOWN);
        sTypeMap.put("view", Type.UNKNOWN);
        sTypeMap.put("vsd", Type.UNKNOWN);
        sTypeMap.put("wav", Type.AUDIO);
        sTypeMap.put("wmv", Type.VIDEO);
        sTypeMap.put("wmz", Type.UNKNOWN);
        sTypeMap.put("x_t", Type.UNKNOWN);
        sTypeMap.put("xls", Type.EXCEL);
        sTypeMap.put("xlsb", Type.EXCEL);
        sTypeMap.put("xlsm", Type.EXCEL);
        sTypeMap.put("xlsx", Type.EXCEL);
        sTypeMap.put("xml", Type.TEXT);
        sTypeMap.put("xps", Type.PDF);
        sTypeMap.put("xsd", Type.TEXT);
        sTypeMap.put("xtp", Type.UNKNOWN);
        sTypeMap.put("zip", Type.UNKNOWN);
    }

    private static List<String> sUnsupportedInternally;
    private static List<String> sGoogleDriveFileTypes;
    private static List<String> sSupportedInternally;
    static {
        // Extensions tested by isGoogleDriveFileType. They are copied into sUnsupportedInternally
        // by the addAll below, so an entry added after that line would not reach that list.
        sGoogleDriveFileTypes = new ArrayList<>();
        sGoogleDriveFileTypes.add("gdoc");
        sGoogleDriveFileTypes.add("gdraw");
        sGoogleDriveFileTypes.add("gsheets");
        sGoogleDriveFileTypes.add("gslides");

        // Extensions that notOnUnsupportedInternallyList rejects. supportedInternallyForAmazon
        // consults it only for IMAGE types, so there only gdraw is affected, since csv maps to
        // EXCEL, tif to UNKNOWN, and gdoc, gsheets and gslides to DOC, EXCEL and PPT.
        sUnsupportedInternally = new ArrayList<>();
        sUnsupportedInternally.add("csv");
        sUnsupportedInternally.add("tif");
        sUnsupportedInternally.addAll(sGoogleDriveFileTypes);

        // Extensions accepted by onSupportedInternallyList, compared after lowercasing.
        sSupportedInternally = new ArrayList<>();
        sSupportedInternally.add("dwg");
        sSupportedInternally.add("dxf");

        // WRITE_EXTERNAL_STORAGE comes first, so the pre-33 download checks test write access, not
        // read access.
        storage_permissions = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE};

        storage_permissions_33 = new String[]{android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.READ_MEDIA_VIDEO};

        storage_permissions_34 = new String[]{android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};

    }

    /**
     * Opens with no contact id and with the expiry check active.
     */
    public static boolean open(String source, Context context,
                               Attachment attachment) {
        return open(source, context, attachment, null);
    }

    /**
     * Keeps the caller's ignoreExpiry flag and passes no contact id.
     */
    public static boolean open(String source, Context context,
                               Attachment attachment, boolean ignoreExpiry) {
        return open(source, context, attachment, null, ignoreExpiry);
    }

    /**
     * Passes contactId through with the expiry check active.
     */
    public static boolean open(String source, Context context,
                               Attachment attachment, String contactId) {
        return open(source, context, attachment, contactId, false);
    }

    /**
     * Returns false only when the attachment has expired and the expiry is not ignored.
     */
    public static boolean open(String source, Context context,
                               Attachment attachment, String contactId,
                               boolean ignoreExpiry) {
        if (DradeNor.DEBUG) {
            printDebug(attachment);
        }

        // Only AMAZON attachments can be expired (see expired), so this early exit never fires for
        // other providers. When it does fire, nothing is launched or logged.
        if (!ignoreExpiry && expired(attachment))
            return false;

        // Internal viewing starts AttachmentViewActivity with the attachment under the
        // "attachment" extra and contactId under "contact_id", which is null from the shorter
        // overloads.
        if (supportedInternally(attachment)) {
            Intent intent =
                    new Intent(context, AttachmentViewActivity.class);
            intent.putExtra("attachment", attachment);
            intent.putExtra("contact_id", contactId);
            context.startActivity(intent);

            AnalyticsHelper.logAttachmentViewEvent(
                    context, VIEW_METHOD_INTERNAL, attachment);
        } else {
            // The external path still returns true when openFile fails. The failure shows only in
            // the analytics method label and in any toast that openFile itself raised.
            if (openFile(source, context, attachment)) {
                AnalyticsHelper.logAttachmentViewEvent(
                        context, VIEW_METHOD_EXTERNAL, attachment);
            } else {
                AnalyticsHelper.logAttachmentViewEvent(
                        context, VIEW_METHOD_UNSUPPORTED, attachment);
            }
        }

        return true;
    }

    /**
     * Launches the matching app directly, without the system chooser; launchChooser is the chooser
     * variant.
     */
    public static boolean openFile(
            String source, Context context, Attachment attachment) {
        return openFile(source, context, attachment, false);
    }

    /**
     * Needs a MIME type from mimeType, so an attachment without a file extension is refused with a
     * toast before any provider logic runs. EVERNOTE attachments open their remote url with no
     * type set. Every other provider must already have a local copy; without one the method
     * returns false with no toast, leaving the download to the caller.
     */
    private static boolean openFile(String source, Context context, Attachment attachment,
                                   boolean chooser) {
        // Computed before the null check; mimeType itself returns null for a null attachment,
        // which the next test then catches.
        String mimeType = mimeType(attachment);

        if (attachment == null || TextUtils.isEmpty(mimeType)) {
            Utils.longToast(context, context.getString(2132017401));
            return false;
        }

        Uri uri = null;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        switch (attachment.getProvider()) {
            case EVERNOTE:
                uri = Uri.parse(attachment.getUrl());
                intent.setData(uri);
                break;
            default:
                if (!haveLocalFile(context, attachment))
                    return false;

                // The content Uri comes from OnePageFileProvider for the file under
                // attachmentsDir. The read-grant flag lets the receiving app read that Uri without
                // holding a storage permission of its own.
                uri = getUriForAttachment(context, attachment);
                intent.setDataAndType(uri, mimeType);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                break;
        }

        // Debug-only logging of the filename, the provider, the chosen Uri and the full intent
        // through IntentHelper.
        if (DradeNor.DEBUG) {
            String tag = AttachmentHelper.class.getSimpleName();
            String filename = attachment.getFilename();
            Log.d(tag, "filename: " + filename);
            String providerString = String.valueOf(attachment.getProvider());
            Log.d(tag, "provider: " + providerString);
            String uriString = String.valueOf(uri);
            Log.d(tag, "uri: " + uriString);
            IntentHelper.INSTANCE.printDebug(tag, intent);
        }

        // resolveActivity returns null when no installed app handles the intent, and that case
        // gets the same toast as a missing MIME type. The chooser intent is always built but is
        // launched only when chooser is true; Utils.startExternal also receives source.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            Intent chooserIntent = Intent.createChooser(
                    intent, context.getString(2132017243));
            Utils.startExternal(
                    source, context, chooser ? chooserIntent : intent);
        } else {
            Utils.longToast(context, context.getString(2132017401));
            return false;
        }

        return true;
    }

    /**
     * Same as openFile, but the launch goes through the system chooser.
     */
    public static boolean launchChooser(String source,
                                        Context context, Attachment attachment) {
        return openFile(source, context, attachment, true);
    }

    /**
     * Resolves through localFile, so an attachment with no usable filename passes the placeholder
     * File to the provider; check haveLocalFile first when that matters.
     */
    public static Uri getUriForAttachment(Context context, Attachment attachment) {
        return OnePageFileProvider
                .getUriForFile(context, localFile(context, attachment));
    }

    /**
     * Maps the two request codes of this class to analytics labels; any other code returns null,
     * which callers must handle.
     */
    public static String getAnalyticsRequestCode(int requestCode) {
        switch (requestCode) {
            case SELECT_FILE_REQUEST_CODE:
                return "SELECT_FILE";
            case CAPTURE_IMAGE_REQUEST_CODE:
                return "CAPTURE_IMAGE";
            default:
                return null;
        }
    }

    /**
     * Row labels for an attachment's long-press dialog. AMAZON attachments get Open, Download and
     * Delete, every other provider gets Open and Delete, and a null attachment or provider gets an
     * empty array.
     */
    public static String[] longPressOptions(Context context,
                                            Attachment attachment) {
        String[] options = new String[]{};
        if (attachment == null || attachment.getProvider() == null)
            return options;

        switch (attachment.getProvider()) {
            case AMAZON:
                options = new String[]{ACTION_OPEN, ACTION_DOWNLOAD, ACTION_DELETE};
                break;
            default:
                options = new String[]{ACTION_OPEN, ACTION_DELETE};
                break;
        }

        return options;
    }

    /**
     * Pinned attachments only ever offer Delete; the array is empty when the attachment or its
     * provider is null.
     */
    public static String[] longPressOptions(Context context,
                                            PinnedAttachment attachment) {
        String[] options = new String[]{};
        if (attachment == null || attachment.getProvider() == null)
            return options;

        options = new String[]{ACTION_DELETE};

        return options;
    }

    /**
     * Shows the rows from longPressOptions and turns the picked row back into an event. Open posts
     * AttachmentClickEvent, Download posts DownloadAttachmentEvent and Delete posts
     * DeleteAttachmentEvent, each carrying the attachment and the position argument to subscribers
     * on the default EventBus.
     */
    public static void longPressPopup(Context context, int position,
                                      AttachmentLongPressEvent event) {
        final Attachment attachment = event.getAttachment();
        final CharSequence[] options = longPressOptions(context, attachment);

        new OnePageAlertDialog.Builder(context)
                .setTitle(2132017244)
                .setItems(options,
                        (dialog, which) -> {
                            // The bounds check maps an out-of-range index to an empty label that
                            // matches no case, so nothing is posted and no
                            // ArrayIndexOutOfBoundsException is thrown.
                            CharSequence c =
                                    options != null && which < options.length ? options[which] : "";
                            String name = c.toString();

                            // Switching on the label rather than the index keeps dispatch right
                            // for both lists: Delete is at index 2 in the three-row AMAZON list
                            // and at index 1 in the two-row list.
                            switch (name) {
                                case ACTION_OPEN:
                                    EventBus.getDefault()
                                            .post(new AttachmentClickEvent(attachment, position));
                                    break;
                                case ACTION_DOWNLOAD:
                                    EventBus.getDefault()
                                            .post(new DownloadAttachmentEvent(attachment, position));
                                    break;
                                case ACTION_DELETE:
                                    EventBus.getDefault()
                                            .post(new DeleteAttachmentEvent(attachment, position));
                                    break;
                            }
                        }
                )
                .setNegativeButton(android.R.string.cancel,
                        (dialog, which) -> {
                            // Only BUTTON_NEGATIVE is expected here; the explicit dismiss closes
                            // the dialog on Cancel.
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        })
                .show();
    }

    /**
     * Same rows and events as the AttachmentLongPressEvent longPressPopup, but built with
     * MaterialAlertDialogBuilder and a theme resource passed by id.
     */
    public static void NoteslongPressPopup(Context context, int position,
                                      AttachmentLongPressEvent event) {
        final Attachment attachment = event.getAttachment();
        final CharSequence[] options = longPressOptions(context, attachment);

        new MaterialAlertDialogBuilder(context, 2132083021)
                .setTitle(2132017244)
                .setItems(options,
                        (dialog, which) -> {
                            // Same out-of-range guard as in longPressPopup: an invalid index posts
                            // nothing.
                            CharSequence c =
                                    options != null && which < options.length ? options[which] : "";
                            String name = c.toString();

                            switch (name) {
                                case ACTION_OPEN:
                                    EventBus.getDefault()
                                            .post(new AttachmentClickEvent(attachment, position));
                                    break;
                                case ACTION_DOWNLOAD:
                                    EventBus.getDefault()
                                            .post(new DownloadAttachmentEvent(attachment, position));
                                    break;
                                case ACTION_DELETE:
                                    EventBus.getDefault()
                                            .post(new DeleteAttachmentEvent(attachment, position));
                                    break;
                            }
                        }
                )
                .setNegativeButton(android.R.string.cancel,
                        (dialog, which) -> {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        })
                .show();
    }

    /**
     * Offers only Delete, whatever the provider, instead of asking longPressOptions, and posts
     * DeleteAttachmentEvent with the position argument.
     */
    public static void longPressPopupForDeletingFile(Context context, int position,
                                      AttachmentLongPressEvent event) {
        final Attachment attachment = event.getAttachment();
        final CharSequence[] options = new String[]{ACTION_DELETE};


        new MaterialAlertDialogBuilder(context, 2132083021)
                .setTitle(2132017244)
                .setItems(options,
                        (dialog, which) -> {
                            CharSequence c =
                                    options != null && which < options.length ? options[which] : "";
                            String name = c.toString();

                            switch (name) {
                                case ACTION_DELETE:
                                    EventBus.getDefault()
                                            .post(new DeleteAttachmentEvent(attachment, position));
                                    break;
                            }
                        }
                )
                .setNegativeButton(android.R.string.cancel,
                        (dialog, which) -> {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        })
                .show();
    }

    /**
     * For a pinned attachment the only row is Delete. The posted event takes its position from
     * event.getPosition(), not from the position argument.
     */
    public static void longPressPopup(Context context, int position,
                                      PinnedAttachmentLongPressEvent event) {
        final PinnedAttachment attachment = event.getAttachment();
        final CharSequence[] options = longPressOptions(context, attachment);

          new OnePageAlertDialog.Builder(context)
                .setTitle(2132017244)
                .setItems(options,
                        (dialog, which) -> {
                            CharSequence c =
                                    options != null && which < options.length ? options[which] : "";
                            String name = c.toString();

                            switch (name) {
                                case ACTION_DELETE:
                                    EventBus.getDefault()
                                            .post(new DeletePinnedAttachmentEvent(attachment,
                                                    event.getPosition()));
                                    break;
                            }
                        }
                )
                .setNegativeButton(android.R.string.cancel,
                        (dialog, which) -> {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        })
                .show();
    }

    /**
     * Same as the PinnedAttachmentLongPressEvent variant, but reads the attachment and position
     * from a CompanyPinnedAttachmentLongPressEvent. It posts the same DeletePinnedAttachmentEvent
     * type, so subscribers cannot tell the two apart by event class.
     */
    public static void longPressPopup(Context context, int position,
                                      CompanyPinnedAttachmentLongPressEvent event) {
        final PinnedAttachment attachment = event.getAttachment();
        final CharSequence[] options = longPressOptions(context, attachment);

        new OnePageAlertDialog.Builder(context)
                .setTitle(2132017244)
                .setItems(options,
                        (dialog, which) -> {
                            CharSequence c =
                                    options != null && which < options.length ? options[which] : "";
                            String name = c.toString();

                            switch (name) {
                                case ACTION_DELETE:
                                    EventBus.getDefault()
                                            .post(new DeletePinnedAttachmentEvent(attachment,
                                                    event.getPosition()));
                                    break;
                            }
                        }
                )
                .setNegativeButton(android.R.string.cancel,
                        (dialog, which) -> {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        })
                .show();
    }

    /**
     * Offers to attach a file or capture an image. The choice is posted as AttachmentFileClicked
     * or AttachmentPhotoClicked with no payload, so subscribers must act with their own context.
     */
    public static void attachmentClicked(Context context) {
        final CharSequence[] options = new String[]{ACTION_FILE, ACTION_PHOTO};

        new OnePageAlertDialog.Builder(context)
                .setTitle(2132017244)
                .setItems(options,
                        (dialog, which) -> {
                            CharSequence c =
                                    options != null && which < options.length ? options[which] : "";
                            String name = c.toString();

                            switch (name) {
                                case ACTION_FILE:
                                    EventBus.getDefault().post(new AttachmentFileClicked());
                                    break;
                                case ACTION_PHOTO:
                                    EventBus.getDefault().post(new AttachmentPhotoClicked());
                                    break;
                            }
                        }
                )
                .setNegativeButton(android.R.string.cancel,
                        (dialog, which) -> {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        })
                .show();
    }

    /**
     * Starts image capture into attachmentsDir under CAPTURE_IMAGE_REQUEST_CODE. Any exception is
     * logged through AnalyticsHelper and the empty Uri is returned instead; validUri reports that
     * Uri as invalid, so callers can test the result with it.
     */
    public static Uri captureImage(Context context) {
        Uri uri = Uri.parse("");
        try {
            uri = PhotoHelper.captureImage(
                    context,
                    AttachmentHelper.attachmentsDir(context),
                    CAPTURE_IMAGE_REQUEST_CODE);
        } catch (Exception e) {
            AnalyticsHelper.logException(context, TAG, AttachmentHelper.class, true, e);
        }
        return uri;
    }

    /**
     * Unlike the Context overload, exceptions from PhotoHelper propagate, and requireContext
     * throws IllegalStateException when the fragment is not attached.
     */
    public static Uri captureImage(Fragment fragment) {
        return PhotoHelper.captureImage(
                fragment,
                AttachmentHelper.attachmentsDir(fragment.requireContext()),
                CAPTURE_IMAGE_REQUEST_CODE);
    }

    /**
     * Creates the image file inside attachmentsDir, the same directory that holds downloaded
     * copies; an IOException from PhotoHelper passes to the caller.
     */
    public static File createImageFile(Context context) throws IOException {
        return PhotoHelper.createFile(
                context,
                AttachmentHelper.attachmentsDir(context));
    }

    /**
     * Temp-file variant of createImageFile, in the same directory.
     */
    public static File createImageTemp(Context context) throws IOException {
        return PhotoHelper.createTemp(
                context,
                AttachmentHelper.attachmentsDir(context));
    }

    public static void launchFileChooser(Fragment fragment) {
        FileUtils.launchContentChooser(
                fragment,
                FILE_TYPE_ALL,
                SELECT_FILE_REQUEST_CODE,
                Intent.CATEGORY_OPENABLE);
    }

    /**
     * Activity variant of launchFileChooser with the same type, request code and category.
     */
    public static void launchFileChooser(Activity activity) {
        FileUtils.launchContentChooser(
                activity,
                FILE_TYPE_ALL,
                SELECT_FILE_REQUEST_CODE,
                Intent.CATEGORY_OPENABLE);
    }

    /**
     * Launches the chooser and returns true only when WRITE_EXTERNAL_STORAGE is already granted.
     * Otherwise it calls requestPermission and returns false either way, also showing a snackbar
     * on baseView when requestPermission returns false. Nothing here relaunches the chooser after
     * a later grant.
     */
    @Deprecated
    public static boolean requestPermissionAndLaunchFileChooser(BaseFragment fragment, ScrollView baseView) {
        if (fragment.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            launchFileChooser(fragment);
            return true;
        } else {
            if (fragment.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return false;
            } else {
                Utils.longSnack(baseView, fragment.getString(2132018035));
                return false;
            }
        }
    }

    /**
     * Returns the fragment's own requestPermissionsBasedOnApiLevel result and shows the same
     * snackbar on baseView when it is false; nothing is launched here.
     */
    public static boolean requestPermissionsBasedOnApiLevel(BaseFragment fragment, ScrollView baseView) {
        if (fragment.requestPermissionsBasedOnApiLevel(fragment)) {
            return true;
        } else {
            Utils.longSnack(baseView, fragment.getString(2132018035));
            return false;
        }
    }
    /**
     * Activity version of the fragment method above; the snackbar goes to activity.getBaseView().
     */
    @Deprecated
    public static boolean requestPermissionAndLaunchFileChooser(BaseActivity activity) {
        if (activity.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            launchFileChooser(activity);
            return true;
        } else {
            if (activity.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return false;
            } else {
                Utils.longSnack(activity.getBaseView(), activity.getString(2132018035));
                return false;
            }
        }
    }

    /**
     * Activity version of requestPermissionsBasedOnApiLevel(BaseFragment, ScrollView), with the
     * snackbar on getBaseView().
     */
    public static boolean requestPermissionsBasedOnApiLevel(BaseActivity activity) {
        if (activity.requestPermissionsBasedOnApiLevel(activity)) {
            return true;
        } else {
            Utils.longSnack(activity.getBaseView(), activity.getString(2132018035));
            return false;
        }
    }

    /**
     * Returns the download id when WRITE_EXTERNAL_STORAGE is granted, otherwise -1 after
     * requesting it, plus a snackbar when requestPermission returns false. download itself can
     * also return -1, so -1 does not tell a missing permission apart from a refused or queued
     * download.
     */
    public static long requestPermissionAndDownload(
            BaseFragment fragment, String downloadUrl, Attachment attachment, boolean overwrite,
                                                ScrollView baseView) {
        if (fragment.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return download(fragment.getActivity(), downloadUrl, attachment, overwrite);
        } else {
            if (fragment.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return -1;
            } else {
                Utils.longSnack(baseView, fragment.getString(2132018035));
                return -1;
            }
        }
    }

    /**
     * Checks only element 0 of the permission array for the running API level: READ_MEDIA_IMAGES
     * on 33 and above, WRITE_EXTERNAL_STORAGE below. If it is granted, the download starts at once
     * and its id is returned.
     */
    public static long requestPermissionsBasedOnApiLevel(
            BaseFragment fragment, String downloadUrl, Attachment attachment, boolean overwrite,
            ScrollView baseView) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(), storage_permissions_34[0]) == PackageManager.PERMISSION_GRANTED) {
                return download(fragment.getActivity(), downloadUrl, attachment, overwrite);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(), storage_permissions_33[0]) == PackageManager.PERMISSION_GRANTED) {
                return download(fragment.getActivity(), downloadUrl, attachment, overwrite);
            }
        } else {
            if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(), storage_permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                return download(fragment.getActivity(), downloadUrl, attachment, overwrite);
            }
        }

        // Reached on every API level when that first permission is missing. The fragment requests
        // the whole set, -1 is returned, and the caller must start the download again after the
        // grant.
        if (fragment.requestPermissionsBasedOnApiLevel(fragment)) {
            return -1;
        } else {
            Utils.longSnack(baseView, fragment.getString(2132018035));
            return -1;
        }
    }

    /**
     * BaseActivity variant of the fragment method; the snackbar goes to getBaseView().
     */
    @Deprecated
    public static long requestPermissionAndDownload(
            BaseActivity activity, String downloadUrl, Attachment attachment, boolean overwrite) {
        if (activity.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return download(activity, downloadUrl, attachment, overwrite);
        } else {
            if (activity.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return -1;
            } else {
                Utils.longSnack(activity.getBaseView(), activity.getString(2132018035));
                return -1;
            }
        }
    }

    /**
     * Same logic as the BaseActivity variant, for BaseActivityV2.
     */
    @Deprecated
    public static long requestPermissionAndDownload(
            BaseActivityV2 activity, String downloadUrl, Attachment attachment, boolean overwrite) {
        if (activity.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return download(activity, downloadUrl, attachment, overwrite);
        } else {
            if (activity.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return -1;
            } else {
                Utils.longSnack(activity.getBaseView(), activity.getString(2132018035));
                return -1;
            }
        }
    }

    /**
     * Activity form of the API-level check above, with the same array choice and the same -1
     * rules.
     */
    public static long requestPermissionsBasedOnApiLevel(
            BaseActivity activity, String downloadUrl, Attachment attachment, boolean overwrite) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, storage_permissions_34[0]) == PackageManager.PERMISSION_GRANTED) {
                return download(activity, downloadUrl, attachment, overwrite);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, storage_permissions_33[0]) == PackageManager.PERMISSION_GRANTED) {
                return download(activity, downloadUrl, attachment, overwrite);
            }
        } else {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, storage_permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                return download(activity, downloadUrl, attachment, overwrite);
            }
        }

        if (activity.requestPermissionsBasedOnApiLevel(activity)) {
            return -1;
        } else {
            Utils.longSnack(activity.getBaseView(), activity.getString(2132018035));
            return -1;
        }
    }


    /**
     * BaseActivityV2 form, with logic identical to the BaseActivity one.
     */
    public static long requestPermissionsBasedOnApiLevel(
            BaseActivityV2 activity, String downloadUrl, Attachment attachment, boolean overwrite) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, storage_permissions_34[0]) == PackageManager.PERMISSION_GRANTED) {
                return download(activity, downloadUrl, attachment, overwrite);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, storage_permissions_33[0]) == PackageManager.PERMISSION_GRANTED) {
                return download(activity, downloadUrl, attachment, overwrite);
            }
        } else {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, storage_permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                return download(activity, downloadUrl, attachment, overwrite);
            }
        }

        if (activity.requestPermissionsBasedOnApiLevel(activity)) {
            return -1;
        } else {
            Utils.longSnack(activity.getBaseView(), activity.getString(2132018035));
            return -1;
        }
    }

    /**
     * DRIVE, DROPBOX and EVERNOTE attachments open in AttachmentViewActivity; AMAZON ones do only
     * when supportedInternallyForAmazon accepts their type; every other provider goes to an
     * external app.
     */
    public static boolean supportedInternally(Attachment attachment) {
        if (attachment == null) return false;

        switch (attachment.getProvider()) {
            case DRIVE:
            case DROPBOX:
            case EVERNOTE:
                return true;
            case AMAZON:
                return supportedInternallyForAmazon(attachment);
            default:
                return false;
        }
    }

    /**
     * True only when the attachment goes to an external app and has no cached copy yet, which is
     * the case where openFile returns false for lack of a local file.
     */
    public static boolean shouldDownloadFile(Context context, Attachment attachment) {
        return !supportedInternally(attachment) && !haveLocalFile(context, attachment);
    }

    /**
     * Among AMAZON attachments only IMAGE types open internally, and then only when the extension
     * is not on sUnsupportedInternally. "png" maps to IMAGE and is not listed, giving true;
     * "gdraw" maps to IMAGE but is listed, giving false; "pdf" maps to PDF, giving false; an
     * unmapped extension becomes UNKNOWN, giving false.
     */
    private static boolean supportedInternallyForAmazon(Attachment attachment) {
        if (attachment == null) return false;

        String fileExtension = attachment.getFileExtension();

        if (TextUtils.isEmpty(fileExtension)) return false;

        Type type = type(attachment);

        switch (type) {
            case AUDIO:
            case DOC:
            case EXCEL:
            case PDF:
            case PPT:
            case VIDEO:
                return false;
            case IMAGE:
                return notOnUnsupportedInternallyList(fileExtension);
            default:
                return false;
        }
    }

    /**
     * Case-insensitive membership test on sSupportedInternally; empty or null input gives false.
     */
    public static boolean onSupportedInternallyList(String fileExtension) {
        return !TextUtils.isEmpty(fileExtension) && sSupportedInternally != null &&
                sSupportedInternally.contains(fileExtension.toLowerCase());
    }

    /**
     * Case-insensitive test against the four extensions in sGoogleDriveFileTypes; empty or null
     * input gives false.
     */
    public static boolean isGoogleDriveFileType(String type) {
        return !TextUtils.isEmpty(type) && sGoogleDriveFileTypes != null &&
                sGoogleDriveFileTypes.contains(type.toLowerCase());
    }

    public static void printDebug(Uri uri) {
        UriHelper.printDebug(TAG, uri);
    }

    /**
     * Accepts null: with a null attachment each field logs as "null", except the provider line,
     * which prints an empty string.
     */
    private static void printDebug(Attachment attachment) {
        String filename = null;
        if (attachment != null) {
            filename = attachment.getFilename();
        }
        Log.d(TAG, "filename: " + filename);

        Object provider = null;
        if (attachment != null) {
            provider = attachment.getProvider();
        }
        String providerString = String.valueOf(attachment != null ? provider : "");
        Log.d(TAG, "provider: " + providerString);

        String url = null;
        if (attachment != null) {
            url = attachment.getUrl();
        }
        String uriString = String.valueOf(url);
        Log.d(TAG, "url: " + uriString);

        String fileExtension = null;
        if (attachment != null) {
            fileExtension = attachment.getFileExtension();
        }
        Log.d(TAG, "file ext: " + fileExtension);

        String mimeTypeString = String.valueOf(mimeType(attachment));
        Log.d(TAG, "mime type: " + mimeTypeString);
    }

    /**
     * Checks the file that localFile resolves. The placeholder returned for unusable names is
     * expected not to exist, so those attachments report no local copy.
     */
    public static boolean haveLocalFile(Context context, Attachment attachment) {
        return localFile(context, attachment).exists();
    }

    /**
     * Builds the fetch Uri with downloadLink and goes on only for an http or https Uri with a
     * host. With overwrite, FileUtils.download starts the transfer and its id is returned; without
     * it, a toast is shown, a DownloadAttachmentCommand is queued through APIManager, and -1 is
     * returned even though a download was started. Both branches log the analytics download event.
     */
    public static long download(Context ctx, String downloadUrl,final Attachment attachment,
                                boolean overwrite) {
        Uri uri = downloadLink(attachment, downloadUrl);

        if (attachment != null && uri != null && isWebUri(uri)) {
            if (DradeNor.DEBUG) {
                Log.d(TAG, "file url: " + attachment.getUrl());
                Log.d(TAG, "download uri: " + uri.toString());
                printDebug(uri);
            }

            String fileName = attachment.getFilename();
            // A filename that would resolve outside attachmentsDir, such as "../x", stops the
            // download with -1. An empty filename skips this check and is passed on unchanged.
            if (!TextUtils.isEmpty(fileName)
                    && fileInside(attachmentsDir(ctx), fileName) == null) {
                Log.d(TAG, "File name was: " + fileName);
                return -1;
            }
            // Fixed description passed to both download paths.
            String description = "Acmeworks file";
            long id = -1;
            if (overwrite) {
                id = FileUtils.download(ctx, uri, description, fileName);
            } else {
                Utils.shortToast(ctx, ctx.getString(2132017487));
                APIManager.perform(ctx,
                        new DownloadAttachmentCommand(
                                attachment, uri, fileName, description));
            }
            AnalyticsHelper.logAttachmentDownloadEvent(ctx,attachment);
            return id;
        }
        // Reached for a null attachment or a Uri that downloadLink could not build or that is not
        // http(s).
        Log.d(TAG, "Attachment was: " + attachment);
        Log.d(TAG, "Uri was: " + uri);

        return -1;
    }

    /**
     * Deletes the resolved local copy; File.delete returns false when no such file exists,
     * including the placeholder case.
     */
    public static boolean deleteLocalFile(Context ctx, Attachment attachment) {
        return localFile(ctx, attachment).delete();
    }

    /**
     * Delegates to FileUtils.emptyAttachmentsDir and returns its result unchanged.
     */
    public static boolean clearCachedFiles(Context ctx) {
        return FileUtils.emptyAttachmentsDir(ctx);
    }

    /**
     * Requires a non-empty Uri, a non-empty host, and a scheme equal to "http" or "https". The
     * comparison is case-sensitive, so a scheme written "HTTPS" is rejected.
     */
    public static boolean isWebUri(Uri uri) {
        return validUri(uri)
                && !TextUtils.isEmpty(uri.getHost())
                && (HTTP.equals(uri.getScheme())
                || HTTPS.equals(uri.getScheme()));
    }

    /**
     * A null Uri or one whose string form is empty is invalid; the empty Uri that
     * captureImage(Context) returns on failure fails this test.
     */
    public static boolean validUri(Uri uri) {
        return uri != null && !TextUtils.isEmpty(uri.toString());
    }

    public static boolean isExternalWebUri(Uri uri) {
        // The host test is a substring match on DRADENOR, so any host containing it counts as
        // not external.
        return isWebUri(uri) && !uri.getHost().contains(DRADENOR);
    }

    /**
     * Among web Uris, the complement of isExternalWebUri: true when the host contains DRADENOR
     * anywhere.
     */
    public static boolean isOnePageWebUri(Uri uri) {
        return isWebUri(uri) && uri.getHost().contains(DRADENOR);
    }

    /**
     * All three fragments must appear somewhere in the host, in any order.
     */
    public static boolean isOnePageDownloadUri(Uri uri) {
        return isWebUri(uri)
                && uri.getHost().contains(DRADENOR)
                && uri.getHost().contains(S3)
                && uri.getHost().contains(AMAZON);
    }

    public static boolean isDriveStandaloneWebUri(Uri uri) {
        // The path must start with DRIVE_STANDALONE_PATH, and the host must not contain
        // DRADENOR.
        return isExternalWebUri(uri)
                && uri.getHost().contains(DRIVE)
                && uri.getPath().startsWith(DRIVE_STANDALONE_PATH);
    }

    /**
     * Substring test on the host after isExternalWebUri, so a host that contains both DRADENOR and
     * DROPBOX gives false.
     */
    public static boolean isDropboxWebUri(Uri uri) {
        return isExternalWebUri(uri)
                && uri.getHost().contains(DROPBOX);
    }


    /**
     * Same substring rule as isDropboxWebUri, with EVERNOTE.
     */
    public static boolean isEvernoteWebUri(Uri uri) {
        return isExternalWebUri(uri)
                && uri.getHost().contains(EVERNOTE);
    }

    public static boolean isOpenExtAppError(int errorCode, String description) {
        return OPEN_EXT_APP_ERROR_CODE == errorCode
                && OPEN_EXT_APP_ERROR_DESC.equals(description);
    }

    /**
     * Adds to isOpenExtAppError a substring test for DROPBOX on the failing url; a null or empty
     * url gives false.
     */
    public static boolean isOpenDropboxAppError(int errorCode, String description,
                                                String url) {
        return isOpenExtAppError(errorCode, description)
                && !TextUtils.isEmpty(url)
                && url.contains(DROPBOX);
    }

    /**
     * Resolves the attachment's filename inside attachmentsDir. When the attachment is null, has
     * no filename, or the name escapes the directory, a File named NON_EXISTING_FILE_NAME is
     * returned instead of null, so callers such as haveLocalFile and deleteLocalFile can call
     * exists() and delete() without a null check.
     */
    public static File localFile(Context context, Attachment attachment) {
        if (attachment != null && !TextUtils.isEmpty(attachment.getFilename())) {
            File file = fileInside(attachmentsDir(context), attachment.getFilename());
            if (file != null) {
                return file;
            }
        }
        return new File(NON_EXISTING_FILE_NAME);
    }

    /**
     * Returns dir/name only when its canonical path lies under dir's canonical path plus a
     * separator. With dir /data/files/attachments, "a.pdf" passes; "../a.pdf" becomes
     * /data/files/a.pdf and fails; "." becomes the directory itself and fails because the
     * separator is required. A canonicalization error also gives null.
     */
    private static File fileInside(File dir, String name) {
        File file = new File(dir, name);
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            if (filePath.startsWith(dirPath + File.separator)) {
                return file;
            }
        } catch (IOException e) {
            Log.d(TAG, "Could not resolve file: " + name);
        }
        return null;
    }

    /**
     * Returns filesDir/attachments and creates it when missing. If mkdirs fails, for example
     * because a regular file already has that name, the app files dir itself is returned, and
     * local copies are then resolved directly inside it.
     */
    public static File attachmentsDir(Context context) {
        File file = context.getFilesDir();
        File dir = new File(file, ATTACHMENTS_DIR_NAME);
        if (!dir.exists() || !dir.isDirectory()) {
            if (dir.mkdirs()) {
                return dir;
            }
            return file;
        }
        return dir;
    }

    public static File downloadsDir() {
        return Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * Turns the attachment url into a Uri that download can fetch, or null. DROPBOX rewrites the
     * share host to the direct-content host and dl=0 to dl=1. EVERNOTE prefers a non-empty
     * downloadUrl and otherwise falls into the AMAZON case, which returns the stored url. DRIVE
     * prefers downloadUrl and then builds an export link from the path. Any other provider gives
     * null.
     */
    public static Uri downloadLink(Attachment attachment, String downloadUrl) {
        Uri uri = null;

        if (attachment == null || TextUtils.isEmpty(attachment.getUrl())) {
            Log.d(TAG, "Attachment: " + attachment);
            return uri;
        }

        uri = Uri.parse(attachment.getUrl());

        switch (attachment.getProvider()) {
            case DROPBOX:
                // Plain string replacement over the whole url, so both substrings are replaced
                // wherever they occur, not only in the host or the query.
                return Uri.parse(uri.toString().replace("www.dropbox.com",
                        "dl.dropboxusercontent.com").replace("dl=0", "dl=1"));
            case EVERNOTE:
                if (!TextUtils.isEmpty(downloadUrl))
                    return Uri.parse(downloadUrl);
            case AMAZON:
                return uri;
            case DRIVE:
                if (!TextUtils.isEmpty(downloadUrl)) {
                    return Uri.parse(downloadUrl);
                }
                // Takes the second-to-last path segment as the file id. For the path
                // /file/d/XYZ/view the segments are [file, d, XYZ, view], size 4, so the id is
                // XYZ. With fewer than four segments control falls through to default and null is
                // returned.
                List<String> pathSegments = uri.getPathSegments();
                if (pathSegments != null && pathSegments.size() >= 4) {
                    String driveId = pathSegments.get(pathSegments.size() - 2);
                    uri = Uri.parse("https://drive.google.com/uc?" +
                            "export=download&id=" + driveId);
                    return uri;
                }
            default:
                return null;
        }
    }

    /**
     * One-element list holding a default-constructed Attachment.
     */
    public static List<Attachment> dummyList() {
        final List<Attachment> attachments = new ArrayList<>();
        attachments.add(new Attachment());
        return attachments;
    }

    /**
     * Only an AMAZON attachment with a non-null expiresAt can be expired, and only when the
     * current UTC time is strictly after that instant. Every other provider, and a null attachment
     * or provider, is never expired.
     */
    public static  boolean expired(Attachment attachment) {
        if (attachment == null || attachment.getProvider() == null) {
            return false;
        }

        switch (attachment.getProvider()) {
            case AMAZON:
                return attachment.getExpiresAt() != null &&
                        DateTimeHelper.nowUTC().isAfter(attachment.getExpiresAt());
            default:
                return false;
        }
    }

    /**
     * Maps type() to a drawable id. UNKNOWN and OTHER have no case and keep the starting default;
     * DRIVE, DROPBOX and EVERNOTE arise from the provider fallback in type().
     */
    public static int iconResId(Attachment attachment) {
        int res = 2131230908;

        switch (type(attachment)) {
            case AUDIO:
                res = 2131231040;
                break;
            case BROKEN:
                res = 2131231042;
                break;
            case DOC:
                res = 2131231051;
                break;
            case DRIVE:
                res = 2131231057;
                break;
            case DROPBOX:
                res = 2131231058;
                break;
            case EXCEL:
                res = 2131231062;
                break;
            case EVERNOTE:
                res = 2131231061;
                break;
            case IMAGE:
                res = 2131231083;
                break;
            case PDF:
                res = 2131231108;
                break;
            case PPT:
                res = 2131231111;
                break;
            case TEXT:
                res = 2131231136;
                break;
            case VIDEO:
                res = 2131231139;
                break;
        }
        return res;
    }
    /**
     * Same mapping for a pinned attachment through type(PinnedAttachment); its ids must stay in
     * step with the Attachment overload for both lists to show the same icons.
     */
    public static int iconResId(PinnedAttachment attachment) {
        int res = 2131230908;


        switch (type(attachment)) {
            case AUDIO:
                res = 2131231040;
                break;
            case BROKEN:
                res = 2131231042;
                break;
            case DOC:
                res = 2131231051;
                break;
            case DRIVE:
                res = 2131231057;
                break;
            case DROPBOX:
                res = 2131231058;
                break;
            case EXCEL:
                res = 2131231062;
                break;
            case EVERNOTE:
                res = 2131231061;
                break;
            case IMAGE:
                res = 2131231083;
                break;
            case PDF:
                res = 2131231108;
                break;
            case PPT:
                res = 2131231111;
                break;
            case TEXT:
                res = 2131231136;
                break;
            case VIDEO:
                res = 2131231139;
                break;
        }
        return res;
    }

    /**
     * True for an empty extension, and otherwise when the lowercased extension is absent from
     * sUnsupportedInternally. "CSV" lowercases to "csv", which is listed, so the result is false.
     */
    public static boolean notOnUnsupportedInternallyList(String fileExtension) {
        return TextUtils.isEmpty(fileExtension) || sUnsupportedInternally == null ||
                !sUnsupportedInternally.contains(fileExtension.toLowerCase());
    }

    /**
     * Empty string when the attachment or its reference type is null, otherwise the reference
     * type's toString.
     */
    public static String referenceType(Attachment attachment) {
        String referenceType = "";
        if (attachment != null && attachment.getReferenceType() != null) {
            referenceType = attachment.getReferenceType().toString();
        }
        return referenceType;
    }

    /**
     * Empty string when the attachment or its provider is null, otherwise the provider's toString.
     */
    public static String provider(Attachment attachment) {
        String provider = "";
        if (attachment != null && attachment.getProvider() != null) {
            provider = attachment.getProvider().toString();
        }
        return provider;
    }

    /**
     * A non-empty extension only decides whether a lookup happens; the MIME type itself is derived
     * from the whole filename by FileUtils.mimeType. Returns null when the attachment or its
     * extension is missing.
     */
    public static String mimeType(Attachment attachment) {
        if (attachment == null || TextUtils.isEmpty(attachment.getFileExtension()))
            return null;

        return FileUtils.mimeType(attachment.getFilename());
    }

    /**
     * Empty string rather than null for a missing attachment or extension.
     */
    public static String extension(Attachment attachment) {
        if (attachment == null || attachment.getFileExtension() == null)
            return "";

        return attachment.getFileExtension();
    }

    /**
     * Looks up the lowercased extension, then lets the provider pick the fallback. "PNG" from any
     * provider gives IMAGE; "zip" maps to UNKNOWN, so a DROPBOX attachment gets DROPBOX while an
     * AMAZON one stays UNKNOWN; an unmapped "xyz" from DRIVE gives DRIVE. Returns null for a null
     * attachment.
     */
    public static Type type(Attachment attachment) {
        if (attachment == null) return null;

        String fileExtension = attachment.getFileExtension();

        Type type = sTypeMap.get(fileExtension.toLowerCase());

        switch (attachment.getProvider()) {
            case DRIVE:
                return type != null && type != Type.UNKNOWN ? type : Type.DRIVE;
            case DROPBOX:
                return type != null && type != Type.UNKNOWN ? type : Type.DROPBOX;
            case EVERNOTE:
                return type != null && type != Type.UNKNOWN ? type : Type.EVERNOTE;
            default:
                return type != null ? type : Type.UNKNOWN;
        }
    }

    /**
     * Same lookup and provider fallback for a pinned attachment's extension and provider.
     */
    public static Type type(PinnedAttachment attachment) {
        if (attachment == null) return null;

        String fileExtension = attachment.getFileExtension();

        Type type = sTypeMap.get(fileExtension.toLowerCase());

        switch (attachment.getProvider()) {
            case DRIVE:
                return type != null && type != Type.UNKNOWN ? type : Type.DRIVE;
            case DROPBOX:
                return type != null && type != Type.UNKNOWN ? type : Type.DROPBOX;
            case EVERNOTE:
                return type != null && type != Type.UNKNOWN ? type : Type.EVERNOTE;
            default:
                return type != null ? type : Type.UNKNOWN;
        }
    }


    /**
     * Number of grid columns: device width divided by the rounded column width, with integer
     * truncation. A 1080 px screen with a 360 px column gives 3; a 1000 px screen gives 2.
     */
    public static int spanCount(Context context) {
        int columnWidth = Math.round(LARGE_VIEW_WIDTH_PX);
        return Utils.deviceWidthPx(context) / columnWidth;
    }

    /**
     * Same page and styles as imageHTML, but without the img element.
     */
    public static String blankHTML() {
        String html = "<!DOCTYPE html>" +
                "\n" +
                "<html lang=\"en\">" +
                "\n" +
                "  <head>" +
                "\n" +
                "    <meta charset=\"UTF-8\">" +
                "\n" +
                "    <style type=\"text/css\">" +
                "\n" +
                "    html{" +
                "\n" +
                "      margin:0;padding:0;" +
                "\n" +
                "    }" +
                "\n" +
                "    body {" +
                "\n" +
                "      margin: 0;" +
                "\n" +
                "      padding: 0;" +
                "\n" +
                "      color: #363636;" +
                "\n" +
                "      font-size: 90%;" +
                "\n" +
                "      line-height: 1.6;" +
                "\n" +
                "      background: #212121;" +
                "\n" +
                "    }" +
                "\n" +
                "    img{" +
                "\n" +
                "      position: absolute;" +
                "\n" +
                "      top: 0;" +
                "\n" +
                "      bottom: 0;" +
                "\n" +
                "      left: 0;" +
                "\n" +
                "      right: 0;" +
                "\n" +
                "      margin: auto;" +
                "\n" +
                "      max-width: 100%;" +
                "\n" +
                "      max-height: 100%;" +
                "\n" +
                "    }" +
                "\n" +
                "    </style>" +
                "\n" +
                "    <body>" +
                "\n" +
                "    </body>" +
                "\n" +
                "  </head>" +
                "\n" +
                "</html>";

        return html;
    }

    /**
     * The url goes through String.valueOf, so null becomes the text "null", and is then
     * HTML-escaped so quotes or angle brackets in it cannot end the src attribute. Absolute
     * positioning with auto margins on all four sides centers the image, and the 100% max width
     * and height keep it inside the view.
     */
    public static String imageHTML(String url) {
        String html = "<!DOCTYPE html>" +
                "\n" +
                "<html lang=\"en\">" +
                "\n" +
                "  <head>" +
                "\n" +
                "    <meta charset=\"UTF-8\">" +
                "\n" +
                "    <style type=\"text/css\">" +
                "\n" +
                "    html{" +
                "\n" +
                "      margin:0;padding:0;" +
                "\n" +
                "    }" +
                "\n" +
                "    body {" +
                "\n" +
                "      margin: 0;" +
                "\n" +
                "      padding: 0;" +
                "\n" +
                "      color: #363636;" +
                "\n" +
                "      font-size: 90%;" +
                "\n" +
                "      line-height: 1.6;" +
                "\n" +
                "      background: #212121;" +
                "\n" +
                "    }" +
                "\n" +
                "    img{" +
                "\n" +
                "      position: absolute;" +
                "\n" +
                "      top: 0;" +
                "\n" +
                "      bottom: 0;" +
                "\n" +
                "      left: 0;" +
                "\n" +
                "      right: 0;" +
                "\n" +
                "      margin: auto;" +
                "\n" +
                "      max-width: 100%;" +
                "\n" +
                "      max-height: 100%;" +
                "\n" +
                "    }" +
                "\n" +
                "    </style>" +
                "\n" +
                "    <body>" +
                "\n" +
                "      <img src=" + "\"" + TextUtils.htmlEncode(String.valueOf(url)) + "\"" + "/>" +
                "\n" +
                "    </body>" +
                "\n" +
                "  </head>" +
                "\n" +
                "</html>";

        return html;
    }

}
