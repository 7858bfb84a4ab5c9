// Stands in for Google Fit's Field (shrunk name); h is the steps field.
package d.f.b.b.g.m;

public class c_2 {
    public static final c_2 h = new c_2();
}
