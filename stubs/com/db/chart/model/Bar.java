// Stand-in for WilliamChart's Bar.
package com.db.chart.model;

/**
 * Has only public fields here, without the getLabel and getValue methods that WilliamChart's Bar
 * provides.
 */
public class Bar {
    public final String label;
    public final float value;
    public int color;

    public Bar(String label, float value) {
        this.label = label;
        this.value = value;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
