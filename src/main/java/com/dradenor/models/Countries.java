package com.dradenor.models;

import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.internal.Country;
import com.dradenor.models.serializers.BaseSerializer;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The countries (ISO code, name, phone prefix).
 */
public class Countries implements Serializable {

    private List<Country> countryList;

    public List<Country> getCountryList() {
        return countryList;
    }

    public Countries setCountryList(List<Country> countryList) {
        this.countryList = countryList;
        return this;
    }

    public Countries() {
        this(new ArrayList<>());
    }

    public Countries(List<Country> countryList) {
        this.countryList = countryList != null ? countryList : new ArrayList<>();
    }

    public static Countries list() throws OnePageException {
        JsonObject data = Requests.call("GET", "countries.json", null, null);
        return new Countries(BaseSerializer.items(data, "countries", "country", Country.class));
    }

    public Country get(int index) {
        return countryList.get(index);
    }

    public int size() {
        return countryList.size();
    }

    public boolean isEmpty() {
        return countryList.isEmpty();
    }

    public boolean add(Country country) {
        return countryList.add(country);
    }
}
