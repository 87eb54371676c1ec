package com.dradenor.android.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dradenor.DradeNor;
import com.dradenor.R;
import com.dradenor.android.Application;
import com.dradenor.android.main.MainActivity;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.net.request.Request;
import com.dradenor.testing.App;
import com.dradenor.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The launcher's sign-in screen, from the app's start to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** E-mail and password from the launcher; the user's data is saved and the main screen shows. */
    @Test
    public void signsInWithEmailAndPassword() {
        try (App app = App.start()) {
            MainActivity main = app.signIn();
            assertTrue(LoginActivity.mLoggedIn);
            assertEquals(App.EMAIL, Application.getLoggedUser().getEmail());
            assertNotNull(SharedPrefs.getAuthKey(main));
        }
    }

    /** Google's sign-in service hands an ID token of a known account; the app signs in with it. */
    @Test
    public void signsInWithGoogle() {
        try (App app = App.start()) {
            app.googleAccount(App.EMAIL);
            tapGoogle(app, app.launch());
            app.open(MainActivity.class);
            assertEquals(App.EMAIL, Application.getLoggedUser().getEmail());
        }
    }

    /** With a saved user the launcher signs in again behind the splash, without the form. */
    @Test
    public void savedUserSignsInAgainAtLaunch() {
        try (App app = App.start()) {
            app.signIn();
            Activity login = app.launch();
            assertEquals(View.GONE, login.findViewById(R.id.login_form_view).getVisibility());
            assertEquals(View.VISIBLE, login.findViewById(R.id.login_splash_view).getVisibility());
            app.open(MainActivity.class);
        }
    }

    /** Forgot password and sign up open the browser at the sign-in web server's pages. */
    @Test
    public void linksOpenTheBrowser() {
        try (App app = App.start()) {
            Activity login = app.launch();
            type(login, App.EMAIL, "");
            Screens.click(app, login, R.id.login_button_forgot_password);
            Intent forgot = app.nextStarted();
            assertEquals(Intent.ACTION_VIEW, forgot.getAction());
            Uri page = forgot.getData();
            assertEquals(Request.getServerUrl(Request.AUTH_SERVER) + "/forgot_password", page.buildUpon().clearQuery().toString());
            assertEquals(App.EMAIL, page.getQueryParameter("e"));
            app.idle();
            Screens.click(app, login, R.id.login_button_sign_up);
            assertEquals(Request.getServerUrl(Request.AUTH_SERVER) + "/register", app.nextStarted().getDataString());
        }
    }

    /** The logo sets the custom server's address, and the sign-in goes there. */
    @Test
    public void logoSetsTheServerAddress() {
        try (App app = App.start()) {
            String url = app.server().url();
            Application.setServerId(Request.APP_SERVER);
            Application.setCustomUrl(null);
            Activity login = app.launch();
            Screens.click(app, login, R.id.login_logo_horizontal);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            firstEditText(dialog.getWindow().getDecorView()).setText(url);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            app.signIn(login, App.EMAIL, App.PASSWORD);
            assertEquals(url, SharedPrefs.getCustomUrl(login));
        }
    }

    // ---- the rules and branches the sign-in rests on

    /** "name#email" picks the server by its name before signing in (the custom one reaches the stand-in). */
    @Test
    public void serverPickedByName() {
        try (App app = App.start()) {
            Application.setServerId(Request.APP_SERVER);
            Activity login = app.launch();
            app.signIn(login, "custom#" + App.EMAIL, App.PASSWORD);
            assertEquals(Request.CUSTOM_URL_SERVER, SharedPrefs.getServerId(login));
            assertEquals(App.EMAIL, Application.getLoggedUser().getEmail());
        }
    }

    /**
     * The server asks for the 2-step code: the app has it sent by SMS and shows the code form (with its lost-device
     * link to the help page), and signs in with the code.
     */
    @Test
    public void signsInWithTheSmsCode() {
        try (App app = App.start(App.EMAIL, App.PASSWORD, true)) {
            Activity login = app.launch();
            type(login, App.EMAIL, App.PASSWORD);
            Screens.click(app, login, R.id.login_button_login);
            app.idle();
            assertEquals(View.VISIBLE, login.findViewById(R.id.two_step_verification).getVisibility());
            Screens.click(app, login, R.id.lost_authentication_device);
            assertEquals(LoginHelper.lostMFADeviceLink(), app.nextStarted().getData());
            ((EditText) ((ViewGroup) login.findViewById(R.id.otp_view)).getChildAt(0)).setText(app.server().lastSmsCode());
            Screens.click(app, login, R.id.two_step_verification_button_login);
            app.open(MainActivity.class);
        }
    }

    /** A Google account the server does not know is signed up beside the account's user, then signed in. */
    @Test
    public void signsUpWithGoogle() {
        try (App app = App.start()) {
            app.googleAccount("newcomer@example.com");
            tapGoogle(app, app.launch());
            app.open(MainActivity.class);
            assertEquals("newcomer@example.com", Application.getLoggedUser().getEmail());
            assertEquals(2, DradeNor.account.team.size());
        }
    }

    /**
     * An empty field is marked on the form; a wrong password gets the sign-in's own message, and the saved settings (the
     * chosen server) stay.
     */
    @Test
    public void emptyFieldOrWrongPasswordStaysOnTheForm() {
        try (App app = App.start()) {
            Activity login = app.launch();
            type(login, App.EMAIL, "");
            Screens.click(app, login, R.id.login_button_login);
            app.idle();
            assertEquals(login.getString(R.string.error_field_required),
                    String.valueOf(((EditText) login.findViewById(R.id.login_et_password)).getError()));

            type(login, App.EMAIL, "wrong");
            Screens.click(app, login, R.id.login_button_login);
            app.idle();
            assertEquals(login.getString(R.string.error_login_failed), ShadowToast.getTextOfLatestToast());
            assertEquals(Request.CUSTOM_URL_SERVER, SharedPrefs.getServerId(login));
            assertEquals(View.VISIBLE, login.findViewById(R.id.login_form_view).getVisibility());
            assertNull(app.nextStarted());
        }
    }

    private static void type(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.login_et_email_address)).setText(email);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText text) {
            return text;
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The Google button's own button (the SignInButton hands its taps on). */
    private static void tapGoogle(App app, Activity login) {
        Screens.tap(app, login.findViewById(R.id.login_button_google), "Sign in");
    }
}
