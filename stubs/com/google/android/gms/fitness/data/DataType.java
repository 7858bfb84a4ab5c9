// Stands in for Google Fit's DataType; f and j are the step delta types.
package com.google.android.gms.fitness.data;

public class DataType {
    public static final DataType f = new DataType();
    public static final DataType j = new DataType();
    public static final DataType TYPE_STEP_COUNT_CUMULATIVE = new DataType();
}
