/*
 * Static helpers that map a screen name, pipeline, deal or settings to View.VISIBLE or View.GONE.
 * The pipeline overloads chain: the one without a context uses the application context, the
 * context one reads the multiple-pipelines preference, and the boolean one decides.
 */
package com.dradenor.android.deals.view;

import android.content.Context;
import android.view.View;

import com.dradenor.android.Application;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.models.Deal;
import com.dradenor.models.Pipeline;
import com.dradenor.models.helpers.TextHelper;
import com.dradenor.models.internal.Settings;

public class DealViewHelper {
    /**
     * A null previousScreen throws NullPointerException in the string switch.
     */
    public static int getContactInfoVisibility(final String previousScreen) {
        switch (previousScreen) {
            case "contact_view":
                return View.GONE;
            default:
                return View.VISIBLE;
        }
    }

    public static int getPipelineVisibility(Pipeline pipeline) {
        return getPipelineVisibility(Application.getContext(), pipeline);
    }

    public static int getPipelineVisibility(Context context, Pipeline pipeline) {
        return getPipelineVisibility(SharedPrefs.getMultiplePipelines(context), pipeline);
    }

    /**
     * With multiple pipelines on but an empty pipeline name, the result is still GONE.
     */
    public static int getPipelineVisibility(boolean isMultiplePipeline, Pipeline pipeline) {
        return isMultiplePipeline && pipeline != null && !TextHelper.isEmpty(pipeline.getName()) ?
                View.VISIBLE : View.GONE;
    }

    public static int getCommissionVisibility(Deal deal) {
        return valid(deal) && deal.hasCommission() ? View.VISIBLE : View.GONE;
    }

    private static boolean hasValue(Double value) {
        return value != null && value > 0;
    }

    /**
     * && short-circuits, so settings is dereferenced only for a valid deal and must then be
     * non-null.
     */
    public static int getCostVisibility(Deal deal, Settings settings) {
        return valid(deal) && settings.getCostSetup().isEnabled() ? View.VISIBLE : View.GONE;
    }

    public static int getMarginVisibility(Deal deal, Settings settings) {
        return valid(deal) && settings.getCostSetup().isEnabled() ? View.VISIBLE : View.GONE;
    }

    /**
     * A null deal counts as invalid.
     */
    private static boolean valid(Deal deal) {
        return deal != null && deal.isValid();
    }
}
