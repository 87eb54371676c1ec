/*
 * Saves one Deal and its related records, and returns a result whose flag is true only when every
 * write succeeded. For a valid deal, DeleteDealResourcesCommand runs first on its id. The deal
 * row, custom field values, deal items, related notes, attachments and pipeline stage history are
 * then written in that order. Unlike the contact command, this one does not catch failures from
 * the delete and note commands: a OnePageException from either leaves performInternal and no
 * result is produced.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.dao.deals.PreviousPipelineStageDAO;
import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.database.account.CfValueTable;
import com.dradenor.android.database.deals.DealItemTable;
import com.dradenor.android.database.deals.DealTable;
import com.dradenor.android.deals.PreviousPipelineStage;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Deal;
import com.dradenor.models.Note;
import com.dradenor.models.NoteList;

import java.util.List;

public class SaveSingleDealCommand extends BaseCommand {

    private static final String TAG = SaveSingleDealCommand.class.getSimpleName();

    private static final String WHERE_DEAL_ID = "deal_id=?";
    private static final String WHERE_REFERENCE_ID = "reference_id=?";
    private static final String WHERE_LINKED_DEAL_ID = "linked_deal_id=?";

    private final Deal deal;
    /**
     * Passed back unchanged in the result, and -1 when the one-argument constructor is used.
     */
    private final int listingId;

    private boolean saved;


    public static final Parcelable.Creator<SaveSingleDealCommand> CREATOR = new Parcelable.Creator<SaveSingleDealCommand>() {
        @Override
        public SaveSingleDealCommand createFromParcel(final Parcel source) {
            return new SaveSingleDealCommand(source);
        }

        @Override
        public SaveSingleDealCommand[] newArray(final int size) {
            return new SaveSingleDealCommand[size];
        }
    };


    public SaveSingleDealCommand(final Deal deal) {
        this(deal, -1);
    }


    public SaveSingleDealCommand(final Deal deal, final int listingId) {
        this.deal = deal;
        this.listingId = listingId;
    }


    private SaveSingleDealCommand(Parcel in) {
        // Reads the Serializable deal and then the int, matching the order in writeToParcel.
        this.deal = (Deal) in.readSerializable();
        this.listingId = in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public SaveSingleDealResult performInternal() throws OnePageException {

        // saveDealDetails sets saved, so it must run before the result is built; an exception from
        // it skips the return entirely.
        saveDealDetails();

        return new SaveSingleDealResult(saved, listingId);
    }


    private void deleteDealResources(final String dealId) {

        // A null or empty id returns early, so the delete command never runs without a target.
        if (TextUtils.isEmpty(dealId)) {
            return;
        }

        final DeleteDealResourcesCommand deleteDealResourcesCommand = new DeleteDealResourcesCommand(dealId);
        // Not wrapped in try/catch, so a OnePageException from the delete propagates through
        // saveDealDetails and performInternal.
        deleteDealResourcesCommand.performInternal();
    }


    private void saveDealDetails() throws OnePageException {

        // Only a deal that reports isValid() has its earlier resources deleted before the inserts.
        if (deal.isValid()) {
            deleteDealResources(deal.getId());
        }

        final ContentValues dealValues = DealTable.contentValues(deal);
        final boolean dealInserted = insert(DealTable.CONTENT_URI, dealValues);

        final ContentValues[] cfValues = CfValueTable.contentValues(deal);
        final boolean cfValuesInserted = bulkInsert(CfValueTable.CONTENT_URI, cfValues);

        final ContentValues[] dealItemValues = DealItemTable.contentValues(deal.getDealItems());
        final boolean dealItemInserted = bulkInsert(DealItemTable.CONTENT_URI, dealItemValues);

        // Notes are saved between the deal items and the attachments, so an exception here stops
        // the method before attachments and stage history are written.
        final boolean notesSaved = saveRelatedNotes(deal.getRelatedNotes());

        final ContentValues[] attachmentValues = AttachmentTable.contentValues(deal);
        final boolean attachmentInserted = bulkInsert(AttachmentTable.CONTENT_URI, attachmentValues);

        // PreviousPipelineStage.Factory derives the history records from the deal, and the DAO
        // writes them with this command's context.
        final List<PreviousPipelineStage> previousPipelineStages = PreviousPipelineStage.Factory.create(deal);
        final boolean pipelineStagesHistorySaved = PreviousPipelineStageDAO.INSTANCE.save(getContext(), previousPipelineStages);

        // Each step above has already run, and a single false marks the whole deal unsaved.
        saved = dealInserted && cfValuesInserted && dealItemInserted && notesSaved && attachmentInserted && pipelineStagesHistorySaved;
    }


    private static boolean saveRelatedNotes(final List<Note> notes) throws OnePageException {

        // A null or empty list counts as success, so a deal without related notes is not marked
        // unsaved; otherwise SaveNotesCommand's isSaved() decides.
        if (notes == null || notes.isEmpty()) {
            return true;
        }

        final NoteList noteList = new NoteList(notes);
        final SaveNotesCommand command = new SaveNotesCommand(noteList);

        return command.performInternal().isSaved();
    }


    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Writes the deal and then the listing id, which is the order the Parcel constructor
        // expects.
        dest.writeSerializable(deal);
        dest.writeInt(listingId);
    }


    private String[] args(final String id) {
        return new String[]{id};
    }
}
