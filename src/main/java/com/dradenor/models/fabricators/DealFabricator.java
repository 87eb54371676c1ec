/*
 * Builds one page of ten sample pending deals in memory, with a paginator saying that page is the
 * only one.
 */
package com.dradenor.models.fabricators;

import com.dradenor.models.Deal;
import com.dradenor.models.DealList;
import com.dradenor.models.internal.Paginator;

import java.util.ArrayList;
import java.util.List;

/** Made-up pending deals, for screens shown without a server. */
public final class DealFabricator {

    private static final int COUNT = 10;

    private DealFabricator() {
    }

    public static DealList list() {
        List<Deal> deals = new ArrayList<>();
        for (int i = 1; i <= COUNT; i++) {
            // Deal i links to contact i; stage is 10 × (i % 10), so deal 3 is at 30 and deal 10 at
            // 0; amount is 100.0 × i.
            deals.add(new Deal().setId(String.valueOf(i)).setName("Sample deal " + i).setContactId(String.valueOf(i))
                    .setOwnerId("1").setStatus("pending").setStage(10 * (i % 10)).setAmount(100.0 * i).setMonths(1));
        }
        DealList list = new DealList(deals);
        list.setPaginator(new Paginator().setCurrentPage(1).setPerPage(COUNT).setMaxPage(1).setTotalCount(COUNT));
        return list;
    }
}
