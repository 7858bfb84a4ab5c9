// Stands in for Google Fit's Field; only the steps field is used.
package com.google.android.gms.fitness.data;

/**
 * Holds no name or format.
 */
public class Field {
    public static final Field FIELD_STEPS = new Field();
}
