/*
 * Background loader that assembles a DealFormModel for the deal edit form. loadInBackground reads
 * the sorted users, then the deal by id or a new Deal when no id is set, then the stage model and
 * the settings row with id 1. It also reads the deal-type custom fields and, for an existing deal
 * only, that deal's custom field values and items. It then fills in defaults and looks up the
 * contact. setDealId and setContactId must be called before the loader starts, because the fields
 * are read while the load runs.
 */
package com.dradenor.android.deals.edit;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.dradenor.android.dao.account.UserDAO;
import com.dradenor.android.dao.contacts.ContactDAO;
import com.dradenor.android.dao.deals.DealDAO;
import com.dradenor.android.database.account.CfValueTable;
import com.dradenor.android.database.account.CustomFieldTable;
import com.dradenor.android.database.account.user.SettingsTable;
import com.dradenor.android.database.deals.DealItemTable;
import com.dradenor.android.deals.DealHelper;
import com.dradenor.android.deals.DealStageModel;
import com.dradenor.android.deals.DealStageModelLoader;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.models.Contact;
import com.dradenor.models.CustomField;
import com.dradenor.models.Deal;
import com.dradenor.models.DealItem;
import com.dradenor.models.User;
import com.dradenor.models.internal.Commission;
import com.dradenor.models.internal.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DealFormLoader extends AsyncTaskLoader<DealFormModel> {
    private static final String TAG = "DealFormLoader";

    private static final String[] PROJECTION_DEAL = new String[]{
            "_id",
            "id",
            "owner_id",
            "commission_base",
            "commission_type",
            "name",
            "pipeline_id",
            "amount",
            "months",
            "total_amount",
            "cost",
            "margin",
            "total_cost",
            "commission",
            "commission_percentage",
            "expected_close_date",
            "close_date",
            "stage",
            "status",
            "text"
    };
    private static final String SELECTION_DEAL = "id=?";

    public static final String[] PROJECTION_STAGES = new String[]{
            "_id",
            "stage",
            "label"
    };

    private static final String[] PROJECTION_SETTINGS = new String[]{
            "_id",
            "id",
            "currency",
            "currency_symbol"
    };
    private static final String SELECTION_SETTINGS = "id=?";


    private static final String[] PROJECTION_CUSTOM_FIELDS = new String[]{
            "_id",
            "id",
            "name",
            "position",
            "type",
            "cf_type",
            "choices",
            "mandatory"
    };
    /**
     * Builds the selection cf_type='deal', which limits the custom fields to deals.
     */
    private static final String SELECTION_CF_TYPE = String.format(Locale.ENGLISH, "%s='%s'",
            "cf_type", "deal");


    private static final String[] PROJECTION_CF_VALUES = new String[]{
            "_id",
            "deal_id",
            "custom_field_id",
            "type",
            "value"
    };
    private static final String SELECTION_DEAL_ID = "deal_id=?";

    private String dealId;
    private String contactId;

    public DealFormLoader(@NonNull Context context) {
        super(context);
    }

    /** Override {@link Deal} for smart default values where required */
    private void applySmartDefaults(@NonNull Deal deal) {
        //Cost
        if (SharedPrefs.getCostRequired(getContext()) && deal.getCost() == null) {
            // Cost is set to 0.0 only when cost is required and the deal has none.
            deal.setCost(0.0);
        }

        //Commission base
        if (deal.getCommissionBase() == null) {
            deal.setCommissionBase(SharedPrefs.getCommissionBase(getContext()));
        }

        //Commission type
        if (deal.getCommissionType() == null) {
            // Setting NONE here keeps the hasValue check below from reading a null type.
            deal.setCommissionType(Commission.Type.NONE);
        }

        //Commission percentage
        if (!deal.getCommissionType().hasValue()) {
            // When the type has no value, the percentage is reset to the saved default, which
            // replaces any stored percentage.
            deal.setCommissionPercentage(((double) SharedPrefs.getCommissionPercentage(getContext())));
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Every start runs a fresh load, so no earlier result is reused.
        forceLoad();
    }

    public DealFormLoader setContactId(String contactId) {
        this.contactId = contactId;
        return this;
    }

    public DealFormLoader setDealId(String dealId) {
        this.dealId = dealId;
        return this;
    }

    @Nullable
    @Override
    public DealFormModel loadInBackground() {
        Context context = getContext();
        ContentResolver cr = context.getContentResolver();

        Settings settings = new Settings();
        List<CustomField> customFields = new ArrayList<>();
        List<CustomField> values = new ArrayList<>();
        List<DealItem> dealItems = new ArrayList<>();
        List<User> users = UserDAO.INSTANCE.allSorted(context);

        Deal deal;

        if (!TextUtils.isEmpty(dealId)) {
            // An existing deal is read by id; otherwise a fresh Deal receives only the defaults
            // applied below.
            deal = DealDAO.INSTANCE.byId(context, dealId, true);
        } else {
            deal = new Deal();
        }

        //Load deal stages
        DealStageModel stageModel = DealStageModelLoader.INSTANCE.loadAll(TAG, context);

        // Settings are read from the row whose id is 1; if the query returns null, the empty
        // Settings created above is passed on.
        Cursor c = cr.query(SettingsTable.CONTENT_URI, PROJECTION_SETTINGS,
                SELECTION_SETTINGS, new String[]{"1"}, null);

        if (c != null) {
            c.moveToFirst();
            settings = SettingsTable.singleFromCursor(c);
            c.close();
        }

        //Load custom fields (deals) information
        c = cr.query(CustomFieldTable.CONTENT_URI, PROJECTION_CUSTOM_FIELDS,
                SELECTION_CF_TYPE, null, null);

        if (c != null) {
            customFields = CustomFieldTable.listFromCursor(c);
            c.close();
        }

        //Load deal custom field values and deal items
        if (!TextUtils.isEmpty(dealId)) {
            c = cr.query(CfValueTable.CONTENT_URI, PROJECTION_CF_VALUES,
                    SELECTION_DEAL_ID, new String[]{dealId}, null);

            if (c != null) {
                values = CfValueTable.listFromCursor(c);
                c.close();
            }

            c = cr.query(DealItemTable.CONTENT_URI, null,
                    "deal_id=?", new String[]{dealId}, null);

            if (c != null) {
                dealItems = DealItemTable.listFromCursor(c);
                c.close();
            }
        }

        // Mentions are processed and items are attached before applySmartDefaults, which may
        // change the cost and commission fields.
        DealHelper.processMentionsForView(deal);
        deal.setDealItems(dealItems);
        applySmartDefaults(deal);

        // A missing contact id becomes -1 before the lookup, and the field keeps that value for
        // later loads.
        if (contactId == null)
            contactId = "-1";

        Contact contact = ContactDAO.INSTANCE.byId(context, contactId);

        return new DealFormModel(deal, stageModel, settings, customFields, values, users, contact);
    }
}
