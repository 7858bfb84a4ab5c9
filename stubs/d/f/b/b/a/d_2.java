// Stand-in for Google Mobile Ads' AdRequest (shrunk name); the test ads ignore its content.
package d.f.b.b.a;

public class d_2 {

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
