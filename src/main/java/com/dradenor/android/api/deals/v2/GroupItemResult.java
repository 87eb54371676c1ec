/*
 * Result holder that carries the single GroupItem fetched by GroupItemsCommand, returned unchanged
 * by getGroupItem.
 */
package com.dradenor.android.api.deals.v2;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.deal.group.GroupItem;

public class GroupItemResult extends BaseResult {

    private GroupItem groupItem;

    public GroupItemResult(GroupItem groupItem) {
        this.groupItem = groupItem;
    }

    public GroupItem getGroupItem() {
        return groupItem;
    }
}
