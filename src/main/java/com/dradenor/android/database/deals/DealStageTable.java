/*
 * Stores the stages of each pipeline in deal_stage and converts between rows, DealStage objects
 * and ContentValues. Stages arrive inside Pipeline objects: pipelineValues stamps each stage with
 * its pipeline's id and converts it, for one pipeline or flattened across many. listFromCursor
 * rebuilds DealStage objects and can pass them through DealStage.addDefaults. The stage number is
 * stored in the stage column but maps to the model's percentage field. The pair (pipeline_id,
 * stage) is unique, and a conflicting insert replaces the existing row.
 */
package com.dradenor.android.database.deals;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.Pipeline;
import com.dradenor.models.internal.DealStage;
import com.dradenor.models.internal.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class DealStageTable extends BaseTable {
    public static final String TABLE_NAME = "deal_stage";
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI
            .buildUpon().appendPath(TABLE_NAME).build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/deal_stage";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/deal_stage";

    public static final String COLUMN_STAGE = "stage";
    public static final String COLUMN_LABEL = "label";
    public static final String COLUMN_PIPELINE_ID = "pipeline_id";

    /**
     * The referenced table name is read from PipelineTable.INSTANCE when this class is
     * initialized, so PipelineTable must already be usable at that point. Writing a stage number
     * that a pipeline already has replaces the old row.
     */
    public static final String TABLE_CREATE = "CREATE TABLE deal_stage(_id INTEGER PRIMARY KEY AUTOINCREMENT, stage INTEGER, label TEXT, pipeline_id TEXT, UNIQUE (pipeline_id, stage) ON CONFLICT REPLACE, FOREIGN KEY (pipeline_id) REFERENCES "
            + PipelineTable.INSTANCE.getName() + " (id) );";

    public static final String TABLE_DROP = "DROP TABLE IF EXISTS deal_stage";
    public static final String SORT_ORDER = "_id ASC";

    @Override
    public String createStatement() {
        return TABLE_CREATE;
    }

    @Override
    public String dropStatement() {
        return TABLE_DROP;
    }

    @Override
    public Uri buildResourceUri(long itemId) {
        return ContentUris.withAppendedId(CONTENT_URI, itemId);
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    @Override
    public String getName() {
        return TABLE_NAME;
    }

    @Override
    public String getNullColumnHack() {
        // label is nullable in the schema and is returned as this table's null-column name.
        return COLUMN_LABEL;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static DealStageTable newInstance() {
        return new DealStageTable();
    }

    /**
     * The stage column is read as an int into percentage, and contentValues writes getPercentage
     * back to the same column, so the two directions stay symmetric.
     */
    public static DealStage singleFromCursor(Cursor cursor) {
        return new DealStage()
                .setPercentage(ORMHelper.queryInt(cursor, COLUMN_STAGE))
                .setLabel(ORMHelper.queryString(cursor, COLUMN_LABEL))
                .setPipelineId(ORMHelper.queryString(cursor, COLUMN_PIPELINE_ID));
    }

    /**
     * With addLast true, the list read from the cursor is handed to DealStage.addDefaults and that
     * result is returned; with false, the rows are returned exactly as read. Reading starts at the
     * cursor's current position, and the cursor is left open.
     */
    public static List<DealStage> listFromCursor(Cursor cursor, boolean addLast) {
        List<DealStage> dealStages = new LinkedList<>();
        while (cursor.moveToNext()) {
            dealStages.add(singleFromCursor(cursor));
        }
        return addLast ? DealStage.addDefaults(dealStages) : dealStages;
    }

    public static ContentValues contentValues(DealStage dealStage) {
        if (!validate(dealStage)) {
            return EMPTY_CONTENT_VALUES;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_STAGE, dealStage.getPercentage());
        values.put(COLUMN_LABEL, Utilities.nullChecks(dealStage.getLabel()));
        values.put(COLUMN_PIPELINE_ID, dealStage.getPipelineId());
        return values;
    }

    public static ContentValues[] contentValues(List<DealStage> dealStages) {
        if (dealStages == null || dealStages.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
        ContentValues[] contentValues = new ContentValues[dealStages.size()];
        for (int i = 0; i < dealStages.size(); i++) {
            contentValues[i] = contentValues(dealStages.get(i));
        }
        return contentValues;
    }

    /**
     * Per-pipeline arrays are joined in pipeline order into a growable list, because the total is
     * known only after each pipeline is converted. For example, pipelines with 3 and 2 stages give
     * 5 entries, and the first 3 come from the first pipeline.
     */
    public static ContentValues[] pipelineValues(List<Pipeline> pipelines) {
        if (pipelines == null || pipelines.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }

        List<ContentValues> values = new ArrayList<>();
        for (int i = 0; i < pipelines.size(); i++) {
            values.addAll(Arrays.asList(pipelineValues(pipelines.get(i))));
        }
        return values.toArray(new ContentValues[values.size()]);
    }

    /**
     * Each stage gets this pipeline's id set on it before conversion, replacing any id it held, so
     * every stored row carries the owning pipeline_id. An invalid pipeline yields
     * EMPTY_CONTENT_VALUES_ARRAY.
     */
    public static ContentValues[] pipelineValues(Pipeline pipeline) {
        if (validate(pipeline)) {
            String pipelineId = pipeline.getId();
            List<DealStage> dealStages = pipeline.getStages();
            ContentValues[] values = new ContentValues[dealStages.size()];
            for (int i = 0; i < dealStages.size(); i++) {
                values[i] = contentValues(dealStages.get(i).setPipelineId(pipelineId));
            }
            return values;
        }
        return EMPTY_CONTENT_VALUES_ARRAY;
    }

    private static boolean validate(DealStage dealStage) {
        return dealStage != null;
    }

    private static boolean validate(Pipeline pipeline) {
        // A pipeline passes only if isValid holds and it has at least one stage, so a null or
        // empty stage list never reaches the array allocation.
        return pipeline != null && pipeline.isValid()
                && pipeline.getStages() != null && pipeline.getStages().size() > 0;
    }

}
