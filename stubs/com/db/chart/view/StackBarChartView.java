// Stand-in for WilliamChart's stacked bar chart: keeps the sets it is given, draws nothing.
package com.db.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.db.chart.model.BarSet;
import com.db.chart.renderer.AxisRenderer;

public class StackBarChartView extends View {
    public final List<BarSet> sets = new ArrayList<>();

    public StackBarChartView(Context context) {
        super(context);
    }

    public StackBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** X axis line on or off. */
    public void setXAxis(boolean enabled) {
    }

    /** Y axis line on or off. */
    public void setYAxis(boolean enabled) {
    }

    /** Drops the sets. */
    public void reset() {
        sets.clear();
    }

    public void addData(BarSet set) {
        sets.add(set);
    }

    public StackBarChartView setXLabels(AxisRenderer.LabelPosition position) {
        return this;
    }

    public StackBarChartView setYLabels(AxisRenderer.LabelPosition position) {
        return this;
    }

    public void show() {
        // Only invalidates, so nothing is drawn; WilliamChart's show renders the added sets.
        invalidate();
    }

    /**
     * Spacing is ignored here, unlike WilliamChart.
     */
    public void setBarSpacing(float spacing) {
    }

    public void setBarBackgroundColor(int color) {
    }
}
