/*
 * Wraps a list of Country objects as a java.util.List, filled by list from countries.json, with
 * get, size and add(index) passed to the inner list.
 */
package com.dradenor.models;

import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.internal.Country;
import com.dradenor.models.serializers.BaseSerializer;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The countries (ISO code, name, phone prefix).
 */
public class Countries extends java.util.AbstractList<Country> implements Serializable {

    private List<Country> countryList;

    public List<Country> getCountryList() {
        return countryList;
    }

    public Countries() {
        this(new ArrayList<>());
    }

    public Countries(List<Country> countryList) {
        // A null list becomes an empty one; a non-null list is kept, not copied.
        this.countryList = countryList != null ? countryList : new ArrayList<>();
    }

    public static Countries list() throws OnePageException {
        JsonObject data = Requests.call("GET", "countries.json", null, null);
        return new Countries(BaseSerializer.items(data, "countries", "country", Country.class));
    }

    /** The countries by code. */
    public Map<String, Country> getCountryMap() {
        Map<String, Country> map = new LinkedHashMap<>();
        for (Country country : countryList) {
            // A later country with the same code replaces the earlier one but keeps the earlier
            // slot in the LinkedHashMap's order.
            map.put(country.getCode(), country);
        }
        return map;
    }

    @Override
    public Country get(int index) {
        return countryList.get(index);
    }

    @Override
    public int size() {
        return countryList.size();
    }

    @Override
    public void add(int index, Country country) {
        // Overriding add makes the list growable; set and remove still throw
        // UnsupportedOperationException from AbstractList.
        countryList.add(index, country);
    }
}
