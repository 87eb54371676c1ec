package com.dradenor.models;

import java.io.Serializable;

/**
 * A preset next-action date: a number of periods (days, weeks, months) from today.
 */
public class NextActionDate implements Serializable {

    private Integer number;
    private String period;

    public Integer getNumber() {
        return number;
    }

    public NextActionDate setNumber(Integer number) {
        this.number = number;
        return this;
    }

    public String getPeriod() {
        return period;
    }

    public NextActionDate setPeriod(String period) {
        this.period = period;
        return this;
    }
}
