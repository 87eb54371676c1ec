/*
 * Builds, on a background thread, the ordered list of view items for one contact's detail screen
 * by querying a content resolver for the contact row and then for its related rows. setContactId
 * must be called before a load starts. loadInBackground reads the contact, keeps its company id
 * and enhanceable flag for getCompanyId and isEnhanceable, attaches the company row to the
 * contact, then runs a fixed chain of private loaders. Each loader appends to one shared list, so
 * the order of the calls is the order on screen. Broken reference data does not stop the load;
 * instead a FullRefreshNeededEvent is posted on the default EventBus. The result is null when no
 * contact id is set or the contact query gives no cursor.
 */
package com.dradenor.android.contacts.view;

import de.greenrobot.event.EventBus;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.dradenor.android.Application;
import com.dradenor.android.FullRefreshNeededEvent;
import com.dradenor.android.R;
import com.dradenor.android.attachments.AttachmentHelper;
import com.dradenor.android.contacts.ContactDeal;
import com.dradenor.android.contacts.view.events.DealHeaderClickEvent;
import com.dradenor.android.contacts.view.events.NoteCallHeaderClickEvent;
import com.dradenor.android.contacts.view.model.ActionsOwnerHeader;
import com.dradenor.android.contacts.view.model.BackgroundItem;
import com.dradenor.android.contacts.view.model.CallItem;
import com.dradenor.android.contacts.view.model.CallPhoneItem;
import com.dradenor.android.contacts.view.model.CompanyItem;
import com.dradenor.android.contacts.view.model.ContactRelationshipHeader;
import com.dradenor.android.contacts.view.model.ContactRelationshipItem;
import com.dradenor.android.contacts.view.model.CustomPinnedAttachmentsItem;
import com.dradenor.android.contacts.view.model.EmailItem;
import com.dradenor.android.contacts.view.model.MeetingDateItem;
import com.dradenor.android.contacts.view.model.MeetingItem;
import com.dradenor.android.contacts.view.model.MeetingPlaceItem;
import com.dradenor.android.contacts.view.model.MeetingTextItem;
import com.dradenor.android.contacts.view.model.MyNextActionItem;
import com.dradenor.android.contacts.view.model.NextActionItem;
import com.dradenor.android.contacts.view.model.PrimaryInfo;
import com.dradenor.android.contacts.view.model.QueuedActionItem;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.customui.view.model.AddressItem;
import com.dradenor.android.customui.view.model.CfValueItem;
import com.dradenor.android.customui.view.model.DealItem;
import com.dradenor.android.customui.view.model.EmailMessageItem;
import com.dradenor.android.customui.view.model.HeaderClickable;
import com.dradenor.android.customui.view.model.NoteDealItem;
import com.dradenor.android.customui.view.model.NoteItem;
import com.dradenor.android.customui.view.model.NotesFooterClickable;
import com.dradenor.android.customui.view.model.NotesHeaderClickable;
import com.dradenor.android.customui.view.model.PhoneItem;
import com.dradenor.android.customui.view.model.SpacingItem;
import com.dradenor.android.customui.view.model.WebItem;
import com.dradenor.android.dao.deals.ContactDealDAO;
import com.dradenor.android.dao.emails.ContactEmailDAO;
import com.dradenor.android.dao.pinnedAttachments.ContactPinnedAttachmentDAO;
import com.dradenor.android.dao.relationship.ContactRelationshipDAO;
import com.dradenor.android.dao.relationship.RelatedContactDAO;
import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.database.account.CfValueTable;
import com.dradenor.android.database.account.CountryTable;
import com.dradenor.android.database.account.CustomFieldTable;
import com.dradenor.android.database.account.LeadSourceTable;
import com.dradenor.android.database.account.StatusTable;
import com.dradenor.android.database.account.user.UserTable;
import com.dradenor.android.database.companies.CompanyTable;
import com.dradenor.android.database.contacts.ActionTable;
import com.dradenor.android.database.contacts.AddressTable;
import com.dradenor.android.database.contacts.CallTable;
import com.dradenor.android.database.contacts.ContactTable;
import com.dradenor.android.database.contacts.EmailTable;
import com.dradenor.android.database.contacts.MeetingTable;
import com.dradenor.android.database.contacts.NextActionTable;
import com.dradenor.android.database.contacts.NoteTable;
import com.dradenor.android.database.contacts.PhoneTable;
import com.dradenor.android.database.contacts.SalesClosedForTable;
import com.dradenor.android.database.contacts.TagValueTable;
import com.dradenor.android.database.contacts.UrlTable;
import com.dradenor.android.database.deals.DealTable;
import com.dradenor.android.deals.DealStageModel;
import com.dradenor.android.deals.DealStageModelLoader;
import com.dradenor.android.emails.ContactEmail;
import com.dradenor.android.emails.EmailHeaderClickable;
import com.dradenor.android.emails.EmailsHeaderClickEvent;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.utilities.Utils;
import com.dradenor.android.utilities.contact.ContactNotesExtKt;
import com.dradenor.android.utilities.customfield.CustomFieldExtensionKt;
import com.dradenor.android.utilities.mentions.MentionHelper;
import com.dradenor.android.utilities.notes.meeting.MeetingsUtilKt;
import com.dradenor.models.Action;
import com.dradenor.models.Address;
import com.dradenor.models.Call;
import com.dradenor.models.Company;
import com.dradenor.models.Contact;
import com.dradenor.models.ContactRelationship;
import com.dradenor.models.CustomField;
import com.dradenor.models.Deal;
import com.dradenor.models.Email;
import com.dradenor.models.EmailMessage;
import com.dradenor.models.LeadSource;
import com.dradenor.models.Meeting;
import com.dradenor.models.Note;
import com.dradenor.models.Phone;
import com.dradenor.models.PinnedAttachment;
import com.dradenor.models.RelatedContact;
import com.dradenor.models.Status;
import com.dradenor.models.Tag;
import com.dradenor.models.Url;
import com.dradenor.models.User;
import com.dradenor.models.helpers.CollectionExt;
import com.dradenor.models.internal.Country;
import com.dradenor.models.internal.DealStage;
import com.dradenor.models.internal.SalesCycleClosure;
import com.dradenor.models.internal.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loader whose result is the full item list for one contact. It is configured through chainable
 * setters and queries the content resolver for every section each time it runs.
 */
@SuppressWarnings("WeakerAccess")
public class ContactViewLoader extends AsyncTaskLoader<List<ICustomViewItem>> {
    private static final String TAG = "ContactViewLoader";

    /**
     * Resolved once, when the class is initialised, from the application context. It is used as
     * the phone type of the company phone that loadMainData merges into the contact's phone rows.
     */
    private static final String PHONE_TYPE_COMPANY = Application.getContext().getString(R.string.phone_type_company);
    /**
     * Fallback type for a contact address whose own type is null, applied in loadAddress before
     * the type is capitalised into a label.
     */
    public static final Address.Type ADDRESS_TYPE_DEFAULT = Address.Type.WORK;
    /**
     * A null override makes loadAddress fall through to the address's own type, because
     * USE_ADDRESS_TYPE_CONTACT is true.
     */
    public static final String OVERRIDE_TYPE_CONTACT = null;
    public static final Boolean USE_ADDRESS_TYPE_CONTACT = true;
    /**
     * A non-empty override always wins in loadAddress, so every company address carries this fixed
     * label whatever its stored type.
     */
    public static final String OVERRIDE_TYPE_COMPANY = Application.getContext().
            getString(R.string.company_address);
    public static final Boolean USE_ADDRESS_TYPE_COMPANY = false;

    /**
     * SELECTION_DEAL filters by contact_id and is used for the next-action and queued-action
     * queries, not for deals. The contact_id selections are bound to mContactId as a selection
     * argument.
     */
    private static final String SELECTION_DEAL = "contact_id=?";
    private static final String SELECTION_CONTACT = "id=?";
    /**
     * The two address selections are not bound as arguments. Their "?" is replaced textually with
     * the quoted id, and loadAddress passes null selection args.
     */
    private static final String SELECTION_COMPANY_ADDRESS = "company_id=?";
    private static final String SELECTION_CONTACT_ADDRESS = "contact_id=?";
    private static final String SELECTION_EMAIL = "contact_id=?";
    private static final String SELECTION_PHONE = "contact_id=?";
    private static final String SELECTION_URL = "contact_id=?";
    private static final String SELECTION_NOTE = "contact_id=?";
    private static final String SELECTION_CALL = "contact_id=?";
    private static final String SELECTION_MEETING = "contact_id=?";
    private static final String SELECTION_LEAD_SOURCE = "id=?";
    private static final String SELECTION_CF_VALUE = "contact_id=?";

    private int contactDealIndex;
    /**
     * Id of the contact to show. It must be set through setContactId before loading, and it is the
     * bound argument of most queries in this class.
     */
    private String mContactId;
    /**
     * Copied from the loaded contact on each successful load and exposed through getCompanyId. It
     * stays null until a load has read a contact.
     */
    private String mCompanyId;
    /**
     * The notes section shows at most three items, which matches this value. MAX_NUM_EMAILS caps
     * the email loop, and MAX_NUM_DEALS is passed to the deal DAO as its limit.
     */
    public static final int MAX_NUM_NOTES_CALLS_MEETINGS = 3;
    public static final int MAX_NUM_EMAILS = 3;
    public static final int MAX_NUM_DEALS = 3;
    /**
     * Set on each load from the contact's enhanceable flag, with a null flag treated as false.
     */
    private boolean isEnhanceable;

    /**
     * Calls forceLoad on every start, so each start of the loader re-queries everything instead of
     * delivering an earlier result.
     */
    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

    public ContactViewLoader(Context context) {
        super(context);
    }

    /**
     * Returns a fresh LinkedList each run. Each load* call receives the same list and the same
     * resolver, and reads mContactId and the contact object.
     */
    @Override
    public List<ICustomViewItem> loadInBackground() {
        List<ICustomViewItem> data = new LinkedList<>();
        ContentResolver cr = getContext().getContentResolver();

        // No query is made without a contact id, so the null cursor leads straight to the null
        // result below.
        android.database.Cursor cursor =
                !TextUtils.isEmpty(mContactId)
                        ? cr.query(ContactTable.CONTENT_URI, null, SELECTION_CONTACT, new String[]{mContactId}, null)
                        : null;
        if (cursor != null) {
            cursor.moveToFirst();
            Contact contact = ContactTable.singleFromCursor(cursor);
            // Both fields are set before the section loaders run, so a caller can read
            // getCompanyId and isEnhanceable once the result is delivered.
            mCompanyId = contact.getCompanyId();
            isEnhanceable = contact.getEnhanceable() != null ? contact.getEnhanceable() : false;
            cursor.close();

            // Order of methods is important - upper method calls will be displayed at the top of
            // the Recycler view and lower calls at the bottom, as specified in the method call order
            loadCompanyOntoContact(contact, cr);
            loadMainData(contact, data, cr);
            loadActions(contact, data, cr);
            loadBackground(contact, data, cr);
            loadCustomFields(contact, data, cr);
            loadWebUrls(contact, data, cr);
            loadContactAddress(contact, data, cr);
            loadCompanyAddress(contact, data, cr);
            loadContactPinnedAttachments(data, cr);
            loadCompanyDetails(contact, data);
            loadContactRelationships(data, cr);
            loadDeals(contact, data, cr);
            loadNotesCallsMeetings(contact, data, cr);
            loadEmailMessages(contact, data, cr);
            loadAdditionalSpacing(contact, data, cr);
        } else {
            // A null result tells the consumer that no contact could be read, as opposed to an
            // empty list.
            return null;
        }

        return data;
    }

    /**
     * Looks up the lead source only when the contact references one. A BackgroundItem is added in
     * every case, with a null lead source when there is no id or no cursor.
     */
    private void loadBackground(Contact contact, List<ICustomViewItem> data, ContentResolver cr) {
        Cursor cursor;
        LeadSource leadSource = null;
        if (!TextUtils.isEmpty(contact.getLeadSourceId())) {
            cursor = cr.query(
                    LeadSourceTable.CONTENT_URI,
                    null,
                    SELECTION_LEAD_SOURCE,
                    new String[]{contact.getLeadSourceId()},
                    null);
            if (cursor != null) {
                cursor.moveToFirst();
                leadSource = LeadSourceTable.singleFromCursor(cursor);
                cursor.close();
            }
        }

        data.add(new BackgroundItem(contact, leadSource));
    }


    /**
     * Adds the PrimaryInfo item (owner, status and tags), then one PhoneItem per contact phone,
     * then the optional company phone, then one EmailItem per contact email, in that order.
     */
    private void loadMainData(Contact contact, List<ICustomViewItem> data, ContentResolver cr) {
        // Owner
        Cursor cursor;
        User owner = null;
        if (!TextUtils.isEmpty(contact.getOwnerId())) {
            cursor = cr.query(
                    UserTable.CONTENT_URI,
                    null,
                    "id=?",
                    new String[]{contact.getOwnerId()},
                    null);
            if (cursor != null) {
                cursor.moveToFirst();
                owner = UserTable.singleFromCursor(cursor);
                // An owner row whose id is empty is treated as broken data and triggers the
                // refresh event. The owner object is still passed to PrimaryInfo.
                if (TextUtils.isEmpty(owner.getId())) {
                    notifyUserFullRefreshNeeded(
                            R.string.contact_owner_is_invalid,
                            R.string.contact_owner_is_broken_try_full_refresh);
                }
                cursor.close();
            }
        }

        // Name, job title, company
        PrimaryInfo primaryInfo = new PrimaryInfo(contact, owner);
        if (!TextUtils.isEmpty(contact.getStatusId())) {
            cursor = cr.query(
                    StatusTable.CONTENT_URI,
                    null,
                    "id=?",
                    new String[]{contact.getStatusId()},
                    null);
            if (cursor != null) {
                cursor.moveToFirst();
                Status status = StatusTable.singleFromCursor(cursor);
                cursor.close();
                // An invalid status is reported and dropped from PrimaryInfo, so the header shows
                // no status rather than a broken one.
                if (!status.isValid()) {
                    notifyUserFullRefreshNeeded(
                            R.string.contact_owner_is_invalid,
                            R.string.contact_category_is_broken_try_full_refresh);
                    primaryInfo.setStatus(null);
                } else {
                    primaryInfo.setStatus(status);
                }
            }
        }

        String selectionTag = "contact_id=?";
        // Case-insensitive sort by tag name, so for example "alpha", "Beta" and "gamma" come out
        // in that order regardless of case.
        String sortOrderTag = "tag_name COLLATE NOCASE ASC";
        cursor = cr.query(
                TagValueTable.CONTENT_URI,
                null,
                selectionTag,
                new String[]{mContactId},
                sortOrderTag);
        if (cursor != null) {
            List<Tag> tags = TagValueTable.listFromCursor(cursor);
            cursor.close();
            // Tags are set only when the cursor is non-null. Otherwise PrimaryInfo keeps whatever
            // tags it had on construction.
            primaryInfo.setTags(tags);
        }
        data.add(primaryInfo);

        // Phone
        cursor = cr.query(PhoneTable.CONTENT_URI, null, SELECTION_PHONE, new String[]{mContactId}, null);
        if (cursor != null) {
            List<Phone> list = PhoneTable.listFromCursor(cursor);
            cursor.close();
            for (Phone phone: list) {
                data.add(new PhoneItem(phone,false));
            }
        }
        // phone numbers & website from company:
        // although the company information is not shown in a separate section,
        // it is merged into the contact info
        Company company = contact.getCompany();
        // The company phone is added only when a company was attached, its phone is non-empty and
        // the user preference allows it. It always follows the contact's own phones.
        if (company != null && !TextUtils.isEmpty(company.getPhone()) &&
                SharedPrefs.getShowCompanyPhone(getContext())) {

            data.add(new PhoneItem(new Phone(PHONE_TYPE_COMPANY, company.getPhone()),false));
        }

        // Email
        cursor = cr.query(EmailTable.CONTENT_URI, null, SELECTION_EMAIL, new String[]{mContactId}, null);
        if (cursor != null) {
            List<Email> list = EmailTable.listFromCursor(cursor);
            cursor.close();
            for (Email email: list) {
                data.add(new EmailItem(email,8989,false));
            }
        }

    }

    /**
     * For id abc the selection becomes contact_id="abc". The null override and true flag make each
     * address labelled by its own type.
     */
    private void loadContactAddress(Contact contact, List<ICustomViewItem> data, ContentResolver cr) {
        loadAddress(SELECTION_CONTACT_ADDRESS.replace("?", String.format("\"%s\"", mContactId)), data, cr,
                OVERRIDE_TYPE_CONTACT, USE_ADDRESS_TYPE_CONTACT);
    }

    /**
     * Posts the event and returns at once, so the current section keeps loading with whatever data
     * it has. The String overload posts the same event with literal text instead of resource ids.
     */
    private void notifyUserFullRefreshNeeded(int title, int message) {
        EventBus.getDefault().post(FullRefreshNeededEvent.create(8989, title, message));
    }

    private void notifyUserFullRefreshNeeded(String title, String message) {
        EventBus.getDefault().post(FullRefreshNeededEvent.create(8989, title, message));
    }

    /**
     * Adds nothing when the contact has no relationships. Otherwise it adds a header carrying the
     * count, followed by a single item holding all related contacts.
     */
    private void loadContactRelationships(List<ICustomViewItem> data, ContentResolver cr) {
        List<ContactRelationship> contactRelationships = ContactRelationshipDAO.INSTANCE
                .byContactId(getContext(), mContactId);

        int size = contactRelationships.size();

        if (size > 0) {
            data.add(new ContactRelationshipHeader(size));

            List<String> ids = new ArrayList<>();
            // Collects the relationship ids so the related contacts can be fetched in one DAO call
            // rather than one call per relationship.
            for (ContactRelationship cr1 : contactRelationships) {
                ids.add(cr1.getId());
            }

            if (ids.size() > 0) {
                // Got a list of IDs - go fetch the related contacts.
                List<RelatedContact> relatedList = RelatedContactDAO.INSTANCE.byRelationshipIds(getContext(),
                        ids, mContactId);

                data.add(new ContactRelationshipItem(relatedList));
            }
        }
    }

    /**
     * Makes one definition query per value row. Each valid value is enriched with the definition's
     * name, cf type and URL template before it is wrapped. A value whose definition cursor is
     * null, or whose type is not valid, is skipped.
     */
    private void loadCustomFields(Contact contact, List<ICustomViewItem> data, ContentResolver cr) {
        Cursor customFieldValueCursor = cr.query(CfValueTable.CONTENT_URI, null, SELECTION_CF_VALUE,
                new String[]{mContactId}, null);

        if (customFieldValueCursor != null) {
            List<CustomField> customFieldValues = CfValueTable.listFromCursor(customFieldValueCursor);
            customFieldValueCursor.close();
            for (CustomField customFieldValue : customFieldValues) {
                // The value's own id is used to find its definition row, so a value and its
                // definition share an id.
                Cursor customFieldCursor = cr.query(
                        CustomFieldTable.CONTENT_URI,
                        null,
                        "id=?",
                        new String[]{customFieldValue.getId()}, null);
                if (customFieldCursor != null) {
                    customFieldCursor.moveToFirst();
                    CustomField customField = CustomFieldTable.singleFromCursor(customFieldCursor);
                    customFieldCursor.close();
                    if (CustomFieldExtensionKt.isValidCustomField(customField.getType())) {
                        customFieldValue.setName(customField.getName());
                        customFieldValue.setCfType(customField.getCfType());
                        customFieldValue.setUrlTemplate(customField.getUrlTemplate());
                        // Only custom fields of a valid type are displayed
                        data.add(new CfValueItem(customFieldValue));
                    }
                }
            }
        }
    }


    /**
     * Adds one WebItem per contact URL. The company URL is appended last under the type "website",
     * but only when a company was attached, its URL is non-empty and the preference allows it.
     */
    private void loadWebUrls(Contact contact, List<ICustomViewItem> data, ContentResolver cr) {
        Cursor cursor = cr.query(UrlTable.CONTENT_URI, null, SELECTION_URL, new String[]{mContactId}, null);
        if (cursor != null) {
            List<Url> list = UrlTable.listFromCursor(cursor);
            cursor.close();
            for (Url url : list) {
                data.add(new WebItem(url,false));
            }
        }

        // web url from company:
        // although the company information is not shown in a separate section,
        // it is merged into the contact info
        Company company = contact.getCompany();
        if (company != null && !TextUtils.isEmpty(company.getUrl()) &&
                SharedPrefs.getShowCompanyURL(getContext())) {

            data.add(new WebItem(new Url("website", company.getUrl()),false));
        }
    }

    /**
     * Adds the current user's top next action as its own MyNextActionItem, then appends every
     * other action grouped per assignee. Sales closure data is keyed by user id so the current
     * user's closure can be attached.
     */
    private void loadActions(Contact contact, List<ICustomViewItem> data, ContentResolver cr) {
        String currentUserId = SharedPrefs.getUserId(Application.getContext());
        Cursor cursor;

        // Load Sales closed for.
        String selectionSalesCycle = "contact_id=?";
        cursor = cr.query(SalesClosedForTable.CONTENT_URI, null, selectionSalesCycle, new String[] { mContactId },
                null);
        Map<String, SalesCycleClosure> salesClosedFor = new HashMap<>();
        if (cursor != null) {
            salesClosedFor = SalesClosedForTable.mapFromCursor(cursor);

            cursor.close();
        }

        List<User> userList = new ArrayList<>();

        // Load users - used to get the color and initials for the assignee_id listed on each action.
        // We load it here since we'll need it for processing both the Next Action and queued
        // actions.

        String[] userColumns = new String[] {"id", "first_name", "last_name"};

        // Users with a non-null auth_key sort first, then by first, last and company name ignoring
        // case. Because actionsMap is a LinkedHashMap filled in this order, action groups appear
        // in the same user order.
        String userOrder = "(CASE WHEN auth_key IS NULL THEN 1 ELSE 0 END) ASC, " +
                "first_name COLLATE NOCASE ASC, last_name COLLATE NOCASE ASC, " +
                "company_name COLLATE NOCASE ASC";

        cursor = cr.query(UserTable.CONTENT_URI, userColumns, null, null, userOrder);
        if (cursor != null) {
            userList = UserTable.listFromCursor(cursor);
            cursor.close();
        }

        // Both maps share the same keys. allMap resolves an assignee id to the user shown in the
        // group header, and actionsMap holds each user's pending items until all groups are
        // concatenated.
        Map<String, User> allMap = new LinkedHashMap<>();
        Map<String, List<ICustomViewItem>> actionsMap = new LinkedHashMap<>();
        for (User user : userList) {
            allMap.put(user.getId(), user);
            actionsMap.put(user.getId(), new LinkedList<>());
        }

        // Next Action
        final String currentUserSortOrder =
                        "weight DESC, " +
                        "group_weight DESC, " +
                        "position_in_group ASC, " +
                        "text COLLATE NOCASE ASC, " +
                        "modified_at DESC, _id ASC";

        // Next actions come in weight order, so the first one met for each assignee is that
        // assignee's top action.
        cursor = cr.query(NextActionTable.CONTENT_URI, null, SELECTION_DEAL, new String[]{mContactId},
                currentUserSortOrder);

        Set<String> updatedForUserIds = new HashSet<>();
        boolean usersTopActionProcessed = false;
        MyNextActionItem myNextActionItem = null;

        if (cursor != null) {
            List<Action> nextActionList = NextActionTable.listFromCursor(cursor);
            cursor.close();

            // Example: with current user U and next actions sorted A(U), B(V), C(V), D(U), A
            // becomes the MyNextActionItem, B goes bold into V's group, C is not bold, and D lands
            // unbolded in U's own group.
            for (int i = 0; i < nextActionList.size(); i++) {
                Action action = nextActionList.get(i);
                final String assigneeId = action.getAssigneeId();
                final User assigneeUser = allMap.get(assigneeId);

                final List<ICustomViewItem> touchesForUser = actionsMap.get(assigneeId);

                // Since we group the next action by the user responsible for them, only the current
                // user's next action is shown separately. Only the first of these that we encounter
                // is processed; any further actions belonging to the current user are discarded.
                if (assigneeId.equals(currentUserId) && !usersTopActionProcessed) {

                    myNextActionItem = new MyNextActionItem(action, salesClosedFor.get(currentUserId));
                    data.add(myNextActionItem);
                    usersTopActionProcessed = true;
                } else {
                    // Only one action can be in bold for any particular assignee.
                    final NextActionItem item = new NextActionItem(action, assigneeUser, currentUserId);

                    // The current user's extra next actions are never bold, and only the first
                    // next action per other assignee is marked bold.
                    if (!assigneeId.equals(currentUserId) && !updatedForUserIds.contains(assigneeId)) {
                        item.setBold(true);
                        updatedForUserIds.add(assigneeId);
                    } else {
                        item.setBold(false);
                    }

                    addActionItemToList(touchesForUser, item, assigneeUser);
                }
            }
        }

        // When the current user has no next action, an item with a null action is still added, so
        // that slot and its sales closure data are always present.
        if (myNextActionItem == null) {
            myNextActionItem = new MyNextActionItem(null, salesClosedFor.get(currentUserId));
            data.add(myNextActionItem);
        }

        // Other/Queued actions
        String action_order =
                        "position_in_group ASC, " +
                        "weight DESC, " +
                        "group_weight DESC, " +
                        "text COLLATE NOCASE ASC, " +
                        "modified_at DESC, _id ASC";

        cursor = cr.query(ActionTable.CONTENT_URI, null, SELECTION_DEAL, new String[]{mContactId}, action_order);
        if (cursor != null) {
            List<Action> actionList = ActionTable.listFromCursor(cursor);
            cursor.close();

            // Each queued action is appended to its assignee's group after that group's next
            // actions, because both loops feed the same per-user lists.
            for (Action action : actionList) {
                final String assigneeId = action.getAssigneeId();
                final User assignee = allMap.get(assigneeId);
                final List<ICustomViewItem> touchesForUser = actionsMap.get(assigneeId);

                addActionItemToList(
                        touchesForUser,
                        new QueuedActionItem(action, assignee, currentUserId),
                        assignee);
            }
        }

        // Gather all actions and item to data
        List<ICustomViewItem> all = new LinkedList<>();
        for (Map.Entry<String, List<ICustomViewItem>> e : actionsMap.entrySet()) {
            all.addAll(e.getValue());
        }

        // The trailing spacing is added only when at least one group has items, so a contact with
        // no grouped actions adds nothing after the MyNextActionItem.
        if (!all.isEmpty()) {
            all.add(new SpacingItem(Utils.dpToPx(16.0F), 2131099751));
            data.addAll(all);
        }
    }

    /**
     * Returns without adding when the assignee was not among the loaded users. The first item of a
     * group is preceded by a spacing item and, unless the group belongs to the current user, by an
     * ActionsOwnerHeader.
     */
    private void addActionItemToList(List<ICustomViewItem> items, ICustomViewItem item, User user) {
        if (user == null) {
            // we can't have actions that are not assigned to a user
            return;
        }

        if (items == null) {
            items = new LinkedList<>();
        }

        // An empty list means this is the group's first item, so the spacing and owner header are
        // inserted exactly once per group.
        if (items.isEmpty()) {
            items.add(new SpacingItem(
                    Utils.dpToPx(12.0F),
                    2131099751
            ));

            if (!SharedPrefs.getUserId(getContext()).equals(user.getId())) {
                items.add(new ActionsOwnerHeader(user));
            }
        }

        items.add(item);
    }

    /**
     * Always adds the clickable deals header. It then adds one DealItem for each deal the DAO
     * returns, up to MAX_NUM_DEALS, using the deal stage model to build each item.
     */
    private void loadDeals(Contact contact, List<ICustomViewItem> data, ContentResolver cr) {
        final String dealTitle = Application.getContext().getString(R.string.deals_title);
        final DealHeaderClickEvent dealHeaderClickEvent = new DealHeaderClickEvent(8989);

        data.add(new HeaderClickable(dealTitle, true, dealHeaderClickEvent));

        final List<DealItem> dealItems = new LinkedList<>();

        Map<String, User> usersMap = new HashMap<>();
        // load users
        Cursor cursor = cr.query(UserTable.CONTENT_URI, new String[]{
                "id",
                "first_name",
                "last_name"
        }, null, null, null);

        if (cursor != null) {
            // Users are keyed for owner lookup. When the cursor is null the map stays empty, so
            // every deal then reports broken ownership.
            usersMap = UserTable.mapFromCursor(cursor);

            cursor.close();
        }

        List<ContactDeal> contactDeals = ContactDealDAO.INSTANCE
                .byContactId(getContext(), mContactId, true, null, MAX_NUM_DEALS);
        DealStageModel model = DealStageModelLoader.INSTANCE.loadAll(TAG, getContext());

        for (ContactDeal contactDeal : contactDeals) {
            Deal deal = contactDeal.getDeal();
            String assigneId = deal != null ? deal.getOwnerId() : null;
            User assignee = usersMap.get(assigneId);

            // notify on broken data
            if (assignee == null) {
                // An empty User stands in for an owner that cannot be found, so toViewItem still
                // receives an assignee; the refresh event reports the gap.
                assignee = new User();
                notifyUserFullRefreshNeeded(
                        R.string.deal_ownership_broken,
                        R.string.deals_is_broken_try_full_refresh);
            }

            DealItem dealItem = model.toViewItem(deal, assignee);
            dealItems.add(dealItem);

            // notify on broken data for pending deals
            String dealStatus = deal != null ? deal.getStatus() : null;
            // Only pending deals are checked. A DealStage built from the deal's stage percentage
            // must be among the item's stages, otherwise the stages are reported as broken. The
            // check is skipped when the item has no stages.
            if ("pending".equals(dealStatus)) {
                List<DealStage> dealStages = dealItem.getDealStages();
                if (CollectionExt.notNullOrEmpty(dealStages)) {
                    DealStage dealStage = new DealStage().setPercentage(deal.getStage());
                    if (!dealStages.contains(dealStage)) {
                        notifyUserFullRefreshNeeded(
                                R.string.deal_ownership_broken,
                                R.string.deals_stages_broken_try_full_refresh);
                    }
                }
            }
        }

        data.addAll(dealItems);
    }

    /**
     * Reads one deal by id. It returns null when the id is empty or the query gives no cursor.
     */
    private Deal loadDealItem(String dealId, ContentResolver cr) {

        Deal deal = null;

        if (!TextUtils.isEmpty(dealId)) {
            Cursor dealCursor = cr.query(DealTable.CONTENT_URI,
                    null, "id=?", new String[] { dealId }, null);

            if (dealCursor != null) {
                dealCursor.moveToFirst();
                deal = DealTable.singleFromCursor(dealCursor);

                dealCursor.close();
            }
        }

        return deal;
    }

    /**
     * Collects notes, calls and meetings into one list and sorts it. It then adds a header, at
     * most three items and a "show more" footer when any items remain after filtering.
     */
    private void loadNotesCallsMeetings(Contact contact, List<ICustomViewItem> data, ContentResolver cr) {

        final String notesTitle = Application.getContext().getString(R.string.notes_title);
        final NoteCallHeaderClickEvent headerClickEvent = new NoteCallHeaderClickEvent(8989);
        MentionHelper.toEmailMentionMap(MentionHelper.allUsers());

        final List<ICustomViewItem> items = new LinkedList<>();

        // Notes
        String order =
                        "last_timeline_update DESC, " +
                        "text ASC";
        Cursor cursor = cr.query(NoteTable.CONTENT_URI, null, SELECTION_NOTE, new String[]{mContactId}, order);
        if (cursor != null) {
            List<Note> notes = NoteTable.listFromCursor(cursor);
            cursor.close();

            for (Note note : notes) {
                // Only the number of attachment rows matters here. A dummy list is set as a marker
                // when there is at least one, and null is set when there are none or no cursor.
                Cursor attachmentCursor = cr.query(
                        AttachmentTable.CONTENT_URI,
                        null,
                        "reference_id=?",
                        new String[]{note.getId()},
                        null
                );
                boolean hasAttachments = false;
                if (attachmentCursor != null) {
                    hasAttachments = attachmentCursor.getCount() > 0;
                    attachmentCursor.close();
                }

                note.setAttachments(hasAttachments ? AttachmentHelper.dummyList() : null);

                //if note has no linked deal just use default NoteItem
                if (note.getLinkedDealId() == null || note.getLinkedDealId().isEmpty()) {
                    items.add(new NoteItem(note, 8989));
                } else {
                    //if note has linked deal just use NoteDealItem
                    items.add(new NoteDealItem(note, 8989, note.getLinkedDealName()));
                }
            }
        }

        // Calls
        cursor = cr.query(CallTable.CONTENT_URI, null, SELECTION_CALL, new String[]{mContactId},
                "last_timeline_update DESC, " +
                "text ASC");
        if (cursor != null) {
            List<Call> calls = CallTable.listFromCursor(cursor);
            cursor.close();

            for (Call call : calls) {
                Cursor attachmentCursor = cr.query(
                        AttachmentTable.CONTENT_URI,
                        null,
                        "reference_id=?",
                        new String[]{call.getId()},
                        null
                );
                boolean hasAttachments = false;
                if (attachmentCursor != null) {
                    hasAttachments = attachmentCursor.getCount() > 0;
                    attachmentCursor.close();
                }

                call.setAttachments(hasAttachments ? AttachmentHelper.dummyList() : null);

                //if call has no phone number just use default CallItem
                if (call.getPhoneNumber() == null || call.getPhoneNumber().isEmpty()) {
                    items.add(new CallItem(call, 8989));
                } else {
                    //if call has a phone number use CallPhoneItem
                    items.add(new CallPhoneItem(call, 8989));
                }
                // A call result that has an id but no display text is treated as broken data, and
                // the refresh event is posted once for each such call.
                if (!TextUtils.isEmpty(call.getCallResult().getId()) &&
                        TextUtils.isEmpty(call.getCallResult().getDisplay())) {
                    notifyUserFullRefreshNeeded(
                            R.string.call_results_are_invalid,
                            R.string.call_results_are_broken_so_you_cant_make_new_calls);

                }
            }
        }

        // Meetings
        cursor = cr.query(MeetingTable.CONTENT_URI, null, SELECTION_MEETING, new String[]{mContactId},
                "last_timeline_update DESC, " +
                "text ASC");
        if (cursor != null) {
            List<Meeting> meetings = MeetingTable.listFromCursor(cursor);
            cursor.close();

            for (Meeting meeting : meetings) {
                Cursor attachmentCursor = cr.query(
                        AttachmentTable.CONTENT_URI,
                        null,
                        "reference_id=?",
                        new String[]{meeting.getId()},
                        null
                );
                boolean hasAttachments = false;
                if (attachmentCursor != null) {
                    hasAttachments = attachmentCursor.getCount() > 0;
                    attachmentCursor.close();
                }

                meeting.setAttachments(hasAttachments ? AttachmentHelper.dummyList() : null);

                // Each flag is true only for a non-null, non-empty value. The case returned for
                // the two flags chooses the item type, and any other case falls to
                // MeetingDateItem.
                boolean isPlaceRemote = meeting.getMeetingPlace() != null && !meeting.getMeetingPlace().isEmpty();
                boolean isTextRemote = meeting.getText() != null && !meeting.getText().isEmpty();

                switch (MeetingsUtilKt.getMeetingCase(isPlaceRemote, isTextRemote)) {
                    case BOTH_PRESENT:
                        items.add(new MeetingItem(meeting, 8989));
                        break;
                    case ONLY_TEXT_PRESENT:
                        items.add(new MeetingTextItem(meeting, 8989));
                        break;
                    case ONLY_PLACE_PRESENT:
                        items.add(new MeetingPlaceItem(meeting, 8989));
                        break;
                    default:
                        items.add(new MeetingDateItem(meeting, 8989));
                }
            }
        }

        // Sort notes, calls, meetings by timeline date
        Collections.sort(items, ICustomViewItem::compareTo);

        // Items to display in the notes section
        List<ICustomViewItem> itemsToDisplay = ContactNotesExtKt.showLastNotesItem(items);

        boolean isListEmpty = itemsToDisplay.size() <= 0;
        data.add(new NotesHeaderClickable(notesTitle, true, headerClickEvent, isListEmpty));

        //max 3 notes is shown
        List<ICustomViewItem> toAdd  = itemsToDisplay.size() > 3 ? (itemsToDisplay.subList(0, 3)) : (itemsToDisplay);
        data.addAll(toAdd);

        //show "show more" button only if note items is not empty
        if (itemsToDisplay.size() >= 1){
            data.add(new NotesFooterClickable(Application.getContext().getString(R.string.card_show_more),
                    true, headerClickEvent));
        }

    }

    /**
     * Always adds the emails header. The sync control is visible only when email sync is both
     * enabled and available for the contact.
     */
    private void loadEmailMessages(Contact contact, List<ICustomViewItem> data, ContentResolver cr) {
        final String emailTitle = Application.getContext().getString(R.string.email_messages_title);
        final EmailsHeaderClickEvent emailsHeaderClickEvent = new EmailsHeaderClickEvent(8989);

        boolean isEmailSyncVisible = contact.isEmailSyncEnabled() && contact.isEmailSyncAvailable();
        data.add(new EmailHeaderClickable(emailTitle, true, emailsHeaderClickEvent, isEmailSyncVisible));

        List<ContactEmail> contactEmails = ContactEmailDAO.INSTANCE
                .byContactId(getContext(), mContactId, false, 1, 3);

        int position = 0;
        for(ContactEmail contactEmail : contactEmails) {

            // Stops after MAX_NUM_EMAILS messages even if the DAO returns more.
            if(position >= MAX_NUM_EMAILS){
                break;
            }

            // Each message is reloaded with its sub-resources before its EmailMessage is taken,
            // which costs one extra DAO call per message shown.
            ContactEmail contactEmailWithSubResources = ContactEmailDAO.INSTANCE.withSubResources(getContext(), contactEmail);
            EmailMessage em = contactEmailWithSubResources.getEmail();

            // Only the message at position 2, the third one, hides its divider. With two messages,
            // both show a divider.
            boolean isDivideLineVisible = !(position == 2);

            data.add(new EmailMessageItem(em, 8989, isDivideLineVisible));

            position++;
        }
    }

    /**
     * Appends a final spacing item built with a null argument, so the list always ends with it.
     */
    private void loadAdditionalSpacing(Contact contact, List<ICustomViewItem> data, ContentResolver cr) {
        data.add(new SpacingItem(null));
    }

    /**
     * Attaches the company row to the contact. The contact's company is left unchanged when there
     * is no company id or no cursor.
     */
    private void loadCompanyOntoContact(Contact contact, ContentResolver cr) {
        if (!TextUtils.isEmpty(contact.getCompanyId())) {
            Cursor companyCursor = cr.query(CompanyTable.CONTENT_URI,
                    null,
                    "id=?",
                    new String[] { contact.getCompanyId() },
                    null);
            if (companyCursor != null) {
                companyCursor.moveToFirst();
                Company company = CompanyTable.singleFromCursor(companyCursor);
                companyCursor.close();

                contact.setCompany(company);
            }
        }
    }


    /**
     * Adds a CompanyItem only when a company was attached and its name is non-null.
     */
    private void loadCompanyDetails(Contact contact, List<ICustomViewItem> data){
        Company company = contact.getCompany();
        if(company != null && company.getName() != null){
            CompanyItem companyItem = new CompanyItem(company);
            data.add(companyItem);
        }
    }

    /**
     * Company addresses are loaded only when the contact has a company id and the preference
     * allows them. For company c1 the selection becomes company_id="c1".
     */
    private void loadCompanyAddress(Contact contact, List<ICustomViewItem> data, ContentResolver cr) {
        if (!TextUtils.isEmpty(contact.getCompanyId()) &&
                SharedPrefs.getShowCompanyAddress(getContext())) {
            loadAddress(SELECTION_COMPANY_ADDRESS.replace("?", String.format
                    ("\"%s\"", contact.getCompanyId())),
                    data, cr, OVERRIDE_TYPE_COMPANY, USE_ADDRESS_TYPE_COMPANY);
        }
    }

    /**
     * Despite its name, contactId holds the pinned attachment list. A CustomPinnedAttachmentsItem
     * is added only when the list is non-empty.
     */
    private void loadContactPinnedAttachments(List<ICustomViewItem> data, ContentResolver cr){
        List<PinnedAttachment> contactId = ContactPinnedAttachmentDAO.INSTANCE.byContactId(getContext(), mContactId);

        if(contactId.size() > 0){
            data.add(new CustomPinnedAttachmentsItem(contactId));
        }
    }

    /**
     * Adds one AddressItem per valid address, each with its country when a code resolves. The
     * label is the override when it is non-empty; otherwise, when useCustomType is set, it is the
     * capitalised address type; otherwise it is null.
     */
    private void loadAddress(String selection, List<ICustomViewItem> data, ContentResolver cr,
                             String overrideTypeName, boolean useCustomType) {
        Cursor addressCursor = cr.query(AddressTable.CONTENT_URI, null, selection, null, null);

        if (addressCursor != null) {
            //Because addressCursor can return 1 row with null address
            if (addressCursor.getCount() > 0) {
                List<Address> addressList = AddressTable.listFromCursor(addressCursor);
                addressCursor.close();

                if (!CollectionExt.isNullOrEmpty(addressList)) {
                    for (Address address : addressList) {
                        //for some reason sometimes address is null
                        if (address != null) {
                            Country country = null;
                            // The country lookup is skipped for an empty country code, and the
                            // AddressItem then gets a null country.
                            if (!TextUtils.isEmpty(address.getCountryCode())) {
                                Cursor countryCursor = cr.query(
                                        CountryTable.CONTENT_URI,
                                        null,
                                        "code=?",
                                        new String[]{address.getCountryCode()},
                                        null);
                                if (countryCursor != null) {
                                    countryCursor.moveToFirst();
                                    country = CountryTable.singleFromCursor(countryCursor);
                                    countryCursor.close();
                                }
                            }

                            String overrideType = null;

                            if (!TextUtils.isEmpty(overrideTypeName)) {
                                overrideType = overrideTypeName;
                            } else if (useCustomType) {
                                // A null type falls back to ADDRESS_TYPE_DEFAULT before
                                // capitalising, so an untyped contact address is labelled as a
                                // work address.
                                Address.Type type = address.getType() != null ? address.getType() : ADDRESS_TYPE_DEFAULT;
                                overrideType = Utilities.capitalize(type.toString());
                            }

                            // Addresses that fail isValid are dropped after the country lookup, so
                            // they add no item.
                            if (address.isValid()) {
                                data.add(new AddressItem(address, country, overrideType));
                            }
                        }
                    }
                }
            } else {
                // A cursor with no rows is closed here, because the other branch closes it only
                // after reading the list.
                addressCursor.close();
            }
        }

    }

    /**
     * Stores the index and returns this so it can be chained with setContactId.
     */
    public ContactViewLoader setContactDealIndex(int contactDealIndex) {
        this.contactDealIndex = contactDealIndex;
        return this;
    }

    /**
     * Returns the company id read during the last load that found the contact, or null before such
     * a load.
     */
    public String getCompanyId() {
        return mCompanyId;
    }

    /**
     * Must be called before the loader starts. Returns this for chaining, and a null or empty id
     * makes loadInBackground return null.
     */
    public ContactViewLoader setContactId(String mContactId) {
        this.mContactId = mContactId;
        return this;
    }

    /**
     * Boxes the primitive flag. It is false until a load has read a contact.
     */
    public Boolean isEnhanceable(){ return isEnhanceable; }
}
