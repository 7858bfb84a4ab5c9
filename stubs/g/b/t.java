// Stands in for Realm's ordered collection (g.b.t), the supertype of RealmResults.
package g.b;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

public abstract class t<E> extends AbstractList<E> {
    List<E> items = Collections.emptyList();

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
