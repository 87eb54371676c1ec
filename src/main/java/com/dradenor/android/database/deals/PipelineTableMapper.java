/*
 * Chooses which content URI a pipeline query addresses, from a table id and whether the sorted
 * deal view is wanted instead of the plain table.
 */
package com.dradenor.android.database.deals;

import android.net.Uri;

public class PipelineTableMapper {

    // Table id 0 selects the pipeline sort table; any other id selects the temporary one.
    public static Uri mapMode(int tableId, boolean isSorted) {
        Uri tableUri;

        // Example: mapMode(0, true) gives PipelineSortTable.CONTENT_URI_SORTED, and mapMode(3,
        // false) gives TempPipelineSortTable.CONTENT_URI.
        if (!isSorted) {
            switch (tableId) {
                case 0:
                    tableUri = PipelineSortTable.CONTENT_URI;
                    break;
                default:
                    tableUri = TempPipelineSortTable.CONTENT_URI;
                    break;
            }
        } else {
            switch (tableId) {
                case 0:
                    tableUri = PipelineSortTable.CONTENT_URI_SORTED;
                    break;
                default:
                    tableUri = TempPipelineSortTable.CONTENT_URI_SORTED;
                    break;
            }
        }

        return tableUri;
    }

}
