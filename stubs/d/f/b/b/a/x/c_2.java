// Stand-in for Google Mobile Ads' rewarded ad show callback (shrunk name).
package d.f.b.b.a.x;

public class c_2 {
    /** Closed. */
    public void a() {
    }

    /** Opened. */
    public void b() {
    }

    /** Failed to show. */
    public void a(int errorCode) {
    }

    /** Reward earned. */
    public void a(a_2 reward) {
    }
}
