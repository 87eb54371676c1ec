package com.dradenor.models.deal;

/**
 * A single item of the list of things that can be added to a deal.
 */
public class DealItemV2 extends Deal {

    public DealItemV2() {
        setType(DealType.ITEM);
    }
}
