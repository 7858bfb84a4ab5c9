// Stands in for Google Fit's DataPoint; it carries only the steps field.
package com.google.android.gms.fitness.data;

import d.f.b.b.g.m.c_2;

public class DataPoint {
    private final Value steps;

    public DataPoint(Value steps) {
        this.steps = steps;
    }

    public Value a(c_2 field) {
        return steps;
    }
}
