// Stands in for Realm's RealmQuery, run over the in-memory store of Realm.
package io.realm;

import java.lang.reflect.Field;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Has only String equalTo on declared fields, so dotted link paths, which real Realm accepts,
 * throw as invalid names.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> cls;
    private Predicate<Object> filter = object -> true;

    RealmQuery(Realm realm, Class<E> cls) {
        this.realm = realm;
        this.cls = cls;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field;
        try {
            field = cls.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
        }
        field.setAccessible(true);
        filter = filter.and(object -> {
            try {
                return Objects.equals(field.get(object), value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, cls, filter, false);
    }

    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(realm, cls, filter, true);
    }

    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }
}
