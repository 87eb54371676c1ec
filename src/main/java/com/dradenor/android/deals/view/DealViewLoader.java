/*
 * Loads everything the deal screen shows for one deal on a background thread and returns it as an
 * ordered list of view items. Callers set the deal id and previous screen through the chaining
 * setters before loading, and each start forces a fresh load. loadInBackground reads the deal,
 * then calls the section loaders in a fixed order; each appends to the shared list and queries the
 * content provider by deal id. The loaded deal and its contact id are kept in fields for the
 * getters. When the owner or stage is not found locally, a FullRefreshNeededEvent is posted on
 * EventBus.
 */
package com.dradenor.android.deals.view;

import de.greenrobot.event.EventBus;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.dradenor.android.FullRefreshNeededEvent;
import com.dradenor.android.attachments.AttachmentHelper;
import com.dradenor.android.attachments.view.model.AttachmentItemHorizontal;
import com.dradenor.android.attachments.view.model.AttachmentList;
import com.dradenor.android.attachments.view.model.HeaderAttachments;
import com.dradenor.android.contacts.note.view.helper.NoteHelper;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.customui.view.model.CfValueItem;
import com.dradenor.android.customui.view.model.MessageItem;
import com.dradenor.android.customui.view.model.NoteItem;
import com.dradenor.android.customui.view.model.SpacingItem;
import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.database.account.CfValueTable;
import com.dradenor.android.database.account.CustomFieldTable;
import com.dradenor.android.database.account.user.SettingsTable;
import com.dradenor.android.database.contacts.NoteTable;
import com.dradenor.android.database.deals.DealItemTable;
import com.dradenor.android.database.deals.DealTable;
import com.dradenor.android.deals.DealHelper;
import com.dradenor.android.deals.DealStageModel;
import com.dradenor.android.deals.DealStageModelLoader;
import com.dradenor.android.deals.view.model.CostInfo;
import com.dradenor.android.deals.view.model.DealItemItem;
import com.dradenor.android.deals.view.model.DealNoteItem;
import com.dradenor.android.deals.view.model.HeaderDealItems;
import com.dradenor.android.deals.view.model.HeaderRelatedNotes;
import com.dradenor.android.preferences.SettingsProvider;
import com.dradenor.android.utilities.Utils;
import com.dradenor.android.utilities.customfield.CustomFieldExtensionKt;
import com.dradenor.android.utilities.mentions.MentionHelper;
import com.dradenor.models.Attachment;
import com.dradenor.models.CustomField;
import com.dradenor.models.Deal;
import com.dradenor.models.DealItem;
import com.dradenor.models.Note;
import com.dradenor.models.User;
import com.dradenor.models.helpers.TextHelper;
import com.dradenor.models.internal.DealStage;
import com.dradenor.models.internal.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DealViewLoader extends AsyncTaskLoader<List<ICustomViewItem>> {
    private static final String TAG = DealViewLoader.class.getSimpleName();

    /**
     * Selection clauses with one placeholder each, bound to the deal id at query time.
     */
    private static final String SELECTION_DEAL_ID =
            "id=?";
    private static final String SELECTION_NOTE =
            "linked_deal_id=?";
    private static final String SELECTION_CF_VALUE =
            "deal_id=?";

    /**
     * Null until a load has read a deal.
     */
    private Deal mDeal;
    /**
     * Must be set before loading; every section query binds it, and an empty or null id makes the
     * load return null.
     */
    private String mDealId;
    private String mContactId;
    private String mPreviousScreen;

    public DealViewLoader(Context context) {
        super(context);
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();

        // Forcing on every start means no earlier result is reused, so each start queries again.
        forceLoad();
    }

    /**
     * Returns null until loadInBackground has read a deal.
     */
    public String getContactId() {
        return mContactId;
    }

    public Deal getDeal() {
        return mDeal;
    }

    /**
     * Returns this so the setters can be chained before the load starts.
     */
    public DealViewLoader setDealId(String dealId) {
        mDealId = dealId;
        return this;
    }

    public DealViewLoader setPreviousScreen(String previousScreen) {
        mPreviousScreen = previousScreen;
        return this;
    }

    @Override
    public List<ICustomViewItem> loadInBackground() {
        List<ICustomViewItem> items = new LinkedList<>();
        final ContentResolver contentResolver = getContext().getContentResolver();

        Cursor dealCursor = null;
        // With no id there is no query, and the method returns null below.
        if (!TextUtils.isEmpty(mDealId)) {
            dealCursor = contentResolver.query(DealTable.CONTENT_URI, null, SELECTION_DEAL_ID,
                    new String[] {mDealId}, null);
        }

        if (dealCursor != null) {
            dealCursor.moveToFirst();
            Deal deal = DealTable.singleFromCursor(dealCursor);
            // Stored here so getContactId works once the load finishes.
            mContactId = deal.getContactId();
            dealCursor.close();

            // Call order fixes section order in the list: primary info comes first and related
            // notes last.
            loadPrimaryInfo(deal, items, contentResolver);
            loadCostInfo(deal, items, contentResolver);
            loadDealItems(deal, items, contentResolver);
            loadCustomFields(deal, items, contentResolver);
            loadFilesHeader(deal, items, contentResolver);
            loadAttachments(deal, items, contentResolver);
            loadNotesHeader(deal, items, contentResolver);
            loadRelatedNotes(deal, items, contentResolver);

            // The deal is published only after every section has been built.
            mDeal = deal;
            return items;
        }
        // Reached when the id is empty or the provider returned no cursor.
        return null;
    }

    private void loadPrimaryInfo(Deal deal, List<ICustomViewItem> items, ContentResolver contentResolver) {
        // Fetched once and reused for the owner lookup and for mention processing below.
        final List<User> allUsers = MentionHelper.allUsers();

        User ownerUser = new User();
        // Linear scan that stops at the first user whose id equals the owner id; with an empty
        // owner id the scan is skipped and ownerUser stays a fresh User.
        if (!TextUtils.isEmpty(deal.getOwnerId())) {
            for (User user : allUsers) {
                if (deal.getOwnerId().equals(user.getId())) {
                    ownerUser = user;
                    break;
                }
            }
        }

        // Owner not found among the known users.
        if (TextHelper.isEmpty(ownerUser.getId())) {
            notifyUserFullRefreshNeeded(2132017750, 2132017745);
        }

        DealHelper.processMentionsForView(deal, allUsers);

        final DealStageModel model = DealStageModelLoader.INSTANCE.loadAll(TAG, getContext());
        // Only pending deals are checked: their stage value is wrapped as a DealStage percentage,
        // and if the model lacks that stage a refresh notice is posted.
        if (deal.isPending()) {
            final DealStage stage = new DealStage().setPercentage(deal.getStage());
            if (model != null && model.missing(stage)) {
                notifyUserFullRefreshNeeded(2132017750, 2132017746);
            }
        }

        // Added even when a refresh notice was posted, because posting does not stop the load.
        items.add(model.toPrimaryInfoItem(deal, ownerUser, mPreviousScreen));
    }

    private void loadCostInfo(Deal deal, List<ICustomViewItem> items, ContentResolver contentResolver) {
        Settings settings = null;

        // The settings row with id 1 is read first; if the provider gives no cursor or parsing
        // yields null, SettingsProvider.get() supplies the settings.
        final Cursor settingsCursor = contentResolver.query(SettingsTable.CONTENT_URI,
                null, "id=?", new String[] {"1"}, null);
        if (settingsCursor != null) {
            settingsCursor.moveToFirst();
            settings = SettingsTable.singleFromCursor(settingsCursor);
            settingsCursor.close();
        }

        if (settings == null) {
            settings = SettingsProvider.get();
        }

        // Added unconditionally, whether or not costs are enabled.
        items.add(new CostInfo(deal, settings));
    }

    private void loadDealItems(Deal deal, List<ICustomViewItem> items, ContentResolver contentResolver) {
        List<DealItem> dealItems = new ArrayList<>();
        // Queries by the stored mDealId, not by the deal argument.
        final Cursor dealItemsCursor = contentResolver.query(DealItemTable.CONTENT_URI, null,
                "deal_id=?", new String[] {mDealId}, null);
        if (dealItemsCursor != null) {
            dealItems = DealItemTable.listFromCursor(dealItemsCursor);
            dealItemsCursor.close();
        }
        // For two deal items this adds four entries: a header, two DealItemItem rows and an 8 dp
        // spacer; with none it adds nothing.
        if (dealItems != null && !dealItems.isEmpty()) {
            items.add(new HeaderDealItems());
            for (DealItem dealItem : dealItems) {
                items.add(new DealItemItem(dealItem));
            }
            items.add(new SpacingItem(Utils.dpToPx(8.0F)));
        }
    }

    private void loadFilesHeader(Deal deal, List<ICustomViewItem> items, ContentResolver contentResolver) {
        // Added even when the deal has no attachments.
        items.add(new HeaderAttachments());
    }

    private void loadNotesHeader(Deal deal, List<ICustomViewItem> items, ContentResolver contentResolver) {
        items.add(new HeaderRelatedNotes());
    }

    /**
     * Two-step lookup: the values stored for this deal come from CfValueTable, then each value's
     * field definition is read by id from CustomFieldTable, one query per value.
     */
    private void loadCustomFields(Deal deal, List<ICustomViewItem> items, ContentResolver contentResolver) {
        final Cursor customFieldsCursor = contentResolver.query(CfValueTable.CONTENT_URI,
                null, SELECTION_CF_VALUE, new String[] {mDealId}, null);
        if (customFieldsCursor != null) {
            final List<CustomField> customFields = CfValueTable.listFromCursor(customFieldsCursor);
            customFieldsCursor.close();

            for (final CustomField customField : customFields) {
                final Cursor customFieldCursor = contentResolver.query(CustomFieldTable.CONTENT_URI,
                        null, "id=?", new String[] {customField.getId()}, null);
                if (customFieldCursor != null) {
                    customFieldCursor.moveToFirst();
                    CustomField credential = CustomFieldTable.singleFromCursor(customFieldCursor);
                    customFieldCursor.close();
                    // Values whose definition type fails isValidCustomField are left out; the rest
                    // receive the definition's name, type and URL template before being shown.
                    if (CustomFieldExtensionKt.isValidCustomField(credential.getType())) {
                        customField.setName(credential.getName());
                        customField.setCfType(credential.getCfType());
                        customField.setUrlTemplate(credential.getUrlTemplate());
                        items.add(new CfValueItem(customField));
                    }
                }
            }
        }
    }

    private void loadAttachments(Deal deal, List<ICustomViewItem> items, ContentResolver contentResolver) {
        final List<ICustomViewItem> attachmentItems = new LinkedList<>();

        List<Attachment> attachments = new ArrayList<>();
        // Newest first by _id; all attachments go into a single AttachmentList item, which is
        // added even when empty.
        final Cursor attachmentsCursor = contentResolver.query(AttachmentTable.CONTENT_URI,
                null, "reference_id=?", new String[] {mDealId}, "_id DESC");
        if (attachmentsCursor != null) {
            attachments = AttachmentTable.listFromCursor(attachmentsCursor);
            attachmentsCursor.close();
        }

        for (final Attachment attachment : attachments) {
            // Each attachment is tagged with the activity's listing id.
            attachmentItems.add(new AttachmentItemHorizontal(attachment, DealViewActivity.LISTING_ID));
        }
        items.add(new AttachmentList(attachmentItems, false));
    }

    private void loadRelatedNotes(Deal deal, List<ICustomViewItem> items, ContentResolver contentResolver) {
        final List<ICustomViewItem> noteItems = new LinkedList<>();

        List<Note> notes = new LinkedList<>();
        // Built once so each note's mention processing reuses the same map.
        final Map<String, String> usersEmailMentions = MentionHelper.toEmailMentionMap(MentionHelper.allUsers());

        // Notes linked to this deal, ordered by date descending with case-insensitive comparison.
        final Cursor notesCursor = contentResolver.query(NoteTable.CONTENT_URI,
                null, SELECTION_NOTE, new String[] {mDealId}, "date COLLATE NOCASE DESC");
        if (notesCursor != null) {
            notes = NoteTable.listFromCursor(notesCursor);
            notesCursor.close();
        }

        for (final Note note : notes) {
            NoteHelper.processMentionsForView(note, usersEmailMentions);

            boolean hasAttachments = false;
            // One count query per note; only whether attachments exist is recorded, as a
            // placeholder list from AttachmentHelper.dummyList() or as null.
            final Cursor attachmentsCursor = contentResolver.query(AttachmentTable.CONTENT_URI,
                    null, "reference_id=?", new String[] {note.getId()}, null);
            if (attachmentsCursor != null) {
                hasAttachments = attachmentsCursor.getCount() > 0;
                attachmentsCursor.close();
            }
            note.setAttachments(hasAttachments ? AttachmentHelper.dummyList() : null);
            noteItems.add(new NoteItem(note, DealViewActivity.LISTING_ID));
        }

        // Collections.sort is stable, so notes whose compareTo returns 0 keep the query's date
        // order.
        Collections.sort(noteItems, ICustomViewItem::compareTo);

        // Inserted after sorting so the deal's own text stays first in the notes section.
        if (!TextUtils.isEmpty(deal.getText())) {
            noteItems.add(0, new DealNoteItem(deal));
        }

        // A MessageItem is appended in both cases; the resource differs only by whether there were
        // no notes and no deal text.
        final int noNotesMessageRes = noteItems.isEmpty() ?
                2132017432 : 2132017422;
        noteItems.add(new MessageItem(noNotesMessageRes));

        items.addAll(noteItems);
    }

    /**
     * Posted from the loader's background thread with the activity's listing id.
     */
    private void notifyUserFullRefreshNeeded(int titleId, int messageId) {
        EventBus.getDefault().post(FullRefreshNeededEvent.create(DealViewActivity.LISTING_ID, titleId, messageId));
    }

    private void notifyUserFullRefreshNeeded(String title, String message) {
        EventBus.getDefault().post(FullRefreshNeededEvent.create(DealViewActivity.LISTING_ID, title, message));
    }
}
