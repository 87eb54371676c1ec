package com.dradenor.android.imprt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.ContactsContract;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dradenor.R;
import com.dradenor.android.contacts.az.ContactsFragment;
import com.dradenor.android.contacts.edit.EditContactCompanyActivity;
import com.dradenor.android.device.contacts.ContactQueryResult;
import com.dradenor.android.main.MainActivity;
import com.dradenor.models.Contact;
import com.dradenor.testing.App;
import com.dradenor.testing.DeviceContacts;
import com.dradenor.testing.Screens;

import java.time.Duration;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Jobs K1–K2: contacts from the device's address book. */
@RunWith(RobolectricTestRunner.class)
public class DeviceContactJobsTest {

    /** K2: the contact picked in the device's contact picker fills the new contact's form. */
    @Test
    public void pickedDeviceContactFillsTheForm() {
        try (App app = App.start()) {
            DeviceContacts device = DeviceContacts.install();
            device.add("Grace", "Hopper", "grace@example.com", "+1 555 0101", "Navy");
            long ada = device.add("Ada", "Lovelace", "ada@example.com", "+1 555 0100", "Analytical Engines");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
            MainActivity main = app.signIn();
            ((ViewPager) main.findViewById(R.id.main_view_pager)).setCurrentItem(1);
            app.idle();

            View contacts = Screens.tab(main, ContactsFragment.class).requireView();
            contacts.findViewById(R.id.expandableFab).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            contacts.findViewById(R.id.fabMenuImportContact).performClick();
            app.idle();
            ShadowActivity.IntentForResult picker =
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
            shadowOf(main).callOnActivityResult(picker.requestCode, Activity.RESULT_OK,
                    new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, ada)));

            // The new contact's form is started with the picked contact's fields.
            Intent form = app.nextStarted();
            assertEquals(EditContactCompanyActivity.class.getName(), form.getComponent().getClassName());
            Contact picked = ((ContactQueryResult) EventBus.getDefault().getStickyEvent(ContactQueryResult.class)).getContact();
            assertEquals("Ada", picked.getFirstName());
            assertEquals("Lovelace", picked.getLastName());
            assertEquals("ada@example.com", picked.getEmails().get(0).getValue());
            assertEquals("Analytical Engines", picked.getCompanyName());
        }
    }
}
