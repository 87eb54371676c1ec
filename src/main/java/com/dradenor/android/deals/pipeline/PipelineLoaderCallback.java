/*
 * Loads the deals for the current pipeline mode from the content provider on a background thread
 * and posts them as a DealsLoadResult. The callback holds a mode and a loader id, and
 * onCreateLoader builds a DealsLoader carrying that mode. The loader queries the user ids, then
 * the pending and the non-pending deals from the mode's URI. It marks attachments and posts a
 * FullRefreshNeededEvent when a deal's owner, or a pending deal's stage, is missing locally.
 * onLoadFinished and onLoaderReset post only for the loader id given to the constructor, tagging
 * the result with that id and the mode.
 */
package com.dradenor.android.deals.pipeline;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.dradenor.android.FullRefreshNeededEvent;
import com.dradenor.android.R;
import com.dradenor.android.attachments.AttachmentHelper;
import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.database.account.user.UserTable;
import com.dradenor.android.database.deals.PipelineSortTable;
import com.dradenor.android.database.deals.PipelineTableMapper;
import com.dradenor.android.deals.DealStageModel;
import com.dradenor.android.deals.DealStageModelLoader;
import com.dradenor.android.deals.pipeline.event.DealsLoadResult;
import com.dradenor.models.Deal;
import com.dradenor.models.DealList;
import com.dradenor.models.ResourceList;
import com.dradenor.models.User;
import com.dradenor.models.internal.DealStage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PipelineLoaderCallback implements LoaderManager.LoaderCallbacks {
    private static final String TAG = PipelineLoaderCallback.class.getSimpleName();

    /**
     * The two selections use the same "pending" argument, so together they split the mode's rows
     * into pending deals and all others.
     */
    private static final String SELECTION_DEAL_STATUS = "deal.status=?";
    private static final String SELECTION_DEAL_STATUS_NOT = "deal.status<>?";

    /**
     * Read only in onCreateLoader, so setMode must be called before the loader is created or
     * restarted to take effect.
     */
    private int mode;
    private final Context context;
    private final int id;

    public static class DealsLoader extends AsyncTaskLoader<DealList> {

        private int mode;

        DealsLoader(Context ctx) {
            super(ctx);
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            // Without forceLoad the loader would not run on start; with it, every start reloads.
            forceLoad();
        }

        public DealsLoader setMode(int mode) {
            this.mode = mode;
            return this;
        }

        private void checkOwnerExists(Deal deal, List<User> users) {
            // Builds a probe User holding only the owner id and relies on List.contains, so the
            // check depends on User.equals. One event is posted for each deal whose owner is
            // missing.
            if (!users.contains(new User().setId(deal.getOwnerId()))) {
                notifyUserFullRefreshNeeded(R.string.orphaned_pipeline_title, R.string.orphaned_pipeline_message);
            }
        }

        private void checkStageExists(Deal deal, DealStageModel dealStageModel) {
            // Only pending deals are checked, and a null stage model skips the check.
            if (deal == null || !deal.isPending()) {
                return;
            }

            DealStage dealStage = new DealStage()
                    .setPercentage(deal.getStage());

            if (dealStageModel != null && dealStageModel.missing(dealStage)) {
                notifyUserFullRefreshNeeded(R.string.orphaned_pipeline_title, R.string.deleted_stage_message);
            }
        }

        private void notifyUserFullRefreshNeeded(int title, int message) {
            EventBus.getDefault().post(FullRefreshNeededEvent.create(PipelineFragment.LISTING_ID, title, message));
        }

        private void notifyUserFullRefreshNeeded(String title, String message) {
            EventBus.getDefault().post(FullRefreshNeededEvent.create(PipelineFragment.LISTING_ID, title, message));
        }

        private void checkHasAttachments(ContentResolver contentResolver, Deal deal) {
            boolean exist = false;
            // Only whether the attachment row count is above zero matters. Deals with attachments
            // get AttachmentHelper.dummyList(), others get null.
            Cursor attachmentsCursor = contentResolver.query(AttachmentTable.CONTENT_URI,
                    null, "reference_id=?",
                    new String[]{deal.getId()}, null);

            if (attachmentsCursor != null) {
                exist = attachmentsCursor.getCount() > 0;
                attachmentsCursor.close();
            }

            deal.setAttachments(exist ? AttachmentHelper.dummyList() : null);
        }

        @Override
        public DealList loadInBackground() {
            ContentResolver contentResolver = getContext().getContentResolver();
            Uri uri = PipelineTableMapper.mapMode(mode, true);

            DealList results = new DealList();

            List<User> users = new ArrayList<>();
            ResourceList<Deal> pendingDeals = null;
            ResourceList<Deal> otherDeals = null;

            // Only user ids are read, which is all checkOwnerExists compares.
            Cursor cursor = contentResolver.query(UserTable.CONTENT_URI, new String[]{"id"}, null, null, null);
            if (cursor != null) {
                users = UserTable.listFromCursor(cursor);
                cursor.close();
            }

            cursor = contentResolver.query(uri, null, SELECTION_DEAL_STATUS, new String[]{"pending"}, null);
            if (cursor != null) {
                pendingDeals = PipelineSortTable.listFromCursor(cursor);
                cursor.close();
            }

            cursor = contentResolver.query(uri, null, SELECTION_DEAL_STATUS_NOT, new String[]{"pending"}, null);
            if (cursor != null) {
                otherDeals = PipelineSortTable.listFromCursor(cursor);
                cursor.close();
            }

            if (pendingDeals != null) {
                // The stage model is loaded only when the pending query returned a cursor, and
                // only pending deals use it.
                DealStageModel dealStageModel = DealStageModelLoader.INSTANCE.loadAll(getTag(), getContext());

                for (Deal deal : pendingDeals) {
                    checkHasAttachments(contentResolver, deal);
                    // Each deal is added before the checks run, so a deal with a missing owner or
                    // stage is still returned; the checks only post an event.
                    results.add(deal);
                    checkOwnerExists(deal, users);
                    checkStageExists(deal, dealStageModel);
                }
            }

            if (otherDeals != null) {
                for (Deal deal : otherDeals) {
                    checkHasAttachments(contentResolver, deal);
                    results.add(deal);
                    checkOwnerExists(deal, users);
                }
            }

            // Pending deals come first and the others after, each in its cursor's order.
            return results;
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Used by the loader as the tag passed to DealStageModelLoader.
     */
    static String getTag() {
        return TAG;
    }

    public PipelineLoaderCallback(Context ctx, int id) {
        this.context = ctx;
        this.id = id;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Each creation takes the callback's mode at that moment.
        return new DealsLoader(context).setMode(mode);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onLoadFinished(loader, (DealList) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Resets of loaders with any other id are ignored.
        if (loader.getId() == id) {
            EventBus.getDefault().post(new DealsLoadResult(new DealList(), id, mode));
        }
    }

    public void onLoadFinished(Loader loader, DealList results) {
        // A null result or a foreign loader id posts nothing.
        if (results == null || loader.getId() != id) {
            return;
        }

        EventBus.getDefault().post(new DealsLoadResult(results, id, mode));
    }
}
