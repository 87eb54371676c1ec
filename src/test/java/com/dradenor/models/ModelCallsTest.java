/*
 * Calls the models' own save, stream, completion and paging methods against a ServerStandIn over
 * HTTP. Before each test it starts the server, points Request at the server's url and signs in
 * with API.App.startup to get the User that the calls start from. After each test it stops the
 * server and resets the static logged user and server choice, so they do not carry into other
 * tests.
 */
package com.dradenor.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dradenor.DradeNor;
import com.dradenor.api.core.DefaultConfig;
import com.dradenor.exceptions.MethodNotAllowedException;
import com.dradenor.exceptions.NoMorePagesException;
import com.dradenor.models.internal.Paginator;
import com.dradenor.net.API;
import com.dradenor.net.request.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ServerStandIn;

/** The models' own calls against the server stand-in: an action through the stream, and paging to the last page. */
@RunWith(RobolectricTestRunner.class)
public class ModelCallsTest {

    private ServerStandIn server;
    private User user;

    @Before
    public void signIn() throws Exception {
        server = ServerStandIn.start(0, "ann@example.com", "secret", false);
        // SERVER has to be set to CUSTOM_URL_SERVER for the custom url set next to be used.
        DradeNor.SERVER = Request.CUSTOM_URL_SERVER;
        Request.setCustomUrl(server.url());
        // The credentials match the ones the server was started with.
        user = API.App.startup("ann@example.com", "secret", Request.AUTH_SERVER, null, null).getUser();
    }

    @After
    public void stop() {
        server.stop();
        // Both statics are reset because the next test, in this class or another, reads them.
        DefaultConfig.LOGGED_USER = null;
        DradeNor.SERVER = Request.APP_SERVER;
    }

    @Test
    public void anActionIsTheStreamsNextActionUntilItIsCompletedOnce() throws Exception {
        // The contact is saved first so its id exists when the action is created.
        Contact contact = new Contact().setFirstName("Ann").setLastName("Lee").save();
        Action action = new Action().setContactId(contact.getId()).setAssigneeId(user.getId()).setText("Call Ann")
                .setStatus(Action.Status.ASAP).save();

        ContactList stream = user.actionStream();
        assertEquals(1, stream.size());
        // The stream holds the contact, and its next action is the saved action.
        assertEquals("Call Ann", stream.get(0).getNextAction().getText());

        // The first completion returns the action with status DONE.
        assertEquals(Action.Status.DONE, action.markComplete().getStatus());
        try {
            action.markComplete();
            fail("an action is completed once");
        } catch (MethodNotAllowedException e) {
            // A second completion is refused with HTTP 405, raised as MethodNotAllowedException.
            assertEquals(405, e.getStatus());
        }
        // Once the action is done the contact has no next action, and the stream is empty.
        assertTrue(user.actionStream().isEmpty());
    }

    @Test
    public void contactsPageUntilTheLastPage() throws Exception {
        for (String name : new String[] {"Ann", "Ben", "Cleo"}) {
            new Contact().setFirstName(name).save();
        }
        // With two per page, three contacts span two pages, so the first load holds 2.
        ContactList contacts = user.contacts(Query.params(new Paginator().setPerPage(2)));
        assertEquals(2, contacts.size());
        contacts.nextPage(null);
        // nextPage appends the second page to the same list, bringing it to 3.
        assertEquals(3, contacts.size());
        try {
            contacts.nextPage(null);
            fail("no page after the last");
        } catch (NoMorePagesException expected) {
            // The failed call leaves the list at the 3 already loaded.
            assertEquals(3, contacts.size());
        }
    }
}
