/*
 * Static helpers used across the app's screens, grouped by region. Toasts and snackbars do nothing
 * on a null context or view, and startExternal turns a missing app into a log line and a toast.
 * Amounts are formatted and parsed through one amountFormat that reads the account's separator and
 * delimiter from SharedPrefs on each call, so text from formatEditAmount parses back through
 * getEditTextDouble. The form-field getters build on getEditTextString and its trimmed form,
 * returning null for blank input. Every spinner getter goes through selected, which treats a
 * MaterialSpinner hint row or an item of the wrong type as no choice.
 */
package com.dradenor.android.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.text.HtmlCompat;

import com.google.android.material.snackbar.Snackbar;
import com.dradenor.android.Application;
import com.dradenor.android.DataCopiedEvent;
import com.dradenor.android.R;
import com.dradenor.android.customui.OnePageAlertDialog;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.utilities.io.FileUtils;
import com.dradenor.models.Action;
import com.dradenor.models.Address;
import com.dradenor.models.CallResult;
import com.dradenor.models.Phone;
import com.dradenor.models.Pipeline;
import com.dradenor.models.internal.Commission;
import com.dradenor.models.internal.Country;
import com.dradenor.models.internal.DealStage;
import com.dradenor.models.serializers.DateTimeSerializer;
import com.dradenor.models.serializers.LocalDateSerializer;
import com.dradenor.net.ApiResource;

import fr.ganfra.materialspinner.MaterialSpinner;
import org.threeten.bp.LocalDate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers of the screens: messages, external intents, keyboard, pixel units, the amounts in
 * the account's number format, and the values of form fields and spinners.
 */
public class Utils {

    /**
     * Used as the log tag when openFile starts a viewer.
     */
    private static final String TAG = Utils.class.getSimpleName();

    /**
     * Only static members; the class is never instantiated.
     */
    private Utils() {
    }

    // region Messages

    public static void shortToast(Context context, CharSequence text) {
        // A null context, such as a detached fragment's, silently shows nothing.
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void longToast(Context context, CharSequence text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    public static void shortSnack(View view, CharSequence text) {
        if (view != null) {
            Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
        }
    }

    public static void longSnack(View view, CharSequence text) {
        if (view != null) {
            Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
        }
    }

    public static void showNoInternetAlertDialog(Context context) {
        // Unlike the toasts, this needs a non-null context.
        OnePageAlertDialog dialog = new OnePageAlertDialog(context, context.getString(R.string.no_internet_connection));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok),
                (d, which) -> d.dismiss());
        dialog.show();
    }

    public static void copyTextToClipboard(Context context, DataCopiedEvent event) {
        // The event supplies the clip's label and text, and the confirming toast shows
        // event.message().
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(event.getLabel(), event.getCopyText()));
        shortToast(context, event.message());
    }

    // endregion

    // region Other apps

    /** Starts another app's screen, in a task of its own. */
    public static void startExternal(String tag, Context context, Intent intent) {
        startExternal(tag, context, intent, true);
    }

    /** withExternalFlags false keeps the flags the caller has set. */
    public static void startExternal(String tag, Context context, Intent intent, boolean withExternalFlags) {
        // A null context or intent is silently ignored.
        if (context == null || intent == null) {
            return;
        }
        try {
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, which the default path adds.
            context.startActivity(withExternalFlags ? withExternalFlags(intent) : intent);
        } catch (ActivityNotFoundException e) {
            Log.w(tag, "No app for " + intent, e);
            longToast(context, context.getString(R.string.error_no_app_for_action));
        }
    }

    public static Intent withExternalFlags(Intent intent) {
        // addFlags changes the given intent itself and returns it, so the caller's intent carries
        // the flag afterwards.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void openFile(File file, Context context) {
        // The URI comes from OnePageFileProvider, and the read grant lets the receiving app open
        // it; the MIME type comes from the file name.
        Uri uri = OnePageFileProvider.getUriForFile(context, file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, FileUtils.mimeType(file.getName()))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startExternal(TAG, context, intent);
    }

    public static String encodeUrl(String url) {
        try {
            // This is form encoding: "a b&c" becomes "a+b%26c". UTF-8 is a charset every Java
            // platform must support, so the fallback returns url unchanged.
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both count as offline.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    // endregion

    // region Screen

    /** Phones keep to portrait; tablets turn freely. */
    public static void orientationChecks(Activity activity) {
        // A smallest width of 411dp locks portrait, while 800dp leaves the orientation free.
        if (activity.getResources().getConfiguration().smallestScreenWidthDp < 600) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static void hideSoftKeyboard(Context context) {
        // A non-Activity context has no focused view, so nothing is hidden.
        View focused = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        hideSoftKeyboard(context, focused);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            // The token only names the window, so any view in that window works.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static Drawable getTintedDrawable(Context context, @DrawableRes int drawableId, @ColorRes int colorId) {
        // mutate() makes this drawable's state its own, so the tint does not reach other uses of
        // the same resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableId).mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId));
        return drawable;
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void remove(View view) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }

    // endregion

    // region Units

    public static int dpToPx(float dp) {
        // Uses the system display metrics, not a context's: 16dp at density 2.75 gives 44px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(float px) {
        // 100px at density 2.75 gives 36.36, rounded to 36.
        return Math.round(pxToDpPrecise(px));
    }

    public static float pxToDpPrecise(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static int pxToSp(float px) {
        return Math.round(pxToSpPrecise(px));
    }

    public static float pxToSpPrecise(float px) {
        // scaledDensity includes the user's font scale: density 2 at scale 1.3 gives 2.6, so 26px
        // is 10sp.
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static int deviceWidthPx(Context context) {
        // Reads the context's resources, unlike the unit helpers above, which use the system
        // metrics.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String printPxAndDp(int px) {
        // At density 2.75, 44 prints as "44px (16dp)".
        return px + "px (" + pxToDp(px) + "dp)";
    }

    /** Size of the object's serialized form in bytes, or 0 when it doesn't serialize. */
    public static long getObjectSize(Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The try block closes the stream before size() is read, so all buffered bytes are
        // counted, stream header included. A non-Serializable object throws
        // NotSerializableException, an IOException, which gives 0.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            return 0;
        }
        return bytes.size();
    }

    public static long getListSize(List<?> list) {
        // Each item is serialized alone, so each adds its own stream header and the sum exceeds
        // one list's serialized size. A null list gives 0.
        long size = 0;
        if (list != null) {
            for (Object item : list) {
                size += getObjectSize(item);
            }
        }
        return size;
    }

    // endregion

    // region Amounts, in the account's decimal separator and thousands delimiter

    private static DecimalFormat amountFormat(boolean grouping) {
        // Preferences are read on every call, so a changed separator applies at once.
        Context context = Application.getContext();
        // The English base fixes the other symbols, such as the minus sign and digits; only the
        // two separators follow the account.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        // An empty or missing setting falls back to '.' for decimals and ',' for groups.
        symbols.setDecimalSeparator(firstChar(SharedPrefs.getSeparator(context), '.'));
        symbols.setGroupingSeparator(firstChar(SharedPrefs.getDelimiter(context), ','));
        // Always two decimals, with groups of three: with separator ',' and delimiter '.', 1234.5
        // gives "1.234,50", or "1234,50" with grouping off.
        DecimalFormat format = new DecimalFormat("#,##0.00", symbols);
        format.setGroupingUsed(grouping);
        return format;
    }

    private static char firstChar(String text, char fallback) {
        return TextUtils.isEmpty(text) ? fallback : text.charAt(0);
    }

    public static String formatViewAmount(Double amount) {
        // A null amount shows as zero, "0.00" with the '.' separator.
        return amountFormat(true).format(amount != null ? amount : 0);
    }

    /** The text of an amount field; an empty field for no amount. */
    public static String formatEditAmount(Double amount, boolean grouping) {
        return amount != null ? amountFormat(grouping).format(amount) : "";
    }

    /** The server's text, with its BB code ([b], [i], [u]) and new lines, as styled text. */
    public static Spanned formatHtmlViewText(String html) {
        // Only b, i and u tags are converted, in either case: "[B]x[/b]" becomes "<B>x</b>". The
        // rest goes to fromHtml as is, so any HTML already in the text is read as markup. Null
        // gives empty text.
        String text = html != null ? html.replaceAll("(?i)\\[(/?[biu])\\]", "<$1>").replace("\n", "<br>") : "";
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    // endregion

    // region Form fields

    /** The field's text, or null when it is empty. */
    public static String getEditTextString(EditText editText) {
        // A null Editable counts as empty.
        String text = editText.getText() != null ? editText.getText().toString() : "";
        return text.isEmpty() ? null : text;
    }

    public static String getEditTextString(EditText editText, String defaultValue) {
        String text = getEditTextString(editText);
        return text != null ? text : defaultValue;
    }

    /** The field's text without surrounding blanks, or null when nothing remains. */
    public static String getEditTextStringWithTrim(EditText editText) {
        String text = getEditTextString(editText);
        // "  ab " gives "ab", and a blank-only field gives null.
        return text != null && !text.trim().isEmpty() ? text.trim() : null;
    }

    /** The field's trimmed text, empty rather than null, so a cleared field clears the value. */
    public static String getPartialEditTextString(EditText editText) {
        String text = getEditTextStringWithTrim(editText);
        return text != null ? text : "";
    }

    /** The amount in the field (written in the account's number format), or null. */
    public static Double getEditTextDouble(EditText editText) {
        String text = getEditTextStringWithTrim(editText);
        if (text == null) {
            return null;
        }
        DecimalFormat format = amountFormat(true);
        ParsePosition position = new ParsePosition(0);
        // parse stops at the first character it cannot use, so the index check rejects trailing
        // text. With default settings "12.5x" stops at 4 of 5 and gives null, while "1,234.50"
        // gives 1234.5.
        Number number = format.parse(text, position);
        return number != null && position.getIndex() == text.length() ? number.doubleValue() : null;
    }

    public static Double getEditTextDouble(EditText editText, Double defaultValue) {
        Double value = getEditTextDouble(editText);
        return value != null ? value : defaultValue;
    }

    public static Integer getEditTextInteger(EditText editText) {
        String text = getEditTextStringWithTrim(editText);
        try {
            // Plain digits and an optional sign only, not the account format: "1,000" or an
            // overflowing "3000000000" throws and gives null.
            return text != null ? Integer.valueOf(text) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The date in the field, as the date picker writes it ("MMM dd, yyyy"), or null. */
    public static LocalDate getEditTextDate(EditText editText) {
        String text = getEditTextStringWithTrim(editText);
        return text != null
                ? LocalDateSerializer.getInstance().parse(text, DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR)
                : null;
    }

    // endregion

    // region Spinners: the selected item

    private static <T> T selected(Spinner spinner, Class<T> type) {
        // A MaterialSpinner's hint is its row 0: no choice.
        Object item = spinner instanceof MaterialSpinner m && m.getHint() != null && m.getSelectedItemPosition() == 0 ? null : spinner.getSelectedItem();
        // A null item or one of another type gives null rather than a ClassCastException.
        return type.isInstance(item) ? type.cast(item) : null;
    }

    public static String getSpinnerApiResourceId(Spinner spinner) {
        ApiResource resource = selected(spinner, ApiResource.class);
        // Any selected item that is an ApiResource works, subclasses included.
        return resource != null ? resource.getId() : null;
    }

    public static String getSpinnerResourceString(Spinner spinner) {
        // Same lookup as getSpinnerEditContactType; both return the selected String.
        return selected(spinner, String.class);
    }

    /** The type (work, mobile...) chosen for a phone, e-mail or web address. */
    public static String getSpinnerEditContactType(Spinner spinner) {
        return selected(spinner, String.class);
    }

    public static String getSpinnerCountryCode(Spinner spinner) {
        Country country = selected(spinner, Country.class);
        return country != null ? country.getCode() : null;
    }

    public static Address.Type getSpinnerAddressType(Spinner spinner) {
        return selected(spinner, Address.Type.class);
    }

    public static Phone getSpinnerPhone(Spinner spinner) {
        return selected(spinner, Phone.class);
    }

    public static CallResult getSpinnerCallResult(Spinner spinner) {
        return selected(spinner, CallResult.class);
    }

    public static Action.Status getSpinnerActionStatus(Spinner spinner) {
        return selected(spinner, Action.Status.class);
    }

    public static Pipeline getSpinnerPipeline(Spinner spinner) {
        return selected(spinner, Pipeline.class);
    }

    public static Integer getSpinnerDealStageValue(Spinner spinner) {
        DealStage stage = selected(spinner, DealStage.class);
        // The stage's numeric value, not its position in the spinner.
        return stage != null ? stage.getStage() : null;
    }

    /** The deal status (pending, won, lost) of the chosen stage. */
    public static String getSpinnerDealStatusDisplay(Spinner spinner) {
        DealStage stage = selected(spinner, DealStage.class);
        return stage != null ? stage.getStatus() : null;
    }

    public static Commission.Type getSpinnerCommissionType(Spinner spinner) {
        Commission.Type type = selected(spinner, Commission.Type.class);
        // No choice maps to NONE, so callers never get a null type.
        return type != null ? type : Commission.Type.NONE;
    }

    // endregion
}
