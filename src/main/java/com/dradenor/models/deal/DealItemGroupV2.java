package com.dradenor.models.deal;

/**
 * A group of the list of things that can be added to a deal.
 */
public class DealItemGroupV2 extends Deal {

    public DealItemGroupV2() {
        setType(DealType.GROUP);
    }
}
