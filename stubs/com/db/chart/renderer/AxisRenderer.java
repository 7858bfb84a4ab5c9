// Stand-in for WilliamChart's axis renderer; only its label position enum is used.
package com.db.chart.renderer;

public class AxisRenderer {

    /**
     * Lacks INSIDE, which WilliamChart's LabelPosition also offers.
     */
    public enum LabelPosition { OUTSIDE, NONE }
}
