// Stand-in for WilliamChart's stacked bar chart: keeps the sets it is given, draws nothing.
package com.db.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import d.c.a.c.b_2;
import d.c.a.d.a_2;

public class StackBarChartView extends View {
    public final List<b_2> sets = new ArrayList<>();

    public StackBarChartView(Context context) {
        super(context);
    }

    public StackBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** X axis line on or off. */
    public void a(boolean enabled) {
    }

    /** Y axis line on or off. */
    public void b(boolean enabled) {
    }

    /** Reset: drops the sets. */
    public void d() {
        sets.clear();
    }

    /** Add data. */
    public void a(b_2 set) {
        sets.add(set);
    }

    /** X label position. */
    public StackBarChartView a(a_2.a_3 position) {
        return this;
    }

    /** Y label position. */
    public StackBarChartView b(a_2.a_3 position) {
        return this;
    }

    /** Show. */
    public void f() {
        invalidate();
    }

    public void setBarSpacing(float spacing) {
    }

    public void setBarBackgroundColor(int color) {
    }
}
