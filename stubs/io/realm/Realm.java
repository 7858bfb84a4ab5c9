// Stands in for Realm: an in-memory store shared by all instances, kept by reference.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * copyToRealm and deleteAll work outside a transaction, where real Realm throws; copyToRealm
 * returns the same object, not a managed copy.
 */
public class Realm {
    // Guards itself and the live list; some callers run on background threads.
    static final List<Object> store = new ArrayList<>();
    static final List<RealmResults<?>> live = new ArrayList<>();

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public boolean isEmpty() {
        synchronized (store) {
            return store.isEmpty();
        }
    }

    public <E> RealmQuery<E> where(Class<E> cls) {
        return new RealmQuery<>(this, cls);
    }

    // Runs the transaction alone, then has every live result reload and notify.
    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            transaction.execute(this);
            for (RealmResults<?> results : live) reload(results);
        }
    }

    public void deleteAll() {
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

    static void reload(RealmResults<?> results) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (store) {
                if (!live.contains(results)) return;
            }
            results.reload();
        });
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
