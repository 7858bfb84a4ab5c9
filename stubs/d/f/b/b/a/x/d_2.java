// Stand-in for Google Mobile Ads' rewarded ad load callback (shrunk name).
package d.f.b.b.a.x;

public class d_2 {
    /** Loaded. */
    public void a() {
    }

    /** Failed to load. */
    public void a(int errorCode) {
    }
}
