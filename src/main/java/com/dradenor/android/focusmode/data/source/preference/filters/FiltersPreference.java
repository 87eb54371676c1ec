/*
 * Declares per-user storage of filter-screen state for three lists: a main and a sub filter
 * position, a filter name, a selected pipeline id and name, and a search-mode flag. Each save
 * method has a matching retrieve method that takes the same userId, so each value is scoped to one
 * user. What a retrieve returns before any save is left to the implementation.
 */
package com.dradenor.android.focusmode.data.source.preference.filters;

public interface FiltersPreference {

    void saveActionStreamFilterPosition(String userId, int actionStreamFilterPosition);
    void saveContactsFilterPosition(String userId, int contactsFilterPosition);
    void savePipelinesFilterPosition(String userId, int pipelinesFilterPosition);
    void saveActionStreamSubFilterPosition(String userId, int actionStreamSubFilterPosition);
    void saveContactsSubFilterPosition(String userId, int contactsSubFilterPosition);
    void savePipelinesSubFilterPosition(String userId, int pipelinesSubFilterPosition);

    void saveActionStreamFilterName(String userId, String actionStreamFilterName);
    void saveContactsFilterName(String userId, String contactsFilterName);
    void savePipelinesFilterName(String userId, String pipelinesFilterName);
    void savePipelineId(String userId, String pipelineId);
    void savePipelineName(String userId, String pipelineName);

    /**
     * The flag stored here is the value retrieveSearchMode reads back for the same userId.
     */
    void saveSearchMode(String userId, boolean isSaveSearchMode);

    int retrieveActionStreamFilterPosition(String userId);
    int retrieveContactsFilterPosition(String userId);
    int retrievePipelinesFilterPosition(String userId);
    int retrieveActionStreamSubFilterPosition(String userId);
    int retrieveContactsSubFilterPosition(String userId);
    int retrievePipelinesSubFilterPosition(String userId);

    String retrieveActionStreamFilterName(String userId);
    String retrieveContactsFilterName(String userId);
    String retrievePipelinesFilterName(String userId);
    String retrievePipelineId(String userId);
    String retrievePipelineName(String userId);

    boolean retrieveSearchMode(String userId);

    /**
     * This is the only method without a userId, so its signature does not limit it to one user's
     * values.
     */
    void clearFiltersSharedPreference();
}
