/*
 * Holds one line of a deal with chaining setters, a constructor that fills every field at once,
 * and a factory that turns a predefined item into an unsaved line for a given deal. Unlike Deal,
 * its timestamps are plain strings.
 */
package com.dradenor.models;

import com.dradenor.net.ApiResource;

import java.io.Serializable;

/**
 * A product line of a deal: quantity times price, from the account's predefined items or typed in.
 */
public class DealItem extends ApiResource implements Serializable {

    private String name;
    private String description;
    private Double cost;
    private Double price;
    /**
     * Nothing in this class recomputes amount when price or quantity change; from() sets it equal
     * to price because it sets quantity to 1.0.
     */
    private Double amount;
    private Double quantity;
    private String dealId;
    private String itemGroupId;
    /**
     * from() fills this with the source item's id.
     */
    private String predefinedItemId;
    /**
     * Kept as the raw string, not parsed into a time type.
     */
    private String createdAt;
    private String modifiedAt;

    @Override
    public DealItem setId(String id) {
        super.setId(id);
        return this;
    }

    public String getName() {
        return name;
    }

    public DealItem setName(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public DealItem setDescription(String description) {
        this.description = description;
        return this;
    }

    public Double getCost() {
        return cost;
    }

    public DealItem setCost(Double cost) {
        this.cost = cost;
        return this;
    }

    public Double getPrice() {
        return price;
    }

    public DealItem setPrice(Double price) {
        this.price = price;
        return this;
    }

    public Double getAmount() {
        return amount;
    }

    public DealItem setAmount(Double amount) {
        this.amount = amount;
        return this;
    }

    public Double getQuantity() {
        return quantity;
    }

    public DealItem setQuantity(Double quantity) {
        this.quantity = quantity;
        return this;
    }

    public String getDealId() {
        return dealId;
    }

    public DealItem setDealId(String dealId) {
        this.dealId = dealId;
        return this;
    }

    public String getItemGroupId() {
        return itemGroupId;
    }

    public DealItem setItemGroupId(String itemGroupId) {
        this.itemGroupId = itemGroupId;
        return this;
    }

    public String getPredefinedItemId() {
        return predefinedItemId;
    }

    public DealItem setPredefinedItemId(String predefinedItemId) {
        this.predefinedItemId = predefinedItemId;
        return this;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public DealItem setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public DealItem setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
        return this;
    }

    /**
     * Leaves every field null, id included.
     */
    public DealItem() {
    }

    /**
     * Sets the id through setId and every other field directly, in declaration order; null is
     * accepted for any of them.
     */
    public DealItem(String id, String name, String description, Double cost, Double price, Double amount, Double quantity,
                    String dealId, String itemGroupId, String predefinedItemId, String createdAt, String modifiedAt) {
        setId(id);
        this.name = name;
        this.description = description;
        this.cost = cost;
        this.price = price;
        this.amount = amount;
        this.quantity = quantity;
        this.dealId = dealId;
        this.itemGroupId = itemGroupId;
        this.predefinedItemId = predefinedItemId;
        this.createdAt = createdAt;
        this.modifiedAt = modifiedAt;
    }

    /**
     * One of the predefined item for the deal, not yet saved (its id ends in "#", as the deal form looks for); its cost
     * only when costs are on (else 0), its description "" when it has none (the inserted list's rows take both as given).
     */
    public static DealItem from(PredefinedItem item, String dealId, boolean costEnabled) {
        // Read once because the price fills both price and amount below.
        Double price = item.getPrice();
        // Each call makes a new random UUID, so two calls for the same item give two distinct ids.
        // Example: an item with price 25.0 and cost 10.0 gives cost 10.0 when costEnabled, else
        // 0.0, plus price 25.0, amount 25.0 and quantity 1.0; createdAt and modifiedAt stay null.
        return new DealItem(java.util.UUID.randomUUID() + "#", item.getName(),
                item.getDescription() == null ? "" : item.getDescription(),
                costEnabled ? item.getCost() : Double.valueOf(0), price, price, 1.0, dealId, item.getItemGroupId(), item.getId(), null, null);
    }
}
