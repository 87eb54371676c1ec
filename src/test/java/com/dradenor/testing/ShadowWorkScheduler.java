package com.dradenor.testing;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Test support: Robolectric's JobScheduler keeps a job but drops the work enqueued to it, so the
 * app's JobIntentServices (APIManager, UtilityManager, DatabaseManager...) would never run their
 * commands. This shadow (robolectric.properties names it) keeps each work item for
 * {@link App#idle()}, which hands it to its service the way Android's JobScheduler does.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class ShadowWorkScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    /** A work item: the service it is for and its intent. */
    record Work(ComponentName service, Intent intent) {
    }

    static final ConcurrentLinkedQueue<Work> QUEUE = new ConcurrentLinkedQueue<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        // The work crosses to the system's process: the service gets a copy of the intent as it was enqueued.
        Parcel parcel = Parcel.obtain();
        try {
            work.getIntent().writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            QUEUE.add(new Work(job.getService(), Intent.CREATOR.createFromParcel(parcel)));
        } finally {
            parcel.recycle();
        }
        return super.enqueue(job, work);
    }
}
