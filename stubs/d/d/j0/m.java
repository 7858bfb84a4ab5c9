// Stand-in for Facebook Login's LoginManager (shrunk name): no Facebook session here.
package d.d.j0;

public class m {
    private static final m INSTANCE = new m();

    /** Instance. */
    public static m b() {
        return INSTANCE;
    }

    /** Log out. */
    public void a() {
    }
}
