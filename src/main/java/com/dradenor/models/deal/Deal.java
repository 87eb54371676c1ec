package com.dradenor.models.deal;

import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Query;
import com.dradenor.models.internal.Paginator;
import com.dradenor.models.serializers.BaseSerializer;
import com.dradenor.net.ApiResource;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

/**
 * An entry of the list of things that can be added to a deal: a single item or a group of items.
 */
public class Deal extends ApiResource implements Serializable {

    private String name;
    private String description;
    /** 0 when the answer has none (a group's): the picker's rows take both as given. */
    private Double cost = 0d;
    private Double price = 0d;
    private Integer subCount;
    private DealType type;

    @Override
    public Deal setId(String id) {
        super.setId(id);
        return this;
    }

    public String getName() {
        return name;
    }

    public Deal setName(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public Deal setDescription(String description) {
        this.description = description;
        return this;
    }

    public Double getCost() {
        return cost;
    }

    public Deal setCost(Double cost) {
        this.cost = cost;
        return this;
    }

    public Double getPrice() {
        return price;
    }

    public Deal setPrice(Double price) {
        this.price = price;
        return this;
    }

    public Integer getSubCount() {
        return subCount;
    }

    public Deal setSubCount(Integer subCount) {
        this.subCount = subCount;
        return this;
    }

    public DealType getType() {
        return type;
    }

    public Deal setType(DealType type) {
        this.type = type;
        return this;
    }

    /** A single item or a group. The text form is the lower-case name. */
    public enum DealType {
        ITEM, GROUP;

        /** The name, case ignored; null or an unknown name gives null. */
        public static DealType fromString(String text) {
            return BaseSerializer.constant(DealType.class, text);
        }

        @Override
        public String toString() {
            return name().toLowerCase(Locale.ENGLISH);
        }
    }

    /** The page of items and groups that the page number names. */
    public static DealListV2 list(Paginator paginator, int page) throws OnePageException {
        Map<String, Object> params = Query.params(paginator);
        params.put(Query.PAGE, page);
        JsonObject data = request("GET", "deal_items.json", params, null);
        DealListV2 list = new DealListV2(BaseSerializer.items(data, "deal_items", "deal_item", Deal.class));
        list.setPaginator(BaseSerializer.paginator(data));
        return list;
    }
}
