package com.dradenor.models.internal;

/** A commission as an absolute amount or as a percentage of its base. */
public final class DealCalculationHelper {

    private DealCalculationHelper() {
    }

    /** The percentage that the amount is of the base (0 for no base). */
    public static double percentage(double amount, double base) {
        return base == 0 ? 0 : amount * 100.0 / base;
    }

    /** The amount that the percentage of the base makes. */
    public static double absolute(double percentage, double base) {
        return base * percentage / 100.0;
    }
}
