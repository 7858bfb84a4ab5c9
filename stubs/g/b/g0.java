// Stands in for Realm's RealmResults (g.b.g0): a snapshot, or live when made by findAllAsync.
package g.b;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public class g0<E> extends t<E> {
    final v realm;
    private final Class<E> cls;
    private final Predicate<Object> filter;
    private final List<x<g0<E>>> listeners = new CopyOnWriteArrayList<>();

    // A live result starts empty and loads (and notifies) later on the main thread, like an async query.
    public g0(v realm, Class<E> cls, Predicate<Object> filter, boolean live) {
        this.realm = realm;
        this.cls = cls;
        this.filter = filter;
        if (live) {
            synchronized (v.store) {
                v.live.add(this);
            }
            v.reload(this);
        } else {
            items = query();
        }
    }

    public void a(x<g0<E>> listener) {
        listeners.add(listener);
    }

    private List<E> query() {
        List<E> found = new ArrayList<>();
        synchronized (v.store) {
            for (Object object : v.store) {
                if (object.getClass() == cls && filter.test(object)) found.add(cls.cast(object));
            }
        }
        return found;
    }

    void reload() {
        items = query();
        for (x<g0<E>> listener : listeners) listener.a(this);
    }
}
