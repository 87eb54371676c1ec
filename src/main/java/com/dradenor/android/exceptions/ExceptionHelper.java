/*
 * Turns OnePageException failures into user feedback. Predicate methods classify an exception by
 * its subclass and by comparing its error name, message or per-field error map with localized
 * string resources. The print methods test those predicates in a fixed order and choose one
 * reaction: a long toast, a no-internet dialog, a forced app update, or a logout with an alert.
 * The extract methods parse the error map's text into the small Gson models to get a field name,
 * while the nullTo overloads turn possibly null values into display text or primitive defaults.
 */
package com.dradenor.android.exceptions;

import com.google.gson.Gson;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.dradenor.android.Application;
import com.dradenor.android.R;
import com.dradenor.android.customui.OnePageAlertDialog;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.utilities.AppUtils;
import com.dradenor.android.utilities.PreLogoutCommand;
import com.dradenor.android.utilities.UtilityManager;
import com.dradenor.android.utilities.Utils;
import com.dradenor.exceptions.BadRequestException;
import com.dradenor.exceptions.ConnectivityException;
import com.dradenor.exceptions.MethodNotAllowedException;
import com.dradenor.exceptions.NoMorePagesException;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.exceptions.PaymentRequiredException;
import com.dradenor.exceptions.S3Exception;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;
import java.util.Objects;

@Instrumented
public class ExceptionHelper {

    private static final String TAG = ExceptionHelper.class.getSimpleName();

    /**
     * Feeds the text of the error map to Gson as CompanyFieldError. A missing map, missing nested
     * object, empty name or JsonSyntaxException all give "", so callers only test isEmpty().
     */
    public static String extractCompanyCustomFieldName(OnePageException e) {
        if (e.getErrors() == null) {
            return "";
        }
        Gson gson = new Gson();

        try {
            CompanyFieldError error = GsonInstrumentation.fromJson(gson, e.getErrors().toString(), CompanyFieldError.class);

            if (error == null ||
                    error.getCustomFields() == null ||
                    TextUtils.isEmpty(error.getCustomFields().getCustomFieldName())) {
                return "";
            }

            return error.getCustomFields().getCustomFieldName();

        } catch (JsonSyntaxException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Same flow as extractCompanyCustomFieldName, reading the custom_fields entry through
     * CustomFieldError.
     */
    public static String extractCustomFieldName(OnePageException e) {
        if (e.getErrors() == null) {
            return "";
        }
        Gson gson = new Gson();

        try {
            CustomFieldError error = GsonInstrumentation.fromJson(gson, e.getErrors().toString(), CustomFieldError.class);

            if (error == null ||
                    error.getCustomFields() == null ||
                    TextUtils.isEmpty(error.getCustomFields().getCustomFieldName())) {
                return "";
            }

            return error.getCustomFields().getCustomFieldName();

        } catch (JsonSyntaxException ex) {
            ex.getMessage();
        }

        return "";
    }


    /**
     * Same flow again, reading the deal_fields entry through DealCustomFieldError.
     */
    public static String extractDealCustomFieldName(OnePageException e) {
        if (e.getErrors() == null) {
            return "";
        }

        Gson gson = new Gson();

        try {
            DealCustomFieldError error = GsonInstrumentation.fromJson(gson, e.getErrors().toString(), DealCustomFieldError.class);

            if (error == null ||
                    error.getCustomFields() == null ||
                    TextUtils.isEmpty(error.getCustomFields().getCustomFieldName())) {
                return "";
            }

            return error.getCustomFields().getCustomFieldName();

        } catch (JsonSyntaxException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Prefers the first value of a BadRequestException's error map, then the exception's own
     * message, then the unknown-error resource. Which entry is first follows the map's iteration
     * order; e.g. {email=is invalid} yields "is invalid".
     */
    public static String getBestErrorMessage(OnePageException e) {
        if (hasErrorMap(e)) {
            String firstValue = e.getErrors().entrySet().iterator().next().getValue();

            if (!TextUtils.isEmpty(firstValue)) {
                return firstValue;
            }
        }

        if (!TextUtils.isEmpty(e.getErrorMessage())) {
            return e.getErrorMessage();
        }

        return Application.getContext().getString(R.string.unknown_error);
    }

    /**
     * The whole stack trace is printed into a string, but nullToEmpty then keeps only its first
     * 100 characters.
     */
    public static String getTraceString(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);

        return nullToEmpty(sw.toString());
    }

    /**
     * Needs a BadRequestException with a non-empty map; any other subclass counts as having no
     * map.
     */
    public static boolean hasErrorMap(OnePageException e) {
        return e instanceof BadRequestException && e.getErrors() != null && !e.getErrors().isEmpty();
    }

    public static boolean isAlreadyCompletedActionMessage(OnePageException e) {
        return e instanceof MethodNotAllowedException && !TextUtils.isEmpty(e.getErrorMessage()) &&
                e.getErrorMessage().equals(Application.getContext().getString(R.string.already_completed_action));
    }

    /**
     * Matches when the message exactly equals either the auth-failure or the invalid-user resource
     * string; the print methods then take the logout path.
     */
    public static boolean isAuthorizationMessage(OnePageException e) {
        return e instanceof BadRequestException && !TextUtils.isEmpty(e.getErrorMessage())
                && (e.getErrorMessage().equals(
                Application.getContext().getString(R.string.auth_fail_template)) ||
                e.getErrorMessage()
                        .equals(Application.getContext().getString(R.string.invalid_user_template))
        );
    }

    /**
     * This overload is chosen at compile time for callers holding a BadRequestException.
     * containsValue checks every entry, so the broken-filter text may sit under any key as long as
     * a filter_id key exists.
     */
    public static boolean isBrokenFilterMessage(BadRequestException e) {
        return Objects.nonNull(e) && e.getErrors() != null && !e.getErrors().isEmpty()
                && e.getErrors().containsKey("filter_id")
                && e.getErrors().containsValue(
                        Application.getContext().getString(
                                R.string.broken_filter_message_template
                        ));
    }

    /**
     * printMainMessage reaches this overload, because its parameter's static type is
     * OnePageException.
     */
    public static boolean isBrokenFilterMessage(OnePageException e) {
        return e instanceof BadRequestException && e.getErrors() != null && !e.getErrors().isEmpty()
                && e.getErrors().containsKey("filter_id")
                && e.getErrors().containsValue(Application.getContext().getString(R.string.broken_filter_message_template));
    }

    /**
     * Key and value are tested separately, so the template text under another key still matches
     * once company_name is present.
     */
    public static boolean isCannotEditCompanyMessage(OnePageException e) {
        return e instanceof BadRequestException && e.getErrors() != null && !e.getErrors().isEmpty()
                && e.getErrors().containsKey("company_name")
                && e.getErrors().containsValue(Application.getContext().getString(R.string.cannot_edit_company_template));
    }

    /**
     * This is a substring test: the company_fields value must contain custom_field_name somewhere.
     */
    public static boolean isCompanyExternalIdMustBeUniqueMessage(OnePageException e) {
        return e instanceof BadRequestException && e.getErrors() != null && !e.getErrors().isEmpty()
                && e.getErrors().containsKey("company_fields")
                && e.getErrors().get("company_fields").contains("custom_field_name");
    }

    public static boolean isConnectivityMessage(OnePageException e) {
        return e instanceof ConnectivityException
                && e.getErrorMessage().equals(Application.getContext().getString(R.string.purchase_could_not_connect));
    }

    public static boolean isDealExternalIdMustBeUniqueMessage(OnePageException e) {
        return e instanceof BadRequestException && e.getErrors() != null && !e.getErrors().isEmpty()
                && e.getErrors().containsKey("deal_fields")
                && e.getErrors().get("deal_fields").contains("custom_field_name");
    }

    public static boolean isExternalIdMustBeUniqueMessage(OnePageException e) {
        return e instanceof BadRequestException && e.getErrors() != null && !e.getErrors().isEmpty()
                && e.getErrors().containsKey("custom_fields")
                && e.getErrors().get("custom_fields").contains("custom_field_name");
    }

    public static boolean isGoogleNotConnectedMessage(OnePageException e) {
        return e instanceof BadRequestException && !TextUtils.isEmpty(e.getErrorMessage())
                && e.getErrorMessage()
                .equals(Application.getContext().getString(R.string.google_not_connected));
    }

    /**
     * The stage entry must contain the deals_stage resource text as a substring.
     */
    public static boolean isIncorrectDealStageMessage(OnePageException e) {
        return e instanceof BadRequestException && e.getErrors() != null && !e.getErrors().isEmpty()
                && e.getErrors().containsKey("stage")
                && e.getErrors().get("stage")
                .contains(
                        Application.getContext()
                                .getString(R.string.deals_stage)
                );
    }

    public static boolean isNameMustBeUniqueMessage(OnePageException e) {
        return e instanceof BadRequestException && e.getErrors() != null && !e.getErrors().isEmpty()
                && e.getErrors().containsKey("company_name")
                && e.getErrors().containsValue(Application.getContext().getString(R.string.name_must_be_unique_template));
    }

    /**
     * Both the error name and the message must equal their resource strings; either one alone does
     * not match.
     */
    public static boolean isS3LinkExpiredMessage(OnePageException e) {
        return e instanceof S3Exception && !TextUtils.isEmpty(e.getErrorName())
                && !TextUtils.isEmpty(e.getErrorMessage())
                && e.getErrorName()
                .equals(Application.getContext().getString(R.string.s3_link_expired))
                && e.getErrorMessage()
                .equals(Application.getContext().getString(R.string.s3_link_expired_message));
    }

    public static boolean isUnknownGoogleLoginMessage(OnePageException e) {
        return e instanceof BadRequestException && !TextUtils.isEmpty(e.getErrorMessage())
                && e.getErrorMessage()
                .equals(Application.getContext().getString(R.string.unknown_google));
    }

    /**
     * Both name and message must match. A match makes printMessage and printLoginMessage force an
     * app update instead of showing text.
     */
    public static boolean isUpdateAppMessage(OnePageException e) {
        return e instanceof BadRequestException && !TextUtils.isEmpty(e.getErrorName())
                && !TextUtils.isEmpty(e.getErrorMessage())
                && e.getErrorName()
                .equals(Application.getContext().getString(R.string.update_app_error))
                && e.getErrorMessage()
                .equals(Application.getContext().getString(R.string.update_app_message));
    }

    /**
     * Null or empty maps give "". Otherwise the Map.toString output is cut to 100 characters by
     * nullToEmpty.
     */
    public static String mapToString(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return "";
        }

        return nullToEmpty(map.toString());
    }

    public static double nullToDefault(Double s, double def) {
        return s == null ? def : s;
    }

    public static String nullToDefault(Double s, String def) {
        return s != null ? s.toString() : def;
    }

    /**
     * Null or empty input becomes def, or "" when def is also empty, and the result keeps only its
     * first 100 characters; a 150-character message keeps characters 0 to 99. The numeric
     * overloads do not truncate.
     */
    public static String nullToDefault(String s, String def) {
        if (TextUtils.isEmpty(s)) {
            if (!TextUtils.isEmpty(def)) {
                s = def;
            } else {
                s = "";
            }
        }
        return s.length() > 100 ? s.substring(0, 100) : s;
    }

    public static String nullToEmpty(String s) {
        return nullToDefault(s, "");
    }

    public static String nullToDefault(Float s, String def) {
        return s != null ? s.toString() : def;
    }

    /**
     * floatValue is widened to double, so 0.1f comes back as 0.10000000149011612 rather than 0.1.
     */
    public static double nullToDefault(Float s, double def) {
        return s != null ? s.floatValue() : def;
    }

    /**
     * The int literal 0 resolves to the (Float, double) overload, so null becomes 0.0.
     */
    public static double nullToZero(Float f) {
        return nullToDefault(f, 0);
    }

    /**
     * Uses Float.toString, e.g. 2.5f gives "2.5" and 3f gives "3.0".
     */
    public static String nullToEmpty(Float f) {
        return nullToDefault(f, "");
    }

    public static double nullToZero(Double f) {
        return nullToDefault(f, 0);
    }

    public static String nullToEmpty(Double f) {
        return nullToDefault(f, "");
    }

    public static String nullToDefault(Integer s, String def) {
        return s != null ? s.toString() : def;
    }

    public static int nullToDefault(Integer s, int def) {
        return s != null ? s : def;
    }

    public static String nullToEmpty(Integer f) {
        return nullToDefault(f, "");
    }

    public static int nullToZero(Integer f) {
        return nullToDefault(f, 0);
    }

    public static String nullToDefault(Long s, String def) {
        return s != null ? s.toString() : def;
    }

    public static long nullToDefault(Long s, long def) {
        return s != null ? s.longValue() : def;
    }

    public static String nullToEmpty(Long f) {
        return nullToDefault(f, "");
    }

    public static long nullToZero(Long f) {
        return nullToDefault(f, 0);
    }

    /**
     * Order matters. Checks run as: company cannot be edited, company name not unique, contact
     * custom field not unique, company custom field not unique; anything else goes to
     * printMessage. The first two both need a company_name key and differ only in which template
     * value is present.
     */
    public static void printEditContactMessage(Context context, OnePageException e) {
        if (isCannotEditCompanyMessage(e)) {
            showMessage(context, context.getString(R.string.cannot_edit_company_message));
        } else if (isNameMustBeUniqueMessage(e)) {
            showMessage(context, context.getString(R.string.name_must_be_unique_message));
        } else if (isExternalIdMustBeUniqueMessage(e)) {
            String cfName = extractCustomFieldName(e);
            // Prefixes the extracted field name when there is one, e.g. "SKU " plus the
            // must-be-unique text; otherwise only that text is shown.
            String message = cfName.isEmpty() ? context.getString(R.string.must_be_unique) :
                    cfName + " " + context.getString(R.string.must_be_unique);
            showMessage(context, message);
        } else if (isCompanyExternalIdMustBeUniqueMessage(e)) {
            String companyCfName = extractCompanyCustomFieldName(e);
            String message = companyCfName.isEmpty() ? context.getString(R.string.must_be_unique) :
                    companyCfName + " " + context.getString(R.string.must_be_unique);
            showMessage(context, message);
        } else {
            printMessage(context, e);
        }
    }

    /**
     * Only deal custom-field uniqueness gets a specific message; everything else goes to
     * printMessage.
     */
    public static void printEditDealMessage(Context context, OnePageException e) {
        if (isDealExternalIdMustBeUniqueMessage(e)) {
            String dealCfName = extractDealCustomFieldName(e);
            String message = dealCfName.isEmpty() ? context.getString(R.string.must_be_unique) :
                    dealCfName + " " + context.getString(R.string.must_be_unique);
            showMessage(context, message);
        } else {
            printMessage(context, e);
        }
    }

    /**
     * Login variant of printMessage. In the authorization case, the alert's Okay button has no
     * click listener, whereas printMessage logs the user out from that button.
     */
    public static void printLoginMessage(Context context, OnePageException e) {
        if (isAuthorizationMessage(e)) {
            UtilityManager.perform(context, new PreLogoutCommand(false, SharedPrefs.showCardScannerTeaser(context)));

            OnePageAlertDialog builder = new OnePageAlertDialog(context);
            builder.setMessage(context.getString(R.string.login_required_after_pass_change));
            builder.setButton(DialogInterface.BUTTON_POSITIVE, "Okay", (DialogInterface.OnClickListener) null);
            builder.show();
            return;
        }
        // Google sign-out runs for an unknown Google account or a PaymentRequiredException but
        // does not return, so the checks below still choose what to show.
        if (isUnknownGoogleLoginMessage(e) || e instanceof PaymentRequiredException) {
            Application.googleSignOut();
        }

        if (isConnectivityMessage(e)) {
            Utils.showNoInternetAlertDialog(context);
            return;
        }
        if (isUpdateAppMessage(e)) {
            AppUtils.INSTANCE.forceAppUpdate(context);
            return;
        }
        showMessage(context, getBestErrorMessage(e));
    }

    /**
     * NoMorePagesException is dropped silently. Broken filters and wrong deal stages show fixed
     * local texts rather than the server's text, and everything else goes to printMessage.
     */
    public static void printMainMessage(Context context, OnePageException e) {
        if (e instanceof NoMorePagesException) {
            return;
        }
        if (isBrokenFilterMessage(e)) {
            showMessage(context, context.getString(R.string.broken_filter_message_template));
        } else if (isIncorrectDealStageMessage(e)) {
            showMessage(context, context.getString(R.string.incorrect_deal_stage_message));
        } else {
            printMessage(context, e);
        }
    }

    /**
     * Checks run in a fixed order and each handled case returns: authorization (pre-logout command
     * plus an alert that logs out on Okay), connectivity (no-internet dialog), forced update, then
     * a long toast with getBestErrorMessage.
     */
    public static void printMessage(Context context, OnePageException e) {
        if (isAuthorizationMessage(e)) {
            UtilityManager.perform(context, new PreLogoutCommand(false, SharedPrefs.showCardScannerTeaser(context)));

            OnePageAlertDialog builder = new OnePageAlertDialog(context);
            builder.setMessage(context.getString(R.string.login_required_after_pass_change));
            builder.setButton(DialogInterface.BUTTON_POSITIVE, "Okay", (dialog, i) -> {
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    Application.logUserOut(context);
                }
            });
            builder.show();

            return;
        }

        if (isConnectivityMessage(e)) {
            Utils.showNoInternetAlertDialog(context);
            return;
        }

        if (isUpdateAppMessage(e)) {
            AppUtils.INSTANCE.forceAppUpdate(context);
            return;
        }
        showMessage(context, getBestErrorMessage(e));
    }

    /**
     * Every text message from this class ends up as a long toast.
     */
    private static void showMessage(Context context, String message) {
        Utils.longToast(context, message);
    }
}
