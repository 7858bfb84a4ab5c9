// Stands in for Realm's RealmQuery, run over the in-memory store of g.b.v.
package io.realm;

import g.b.g0;
import g.b.v;

import java.lang.reflect.Field;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final v realm;
    private final Class<E> cls;
    private Predicate<Object> filter = object -> true;

    public RealmQuery(v realm, Class<E> cls) {
        this.realm = realm;
        this.cls = cls;
    }

    // equalTo on the named field.
    public RealmQuery<E> a(String fieldName, String value) {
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

    public g0<E> a() {
        return new g0<>(realm, cls, filter, false);
    }

    public g0<E> b() {
        return new g0<>(realm, cls, filter, true);
    }

    public E c() {
        g0<E> found = a();
        return found.isEmpty() ? null : found.get(0);
    }
}
