// Stand-in for WilliamChart's BarSet (shrunk name).
package d.c.a.c;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public final List<a_2> bars = new ArrayList<>();

    public b_2() {
    }

    public b_2(String[] labels, float[] values) {
        for (int i = 0; i < labels.length; i++) bars.add(new a_2(labels[i], values[i]));
    }

    /** Add a bar. */
    public void a(a_2 bar) {
        bars.add(bar);
    }

    /** Colour of every bar. */
    public void d(int color) {
        for (a_2 bar : bars) bar.a(color);
    }
}
