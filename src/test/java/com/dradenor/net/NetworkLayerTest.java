package com.dradenor.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dradenor.DradeNor;
import com.dradenor.R;
import com.dradenor.android.exceptions.ExceptionHelper;
import com.dradenor.api.core.DefaultConfig;
import com.dradenor.api.core.io.OkHttpProvider;
import com.dradenor.api.enhancement.ContactEnhancementAPI;
import com.dradenor.api.enhancement.ResponseContactEnhancement;
import com.dradenor.exceptions.BadRequestException;
import com.dradenor.exceptions.ConnectivityException;
import com.dradenor.models.Contact;
import com.dradenor.models.StartupData;
import com.dradenor.net.request.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ServerStandIn;

/** The app's two ways to its server, the models' calls and the Retrofit interfaces, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "secret";

    private ServerStandIn server;

    @Before
    public void pointTheAppAtTheStandIn() throws Exception {
        server = ServerStandIn.start(0, EMAIL, PASSWORD, false);
        // what Application.setServerId and setCustomUrl hand to the network layer
        DradeNor.SERVER = Request.CUSTOM_URL_SERVER;
        Request.setCustomUrl(server.url());
    }

    @After
    public void stop() {
        server.stop();
        DefaultConfig.LOGGED_USER = null;
        DradeNor.SERVER = Request.APP_SERVER;
        ContactEnhancementAPI.INSTANCE.destroy();
        OkHttpProvider.INSTANCE.resetClients();
    }

    @Test
    public void signsInSavesAContactAndReadsItBackBothWays() throws Exception {
        StartupData startup = API.App.startup(EMAIL, PASSWORD, Request.AUTH_SERVER, null, null);
        assertTrue(startup.getUser().isValid());

        Contact saved = new Contact().setFirstName("Ada").setLastName("Byron").save();
        assertEquals("Byron", Contact.byId(saved.getId()).getLastName());

        ResponseContactEnhancement read = ContactEnhancementAPI.INSTANCE.get(DefaultConfig.get())
                .getContactViewEnhancement(saved.getId()).blockingFirst();
        assertEquals("Ada", read.getData().getContact().getFirstName());
    }

    @Test
    public void aWrongPasswordIsTheSignInsOwnError() throws Exception {
        try {
            API.App.startup(EMAIL, "wrong", Request.AUTH_SERVER, null, null);
            fail();
        } catch (BadRequestException e) {
            // not what ExceptionHelper.isAuthorizationMessage takes for a saved sign-in that no longer holds
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_login_failed), e.getErrorMessage());
        }
    }

    @Test
    public void twoStepSignInTakesTheCodeSentBySms() throws Exception {
        server.stop();
        server = ServerStandIn.start(0, EMAIL, PASSWORD, true);
        Request.setCustomUrl(server.url());
        try {
            API.App.startup(EMAIL, PASSWORD, Request.AUTH_SERVER, null, null);
            fail();
        } catch (BadRequestException e) {
            assertEquals("mfa_required", e.getErrorName());
        }
        assertTrue(API.App.sendSMS(EMAIL, PASSWORD, Request.AUTH_SERVER).getAvailableTypes().contains("sms"));
        assertTrue(API.App.startup(EMAIL, PASSWORD, Request.AUTH_SERVER, "sms", server.lastSmsCode()).getUser().isValid());
    }

    @Test
    public void noServerIsAConnectivityErrorThatTheScreensTellAsSuch() throws Exception {
        API.App.startup(EMAIL, PASSWORD, Request.AUTH_SERVER, null, null);
        server.stop();
        try {
            Contact.byId(DefaultConfig.LOGGED_USER.getId());
            fail();
        } catch (ConnectivityException e) {
            assertTrue(ExceptionHelper.isConnectivityMessage(e));
        }
    }
}
