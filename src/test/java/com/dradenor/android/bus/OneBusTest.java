/*
 * Registers a subscriber on EventBus's default instance, shows the discard bottom sheet in a bare
 * Robolectric activity, clicks its discard button and checks that exactly one
 * ActionSelectionSkipped event arrived. The main looper is idled after showing the sheet and again
 * after the click, so queued work runs before the next step. Unregistering in the finally block
 * keeps the default bus from holding this subscriber after the test, even when the assertion
 * fails.
 */
package com.dradenor.android.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dradenor.R;
import com.dradenor.android.contacts.action.actiondiscard.ActionDiscardBottomSheet;
import com.dradenor.android.contacts.action.actionselectionconfirmation.ActionSelectionSkipped;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The code named its event bus in about ten ways (O4.c_2, de.greenrobot.event.c_2, org.greenrobot's EventBus,
 * EventBusAccessor...); all are one bus. A sheet that posted through O4.c_2 reaches a subscriber registered the way
 * BaseActivity registered through de.greenrobot.event.c_2.
 */
@RunWith(RobolectricTestRunner.class)
public class OneBusTest {

    public static class Subscriber {
        final List<ActionSelectionSkipped> received = new ArrayList<>();

        /**
         * EventBus of the de.greenrobot.event package finds handlers by the onEvent name prefix,
         * and the MainThread suffix asks for delivery on the main thread.
         */
        public void onEventMainThread(ActionSelectionSkipped event) {
            received.add(event);
        }
    }

    @Test
    public void discardingAnActionReachesASubscriberOfTheDefaultBus() {
        Subscriber subscriber = new Subscriber();
        EventBus.getDefault().register(subscriber);
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ActionDiscardBottomSheet sheet = new ActionDiscardBottomSheet();
            sheet.show(activity.getSupportFragmentManager(), "discard");
            // Lets the fragment transaction commit so the dialog exists; requireDialog would throw
            // before that.
            shadowOf(Looper.getMainLooper()).idle();

            sheet.requireDialog().findViewById(R.id.actionDiscardButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // Exactly one: a second delivery of the same post would fail this as surely as none.
            assertEquals(1, subscriber.received.size());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
