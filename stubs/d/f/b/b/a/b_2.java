// Stand-in for Google Mobile Ads' AdListener (shrunk name): empty callbacks for callers to override.
package d.f.b.b.a;

public class b_2 {
    /** Closed. */
    public void a() {
    }

    /** Failed to load. */
    public void a(int errorCode) {
    }

    /** Left the app. */
    public void c() {
    }

    /** Loaded. */
    public void d() {
    }

    /** Opened. */
    public void e() {
    }

    /** Clicked. */
    public void n() {
    }
}
