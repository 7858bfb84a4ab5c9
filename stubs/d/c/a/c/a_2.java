// Stand-in for WilliamChart's Bar (shrunk name).
package d.c.a.c;

public class a_2 {
    public final String label;
    public final float value;
    public int color;

    public a_2(String label, float value) {
        this.label = label;
        this.value = value;
    }

    /** Colour. */
    public void a(int color) {
        this.color = color;
    }
}
