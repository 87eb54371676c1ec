/*
 * Holds the cost and commission settings as nullable values. The Boolean getters return exactly
 * what was stored, null included, while isEnabled and isRequired turn null into false. Each setter
 * returns the same object so calls chain.
 */
package com.dradenor.models.internal;

import java.io.Serializable;

/**
 * The account's deal cost and commission settings.
 */
public class CostSetup implements Serializable {

    private Boolean enabled;
    private Boolean required;
    private Commission.Base commissionBase;
    private Double commissionPercentage;

    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * A null flag behaves like false here, unlike getEnabled, which hands the null back.
     */
    public boolean isEnabled() {
        return enabled != null && enabled;
    }

    public CostSetup setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Boolean getRequired() {
        return required;
    }

    /**
     * Same rule: unset means not required.
     */
    public boolean isRequired() {
        return required != null && required;
    }

    public CostSetup setRequired(Boolean required) {
        this.required = required;
        return this;
    }

    public Commission.Base getCommissionBase() {
        return commissionBase;
    }

    public CostSetup setCommissionBase(Commission.Base commissionBase) {
        this.commissionBase = commissionBase;
        return this;
    }

    public Double getCommissionPercentage() {
        return commissionPercentage;
    }

    public CostSetup setCommissionPercentage(Double commissionPercentage) {
        this.commissionPercentage = commissionPercentage;
        return this;
    }
}
