// Stands in for Google Fit's Value.
package com.google.android.gms.fitness.data;

/**
 * Holds only an int.
 */
public class Value {
    private final int value;

    public Value(int value) {
        this.value = value;
    }

    public int asInt() {
        return value;
    }
}
