// Stands in for Google Fit's DataPoint; it carries only the steps field.
package com.google.android.gms.fitness.data;

/**
 * getValue ignores its field.
 */
public class DataPoint {
    private final Value steps;

    public DataPoint(Value steps) {
        this.steps = steps;
    }

    public Value getValue(Field field) {
        return steps;
    }
}
