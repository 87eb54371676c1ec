/*
 * Keeps the registry of local tables and clears their rows through the ContentResolver. A static
 * initializer fills COMPLETE_TABLE_LIST once, on first use of the class, then copies it into
 * STARTUP_TABLE_LIST without the country table. deleteAllRecords picks one of the two lists by its
 * flag and issues an unconditional delete on each table's content URI, in list order. The getters
 * hand out the same shared lists that the deletes walk.
 */
package com.dradenor.android.database;

import android.content.Context;

import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.database.account.CallResultTable;
import com.dradenor.android.database.account.CfValueTable;
import com.dradenor.android.database.account.ContactTitleTable;
import com.dradenor.android.database.account.ContactsCountTable;
import com.dradenor.android.database.account.CountryTable;
import com.dradenor.android.database.account.CustomFieldTable;
import com.dradenor.android.database.account.DefaultTypesTable;
import com.dradenor.android.database.account.FilterTable;
import com.dradenor.android.database.account.LeadSourceTable;
import com.dradenor.android.database.account.StatusTable;
import com.dradenor.android.database.account.StreamCountTable;
import com.dradenor.android.database.account.TagTable;
import com.dradenor.android.database.account.VideoLinkTable;
import com.dradenor.android.database.account.VideoTutorialTable;
import com.dradenor.android.database.account.user.SettingsTable;
import com.dradenor.android.database.account.user.UserTable;
import com.dradenor.android.database.companies.CompanyTable;
import com.dradenor.android.database.companies.LinkedContactTable;
import com.dradenor.android.database.contacts.ActionTable;
import com.dradenor.android.database.contacts.AddressTable;
import com.dradenor.android.database.contacts.AsFilterSortTable;
import com.dradenor.android.database.contacts.AsSearchSortTable;
import com.dradenor.android.database.contacts.AsSortTable;
import com.dradenor.android.database.contacts.AzFilterSortTable;
import com.dradenor.android.database.contacts.AzLetterSortTable;
import com.dradenor.android.database.contacts.AzSearchSortTable;
import com.dradenor.android.database.contacts.AzSortTable;
import com.dradenor.android.database.contacts.CallTable;
import com.dradenor.android.database.contacts.ContactTable;
import com.dradenor.android.database.contacts.EmailTable;
import com.dradenor.android.database.contacts.MeetingTable;
import com.dradenor.android.database.contacts.NextActionTable;
import com.dradenor.android.database.contacts.NoteTable;
import com.dradenor.android.database.contacts.PhoneTable;
import com.dradenor.android.database.contacts.PredefinedActionTable;
import com.dradenor.android.database.contacts.SalesClosedForTable;
import com.dradenor.android.database.contacts.TagValueTable;
import com.dradenor.android.database.contacts.UrlTable;
import com.dradenor.android.database.deals.CompanyDealTable;
import com.dradenor.android.database.deals.ContactDealTable;
import com.dradenor.android.database.deals.DealItemTable;
import com.dradenor.android.database.deals.DealStageTable;
import com.dradenor.android.database.deals.DealTable;
import com.dradenor.android.database.deals.PipelineSortTable;
import com.dradenor.android.database.deals.PipelineTable;
import com.dradenor.android.database.deals.PreviousPipelineStageTable;
import com.dradenor.android.database.deals.TempPipelineSortTable;
import com.dradenor.android.database.emails.ContactEmailTable;
import com.dradenor.android.database.emails.EmailMessageTable;
import com.dradenor.android.database.imprt.MCIConfigTable;
import com.dradenor.android.database.imprt.MCIContactTable;
import com.dradenor.android.database.notifications.NotificationTable;
import com.dradenor.android.database.pinnedAttachments.CompanyPinnedAttachmentTable;
import com.dradenor.android.database.pinnedAttachments.ContactPinnedAttachmentTable;
import com.dradenor.android.database.predefinedItem.PredefinedItemGroupTable;
import com.dradenor.android.database.predefinedItem.PredefinedItemTable;
import com.dradenor.android.database.predefinedaction.PredefinedActionGroupTable;
import com.dradenor.android.database.predefinedaction.PredefinedItemActionTable;
import com.dradenor.android.database.relationship.ContactRelationshipTable;
import com.dradenor.android.database.relationship.RelatedContactTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; every member is static.
 */
public class DatabaseHelper {

  /**
   * Every table the app stores, built once; its order is the order in which deletions run.
   */
  private static final List<BaseTable> COMPLETE_TABLE_LIST = new ArrayList<BaseTable>();
  /**
   * Same tables minus CountryTable. It is assigned only after the complete list is filled, so the
   * copy sees every entry.
   */
  private static final List<BaseTable> STARTUP_TABLE_LIST;

  static {

    // Each class is asked through whichever accessor it offers (newInstance(), INSTANCE or
    // Companion.instance()); only the BaseTable contract matters here.
    COMPLETE_TABLE_LIST.add(UserTable.newInstance());
    COMPLETE_TABLE_LIST.add(SettingsTable.newInstance());
    COMPLETE_TABLE_LIST.add(CountryTable.newInstance());
    COMPLETE_TABLE_LIST.add(CustomFieldTable.newInstance());
    COMPLETE_TABLE_LIST.add(FilterTable.newInstance());
    COMPLETE_TABLE_LIST.add(CallResultTable.newInstance());
    COMPLETE_TABLE_LIST.add(TagTable.newInstance());
    COMPLETE_TABLE_LIST.add(StatusTable.newInstance());
    COMPLETE_TABLE_LIST.add(LeadSourceTable.newInstance());
    COMPLETE_TABLE_LIST.add(ContactsCountTable.newInstance());
    COMPLETE_TABLE_LIST.add(StreamCountTable.newInstance());
    COMPLETE_TABLE_LIST.add(PredefinedActionTable.newInstance());
    COMPLETE_TABLE_LIST.add(ContactTitleTable.newInstance());
    COMPLETE_TABLE_LIST.add(AttachmentTable.newInstance());
    COMPLETE_TABLE_LIST.add(VideoTutorialTable.newInstance());
    COMPLETE_TABLE_LIST.add(VideoLinkTable.newInstance());
    COMPLETE_TABLE_LIST.add(ContactTable.newInstance());
    COMPLETE_TABLE_LIST.add(CfValueTable.newInstance());
    COMPLETE_TABLE_LIST.add(TagValueTable.newInstance());
    COMPLETE_TABLE_LIST.add(AddressTable.newInstance());
    COMPLETE_TABLE_LIST.add(PhoneTable.newInstance());
    COMPLETE_TABLE_LIST.add(EmailTable.newInstance());
    COMPLETE_TABLE_LIST.add(UrlTable.newInstance());
    COMPLETE_TABLE_LIST.add(ActionTable.newInstance());
    COMPLETE_TABLE_LIST.add(NextActionTable.newInstance());
    COMPLETE_TABLE_LIST.add(NoteTable.newInstance());
    COMPLETE_TABLE_LIST.add(CallTable.newInstance());
    COMPLETE_TABLE_LIST.add(SalesClosedForTable.newInstance());

    COMPLETE_TABLE_LIST.add(CompanyTable.newInstance());
    COMPLETE_TABLE_LIST.add(LinkedContactTable.newInstance());
    // Written fully qualified although the class is also imported; both name the same deals table.
    COMPLETE_TABLE_LIST.add(com.dradenor.android.database.deals.CompanyDealTable.newInstance());
    COMPLETE_TABLE_LIST.add(EmailMessageTable.Companion.instance());
    COMPLETE_TABLE_LIST.add(ContactEmailTable.Companion.instance());
    // Same class as the imported ContactDealTable, here taken as its INSTANCE.
    COMPLETE_TABLE_LIST.add(com.dradenor.android.database.deals.ContactDealTable.INSTANCE);
    COMPLETE_TABLE_LIST.add(MeetingTable.newInstance());

    // The seven sort tables are cleared along with the data they order.
    COMPLETE_TABLE_LIST.add(AsSortTable.newInstance());
    COMPLETE_TABLE_LIST.add(AzSortTable.newInstance());
    COMPLETE_TABLE_LIST.add(AsSearchSortTable.newInstance());
    COMPLETE_TABLE_LIST.add(AzSearchSortTable.newInstance());
    COMPLETE_TABLE_LIST.add(AsFilterSortTable.newInstance());
    COMPLETE_TABLE_LIST.add(AzFilterSortTable.newInstance());
    COMPLETE_TABLE_LIST.add(AzLetterSortTable.newInstance());

    // Deal tables
    COMPLETE_TABLE_LIST.add(DealTable.newInstance());
    COMPLETE_TABLE_LIST.add(DealStageTable.newInstance());
    COMPLETE_TABLE_LIST.add(DealItemTable.newInstance());
    COMPLETE_TABLE_LIST.add(PipelineTable.INSTANCE);
    COMPLETE_TABLE_LIST.add(PreviousPipelineStageTable.INSTANCE);
    COMPLETE_TABLE_LIST.add(PredefinedItemTable.INSTANCE);
    COMPLETE_TABLE_LIST.add(PredefinedItemGroupTable.INSTANCE);
    COMPLETE_TABLE_LIST.add(PipelineSortTable.newInstance());
    COMPLETE_TABLE_LIST.add(TempPipelineSortTable.newInstance());

    COMPLETE_TABLE_LIST.add(MCIContactTable.INSTANCE);
    COMPLETE_TABLE_LIST.add(MCIConfigTable.INSTANCE);

    COMPLETE_TABLE_LIST.add(NotificationTable.INSTANCE);

    COMPLETE_TABLE_LIST.add(ContactRelationshipTable.Companion.instance());
    COMPLETE_TABLE_LIST.add(RelatedContactTable.Companion.instance());

    COMPLETE_TABLE_LIST.add(PredefinedItemActionTable.INSTANCE);
    COMPLETE_TABLE_LIST.add(PredefinedActionGroupTable.INSTANCE);

    COMPLETE_TABLE_LIST.add(ContactPinnedAttachmentTable.Companion.instance());
    COMPLETE_TABLE_LIST.add(CompanyPinnedAttachmentTable.Companion.instance());
    COMPLETE_TABLE_LIST.add(DefaultTypesTable.newInstance());

    STARTUP_TABLE_LIST = new ArrayList<BaseTable>();
    // addAll copies references, so both lists share the same table objects.
    STARTUP_TABLE_LIST.addAll(COMPLETE_TABLE_LIST);
    // remove(Object) matches with BaseTable.equals, which compares content URIs, so a fresh
    // CountryTable finds the registered one when both report the same non-null URI. If that URI
    // were null, equals would be false and nothing would be removed. Only the first match is
    // dropped.
    STARTUP_TABLE_LIST.remove(CountryTable.newInstance());

  }

  /**
   * Default clear: uses the startup list, so country rows survive.
   */
  public static void deleteAllRecords(Context context) {
    DatabaseHelper.deleteAllRecords(context, false);
  }

  /**
   * all=true clears every registered table, countries included; false uses the startup list.
   */
  public static void deleteAllRecords(Context context, boolean all) {
    List<BaseTable> tableList = null;
    if (all) {
      tableList = DatabaseHelper.completeTableList();
    } else {
      tableList = DatabaseHelper.startupTableList();
    }
    // Both lists are assigned in the static initializer, so this check always passes here.
    if (tableList != null) {
      deleteAllRecords(context, tableList);
    }
  }

  /**
   * Does nothing when the context or its resolver is missing, and the caller gets no sign that
   * nothing was deleted.
   */
  private static void deleteAllRecords(Context context, List<BaseTable> tables) {
    if (context != null && context.getContentResolver() != null) {
      for (BaseTable table : tables) {
        // A null where clause and null arguments select every row, so each table is emptied rather
        // than filtered; the returned row count is ignored.
        context.getContentResolver().delete(table.getContentUri(), null, null);
      }
    }
  }

  /**
   * Returns the live shared list rather than a copy, so any change a caller makes also changes
   * what later full clears cover.
   */
  public static List<BaseTable> completeTableList() {
    return COMPLETE_TABLE_LIST;
  }

  /**
   * Also the live list; adding to or removing from it changes what the default deleteAllRecords
   * clears.
   */
  public static List<BaseTable> startupTableList() {
    return STARTUP_TABLE_LIST;
  }

}
