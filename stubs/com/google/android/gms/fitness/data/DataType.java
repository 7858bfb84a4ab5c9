// Stands in for Google Fit's DataType.
package com.google.android.gms.fitness.data;

/**
 * Constants lack names and fields.
 */
public class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType();
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType();
    public static final DataType TYPE_STEP_COUNT_CUMULATIVE = new DataType();
}
