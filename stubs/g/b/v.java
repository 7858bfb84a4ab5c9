// Stands in for Realm (g.b.v): an in-memory store shared by all instances, kept by reference.
package g.b;

import android.os.Handler;
import android.os.Looper;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

public class v {
    // Guards itself and the live list; some callers run on background threads.
    static final List<Object> store = new ArrayList<>();
    static final List<g0<?>> live = new ArrayList<>();

    public static v C() {
        return new v();
    }

    public boolean A() {
        synchronized (store) {
            return store.isEmpty();
        }
    }

    public <E> RealmQuery<E> c(Class<E> cls) {
        return new RealmQuery<>(this, cls);
    }

    // Runs the transaction alone, then has every live result reload and notify.
    public void a(a_2 transaction) {
        synchronized (store) {
            transaction.a(this);
            for (g0<?> results : live) reload(results);
        }
    }

    public void u() {
        synchronized (store) {
            store.clear();
        }
    }

    public <E> E copyToRealm(E object) {
        synchronized (store) {
            store.add(object);
        }
        return object;
    }

    // Live results of this instance stop notifying.
    public void close() {
        synchronized (store) {
            live.removeIf(results -> results.realm == this);
        }
    }

    static void reload(g0<?> results) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (store) {
                if (!live.contains(results)) return;
            }
            results.reload();
        });
    }

    public interface a_2 {
        void a(v realm);
    }
}
