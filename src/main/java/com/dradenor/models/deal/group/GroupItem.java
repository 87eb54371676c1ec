/*
 * Holds one group of deal items, fetched by id, with its items; the JSON "items" array maps onto
 * groupSubItemsList through the SerializedName annotation.
 */
package com.dradenor.models.deal.group;

import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.serializers.BaseSerializer;
import com.dradenor.net.ApiResource;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A group of the things that can be added to a deal, with its items.
 */
public class GroupItem extends ApiResource implements Serializable {

    private String name;
    /**
     * The JSON name differs from the field name, so renaming or removing this annotation would
     * stop the items from being read.
     */
    @SerializedName("items")
    private List<GroupSubItems> groupSubItemsList;

    @Override
    public GroupItem setId(String id) {
        super.setId(id);
        return this;
    }

    public String getName() {
        return name;
    }

    public GroupItem setName(String name) {
        this.name = name;
        return this;
    }

    public List<GroupSubItems> getGroupSubItemsList() {
        return groupSubItemsList;
    }

    public GroupItem setGroupSubItemsList(List<GroupSubItems> groupSubItemsList) {
        this.groupSubItemsList = groupSubItemsList;
        return this;
    }

    public static GroupItem group(String id) throws OnePageException {
        // The id is joined into the path as given; for example, "42" requests item_groups/42.json.
        // The group is read from under "item_group".
        return BaseSerializer.item(request("GET", "item_groups/" + id + ".json", null, null), "item_group", GroupItem.class);
    }
}
