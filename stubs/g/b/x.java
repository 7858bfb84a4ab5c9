// Stands in for Realm's RealmChangeListener (g.b.x).
package g.b;

public interface x<T> {
    void a(T results);
}
