/*
 * Estimates the pixel height needed to show a set of custom fields. Every field costs a fixed 125
 * dp. A multiple-choice field adds 30 dp per choice, and the list overload sums these values. A
 * null or empty list yields WRAP_CONTENT instead of zero.
 */
package com.dradenor.android.customui.forms.dynamic;

import com.dradenor.android.utilities.Utils;
import com.dradenor.models.CustomField;
import com.dradenor.models.helpers.CollectionExt;

import java.util.List;

public class CustomFieldHeightHelper {

    public static final int WRAP_CONTENT = -1;

    /**
     * Both sizes are converted from dp to pixels once, when the class is loaded.
     */
    private static final int AVG_VH_HEIGHT = Utils.dpToPx(125f);
    private static final int MULTI_VH_SINGLE_ITEM_HEIGHT = Utils.dpToPx(30f);

    public static int calculate(List<CustomField> fields) {
        if (CollectionExt.isNullOrEmpty(fields)) {
            return WRAP_CONTENT;
        }

        int totalHeight = 0;

        for (CustomField field : fields) {
            totalHeight += calculate(field);
        }

        return totalHeight;
    }

    public static int calculate(CustomField field) {
        if (field.getType().equalsIgnoreCase("multiple_choice")) {
            // Example: a multiple_choice field with 3 choices needs 125 dp + 3 × 30 dp = 215 dp,
            // returned in pixels. The type match ignores case.
            return AVG_VH_HEIGHT + MULTI_VH_SINGLE_ITEM_HEIGHT * field.getChoices().size();
        }

        return AVG_VH_HEIGHT;
    }
}
