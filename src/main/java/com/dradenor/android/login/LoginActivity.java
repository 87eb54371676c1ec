/*
 * onCreate binds the views, registers the Google-account launcher and the EventBus, and, on a
 * fresh start with a saved id and auth key, sends RepeatLoginCommand. By hand, onLogIn checks the
 * fields and sends InitialLoginCommand with mfaType and any code. With Google,
 * GoogleSignInCredential returns an ID token and GoogleLoginCommand is sent. Results arrive as
 * EventBus events. FullLoginResult saves the user and preferences and starts SaveFullLoginCommand,
 * and SaveFullLoginResult sets mLoggedIn and opens MainActivity. An OnePageException may start the
 * SMS step or a Google sign-up, or else shows the error. mfaType and googleToken carry that state
 * between calls, and showProgress decides from mfaType which panel is shown.
 */
package com.dradenor.android.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.common.SignInButton;
import com.dradenor.DradeNor;
import com.dradenor.R;
import com.dradenor.android.Application;
import com.dradenor.android.BaseActivity;
import com.dradenor.android.api.login.common.FullLoginResult;
import com.dradenor.android.api.login.common.SendSMSLoginResult;
import com.dradenor.android.api.login.mse.GoogleLoginCommand;
import com.dradenor.android.api.login.mse.GoogleSignupCommand;
import com.dradenor.android.api.login.mse.InitialLoginCommand;
import com.dradenor.android.api.login.mse.RepeatLoginCommand;
import com.dradenor.android.api.login.mse.SendSMSLoginCommand;
import com.dradenor.android.customui.OnePageAlertDialog;
import com.dradenor.android.database.commands.SaveFullLoginCommand;
import com.dradenor.android.database.commands.SaveFullLoginResult;
import com.dradenor.android.exceptions.ExceptionHelper;
import com.dradenor.android.main.MainActivity;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.preferences.UserPrefs;
import com.dradenor.android.utilities.GoogleSignInCredential;
import com.dradenor.android.utilities.Utils;
import com.dradenor.databinding.ActivityLoginBinding;
import com.dradenor.databinding.ActivityLoginVerificationCodeBinding;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.User;
import com.dradenor.net.request.Request;
import com.rengwuxian.materialedittext.MaterialEditText;

import butterknife.ButterKnife;

/**
 * The launcher screen. A user whose id and auth key are saved is signed in again behind the
 * splash; anyone else signs in with e-mail and password (and the 2-step code by SMS when the
 * server asks for it) or with Google. The login commands gather the user's data, which is saved
 * before the main screen opens. LoginActivity_ViewBinding binds the form (ButterKnife.bind), the
 * 2-step form comes from ActivityLoginBinding.
 */
public class LoginActivity extends BaseActivity implements GoogleSignInCallback {

    /**
     * Passed to Utils.startExternal with each external link.
     */
    private static final String TAG = LoginActivity.class.getSimpleName();

    /** The error_name of a sign-in that lacks the 2-step code. */
    private static final String ERROR_MFA_REQUIRED = "mfa_required";
    /**
     * The value mfaType takes once an SMS code has been sent.
     */
    private static final String MFA_TYPE_SMS = "sms";

    /** True once a sign-in has opened the main screen, until log-out. */
    public static boolean mLoggedIn;

    /**
     * These fields are package-private, not private, so ButterKnife's generated binder can assign
     * them; they stay null until ButterKnife.bind runs in onCreate.
     */
    View mLoginFormView;
    MaterialEditText mEmailAddress;
    MaterialEditText mPassword;
    Button mLogIn;
    SignInButton mGoogleLogIn;
    View mProgressView;
    View mSplashView;
    TextView mForgot;

    private ActivityLoginBinding binding;
    /**
     * Registered in onCreate, because an activity-result launcher has to be registered before the
     * activity starts.
     */
    private ActivityResultLauncher<Intent> addGoogleAccount;

    /** The code type the server asked for; null while it has asked for none. */
    private String mfaType;
    /** The Google ID token of the sign-in in progress; a sign-up reuses it for an unknown account. */
    private String googleToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs after setContentView so the views exist; initializeUI reads mEmailAddress, so it
        // must come after this.
        ButterKnife.bind(this);
        // After an account was added the user taps the Google button again.
        addGoogleAccount = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> showProgress(false));
        // Registered before any command is sent, so even the automatic sign-in's result reaches
        // the handlers below.
        registerForEventBus();
        initializeUI();

        String userId = SharedPrefs.getUserId(this);
        String authKey = SharedPrefs.getAuthKey(this);
        // Skipped when the activity is recreated, so a rotation sends no second repeat login; both
        // values must be non-empty, so an id without a key leaves the form showing.
        if (savedInstanceState == null && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(authKey)) {
            signInAgain(userId, authKey);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no result is delivered to a destroyed activity.
        unregisterForEventBus();
        super.onDestroy();
    }

    @Override
    public void initializeUI() {
        // Fills in the last e-mail saved.
        mEmailAddress.setText(SharedPrefs.getEmail(this));
        ActivityLoginVerificationCodeBinding twoStep = binding.twoStepVerification;
        twoStep.twoStepVerificationButtonLogin.setOnClickListener(v -> onLogIn());
        twoStep.resendButton.setOnClickListener(v -> sendSmsCode());
        twoStep.useSmsVerification.setOnClickListener(v -> sendSmsCode());
        twoStep.lostAuthenticationDevice.setOnClickListener(
                v -> Utils.startExternal(TAG, this, new Intent(Intent.ACTION_VIEW, LoginHelper.lostMFADeviceLink())));
        // Clearing mfaType makes showProgress(false) show the sign-in form again, and the next
        // attempt goes without a code.
        twoStep.twoStepVerificationBackIcon.setOnClickListener(v -> {
            mfaType = null;
            showProgress(false);
        });
        // The device-verification choice is removed; this screen offers only SMS codes.
        Utils.remove(twoStep.useDeviceVerification);
        // Also removes the splash; signInAgain runs after this and shows the splash again over the
        // removed form.
        showProgress(false);
    }

    private void signInAgain(String userId, String authKey) {
        // The saved sign-in method picks the automatic Google mode or the automatic credentials
        // mode.
        LoginAnalytics.setSignInMode(LoginAnalytics.isGoogle(SharedPrefs.getSignInMethod(this))
                ? LoginAnalytics.MODE_AUTO_GOOGLE : LoginAnalytics.MODE_AUTO_CREDENTIALS);
        Utils.remove(mLoginFormView);
        Utils.remove(binding.twoStepVerification.getRoot());
        Utils.show(mSplashView);
        performAPI(new RepeatLoginCommand(userId, authKey));
    }

    /**
     * Serves both the sign-in button and the 2-step login button. While a code has been asked for,
     * the code from otpView is required as well as the e-mail and password.
     */
    void onLogIn() {
        String username = Utils.getEditTextStringWithTrim(mEmailAddress);
        String password = Utils.getEditTextString(mPassword);
        // The || stops at the first empty field, so with both empty only the e-mail field gets the
        // error and the focus.
        if (missing(mEmailAddress, username) || missing(mPassword, password)) {
            return;
        }
        String mfaCode = null;
        if (mfaType != null) {
            mfaCode = binding.twoStepVerification.otpView.getOTP();
            if (TextUtils.isEmpty(mfaCode)) {
                Utils.longToast(this, getString(R.string.error_mfa_code_required));
                return;
            }
        }
        Utils.hideSoftKeyboard(this);
        // Cleared so that an unknown-Google-account error can't trigger a sign-up during this
        // manual attempt.
        googleToken = null;
        LoginAnalytics.setSignInMode(LoginAnalytics.MODE_MANUAL_CREDENTIALS);
        showProgress(true);
        performAPI(new InitialLoginCommand(username, password, mfaType, mfaCode));
    }

    private boolean missing(EditText field, String value) {
        if (TextUtils.isEmpty(value)) {
            field.setError(getString(R.string.error_field_required));
            field.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Called from the resend and use-SMS buttons and when the server reports mfa_required; the
     * e-mail goes through LoginHelper.processUsername first.
     */
    private void sendSmsCode() {
        showProgress(true);
        performAPI(SendSMSLoginCommand.instance(LoginHelper.processUsername(Utils.getEditTextStringWithTrim(mEmailAddress)),
                Utils.getEditTextString(mPassword)));
    }

    void onGoogleLogIn() {
        LoginAnalytics.setSignInMode(LoginAnalytics.MODE_MANUAL_GOOGLE);
        showProgress(true);
        // The progress stays on until onSuccess leads to a result event, onError fires, or the
        // add-account screen returns.
        GoogleSignInCredential.INSTANCE.createGoogleSigninCredential(this, addGoogleAccount, this);
    }

    @Override
    public void onSuccess(String idToken) {
        // Kept so an unknown-account error can start the sign-up with the same token.
        googleToken = idToken;
        performAPI(GoogleLoginCommand.instance(idToken, Utils.getEditTextStringWithTrim(mEmailAddress)));
    }

    @Override
    public void onError(Exception ex) {
        showProgress(false);
        Utils.longToast(this, getString(R.string.error_google_sign_in));
    }

    void onForgot() {
        Utils.startExternal(TAG, this,
                new Intent(Intent.ACTION_VIEW, LoginHelper.forgotLink(Utils.getEditTextStringWithTrim(mEmailAddress))));
    }

    void onSignUp() {
        Utils.startExternal(TAG, this, new Intent(Intent.ACTION_VIEW, LoginHelper.signUpLink()));
    }

    /** The logo: the address of the server to sign in to (the custom-URL setting). */
    void onImpersonate() {
        EditText url = new EditText(this);
        url.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        url.setHint(R.string.hint_custom_url);
        url.setText(SharedPrefs.getCustomUrl(this));
        OnePageAlertDialog dialog = new OnePageAlertDialog(this);
        dialog.setTitle(R.string.title_custom_url);
        dialog.setView(url);
        dialog.setButton(OnePageAlertDialog.BUTTON_POSITIVE, getString(R.string.ok), (d, which) -> {
            String address = Utils.getEditTextStringWithTrim(url);
            if (address == null) {
                Application.setServerId(Request.APP_SERVER);
            } else {
                Application.setServerId(Request.CUSTOM_URL_SERVER);
                Application.setCustomUrl(address);
            }
        });
        dialog.setButton(OnePageAlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (d, which) -> { });
        dialog.show();
    }

    /**
     * On failure the form comes back with a toast. On success the card-scan counts are written
     * only when non-null, so an absent value keeps the stored one, while the subscription plan is
     * always written. The screen keeps showing progress until the database save reports back.
     */
    public void onEventMainThread(FullLoginResult event) {
        if (!event.signedIn()) {
            showProgress(false);
            Utils.longToast(this, getString(R.string.error_login_failed));
            return;
        }
        User user = event.getUser();
        UserPrefs.saveLoggedUser(user);
        if (user.getCurrentCardScansNumber() != null) {
            SharedPrefs.setCurrentScannedCards(this, user.getCurrentCardScansNumber());
        }
        if (user.getMaxCardScansLimit() != null) {
            SharedPrefs.setMaxScanLimit(this, user.getMaxCardScansLimit());
        }
        SharedPrefs.setSubscriptionPlan(this, user.getSubscriptionPlanDisplayName());
        LoginAnalytics.persist(this);
        Application.updateLoggedUser();
        performDB(new SaveFullLoginCommand(user, event.getStream(), event.getContacts(), event.getPipeline(),
                event.getNotifications()));
    }

    /**
     * mLoggedIn is set only after the login data is saved; OpenNotificationActivity reads it to
     * choose between Main and Login.
     */
    public void onEventMainThread(SaveFullLoginResult event) {
        mLoggedIn = true;
        startApplication();
    }

    /**
     * Setting mfaType makes showProgress(false) show the 2-step form. For example, 0 SMS left
     * hides resend and shows the limit text, while 2 left shows resend.
     */
    public void onEventMainThread(SendSMSLoginResult event) {
        mfaType = MFA_TYPE_SMS;
        showProgress(false);
        ActivityLoginVerificationCodeBinding twoStep = binding.twoStepVerification;
        twoStep.twoStepVerificationMessage.setText(getString(R.string.prompt_mfa_sms_sent, event.getPhoneLastDigits()));
        boolean canResend = event.getSmsUntilLimit() > 0;
        twoStep.resendButton.setVisibility(canResend ? View.VISIBLE : View.GONE);
        twoStep.resendSmsExceedLimit.setVisibility(canResend ? View.GONE : View.VISIBLE);
    }

    /**
     * The SMS is sent automatically only while no code has been asked for; a later mfa_required
     * error falls through to the message.
     */
    public void onEventMainThread(OnePageException e) {
        if (ERROR_MFA_REQUIRED.equals(e.getErrorName()) && mfaType == null) {
            sendSmsCode();
            return;
        }
        // googleToken is cleared before the sign-up is sent, so a second unknown-account error
        // shows the message instead of looping.
        if (googleToken != null && ExceptionHelper.isUnknownGoogleLoginMessage(e)) {
            // No account for this Google account yet: sign it up on the chosen server.
            String token = googleToken;
            googleToken = null;
            performAPI(GoogleSignupCommand.instance(token, String.valueOf(DradeNor.SERVER),
                    Utils.getEditTextStringWithTrim(mEmailAddress)));
            return;
        }
        googleToken = null;
        showProgress(false);
        ExceptionHelper.printLoginMessage(this, e);
    }

    protected void startApplication() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /** The progress, else the 2-step form while a code is asked for, else the sign-in form. */
    @Override
    public void showProgress(boolean show) {
        // Every call removes the splash.
        Utils.remove(mSplashView);
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        // For example, show false with mfaType "sms" shows the 2-step form and hides the sign-in
        // form; show true hides both and shows the progress.
        binding.twoStepVerification.getRoot().setVisibility(!show && mfaType != null ? View.VISIBLE : View.GONE);
        mLoginFormView.setVisibility(!show && mfaType == null ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getBaseView() {
        return binding.getRoot();
    }

    @Override
    public void update() {
    }

    @Override
    public void populate() {
    }
}
