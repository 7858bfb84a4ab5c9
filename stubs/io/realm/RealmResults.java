// Stands in for Realm's RealmResults: a snapshot, or live when made by findAllAsync.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * Listeners added to findAll snapshots never fire, whereas real results from findAll stay live and
 * notify on a looper thread.
 */
public class RealmResults<E> extends AbstractList<E> {
    final Realm realm;
    private final Class<E> cls;
    private final Predicate<Object> filter;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private List<E> items = Collections.emptyList();

    // A live result starts empty and loads (and notifies) later on the main thread, like an async query.
    RealmResults(Realm realm, Class<E> cls, Predicate<Object> filter, boolean live) {
        this.realm = realm;
        this.cls = cls;
        this.filter = filter;
        if (live) {
            synchronized (Realm.store) {
                Realm.live.add(this);
            }
            Realm.reload(this);
        } else {
            items = query();
        }
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    private List<E> query() {
        List<E> found = new ArrayList<>();
        synchronized (Realm.store) {
            for (Object object : Realm.store) {
                if (object.getClass() == cls && filter.test(object)) found.add(cls.cast(object));
            }
        }
        return found;
    }

    void reload() {
        items = query();
        for (RealmChangeListener<RealmResults<E>> listener : listeners) listener.onChange(this);
    }
}
