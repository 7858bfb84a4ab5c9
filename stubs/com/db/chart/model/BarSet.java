// Stand-in for WilliamChart's BarSet.
package com.db.chart.model;

import java.util.ArrayList;
import java.util.List;

public class BarSet {
    public final List<Bar> bars = new ArrayList<>();

    public BarSet() {
    }

    /**
     * Extra values are dropped and missing ones throw an index error here, unlike WilliamChart,
     * which rejects unequal array lengths up front.
     */
    public BarSet(String[] labels, float[] values) {
        for (int i = 0; i < labels.length; i++) bars.add(new Bar(labels[i], values[i]));
    }

    public void addBar(Bar bar) {
        bars.add(bar);
    }

    /** Colour of every bar. */
    public void setColor(int color) {
        for (Bar bar : bars) bar.setColor(color);
    }
}
