package com.dradenor.models.serializers;

import com.dradenor.models.internal.Paginator;

import org.json.JSONException;
import org.json.JSONObject;

/** A paginator as the JSON text that a saved state or a parcel keeps. */
public final class RequestMetadataSerializer {

    private RequestMetadataSerializer() {
    }

    /** {"page", "per_page", "max_page", "total_count"} as text. */
    public static String toJsonObject(Paginator paginator) {
        JSONObject json = new JSONObject();
        if (paginator != null) {
            try {
                json.put("page", paginator.getCurrentPage());
                json.put("per_page", paginator.getPerPage());
                json.put("max_page", paginator.getMaxPage());
                json.put("total_count", paginator.getTotalCount());
            } catch (JSONException e) {
                // numbers are always valid JSON values
            }
        }
        return json.toString();
    }

    public static Paginator fromJsonObject(JSONObject json) {
        Paginator paginator = new Paginator();
        if (json != null) {
            paginator.setCurrentPage(json.optInt("page", 1))
                    .setPerPage(json.optInt("per_page", Paginator.DEFAULT_PER_PAGE))
                    .setMaxPage(json.optInt("max_page", 1))
                    .setTotalCount(json.optInt("total_count", 0));
        }
        return paginator;
    }
}
