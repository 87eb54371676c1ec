/*
 * Holds one item of a deal-item group: its name, its description, its cost and its price.
 */
package com.dradenor.models.deal.group;

import com.dradenor.net.ApiResource;

import java.io.Serializable;

/**
 * An item of a group of the things that can be added to a deal.
 */
public class GroupSubItems extends ApiResource implements Serializable {

    private String name;
    private String description;
    /**
     * cost and price are primitive doubles, so they are never null. An item without a value shows
     * 0.0, which cannot be told apart from a real zero. Deal's fields, by contrast, are Double.
     */
    private double cost;
    private double price;

    @Override
    public GroupSubItems setId(String id) {
        super.setId(id);
        return this;
    }

    public String getName() {
        return name;
    }

    public GroupSubItems setName(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public GroupSubItems setDescription(String description) {
        this.description = description;
        return this;
    }

    public double getCost() {
        return cost;
    }

    public GroupSubItems setCost(double cost) {
        this.cost = cost;
        return this;
    }

    public double getPrice() {
        return price;
    }

    public GroupSubItems setPrice(double price) {
        this.price = price;
        return this;
    }
}
