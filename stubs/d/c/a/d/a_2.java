// Stand-in for WilliamChart's axis renderer (shrunk name); only its label position enum is used.
package d.c.a.d;

public class a_2 {

    /** Label position. */
    public enum a_3 { OUTSIDE, NONE }
}
