/*
 * Keeps its elements in an ArraySet and gives AbstractSet the three methods it needs: add,
 * iterator and size. contains and remove then work by walking the iterator. The iterator forwards
 * every call to the ArraySet's own iterator, remove included, so removing through it changes the
 * set. add returns false for an element that is already present.
 */
package sets;

import androidx.collection.ArraySet;

import java.util.AbstractSet;
import java.util.Iterator;

/** Stands for androidx.collection.ArraySet as the locale sync sees it: its iterator is a SetIterator. */
public class CompactSet<E> extends AbstractSet<E> {
    private final ArraySet<E> items = new ArraySet<>();

    @Override
    public boolean add(E item) {
        return items.add(item);
    }

    @Override
    public SetIterator<E> iterator() {
        return new SetIterator<>(items.iterator());
    }

    @Override
    public int size() {
        return items.size();
    }

    public static final class SetIterator<E> implements Iterator<E> {
        private final Iterator<E> inner;

        SetIterator(Iterator<E> inner) {
            this.inner = inner;
        }

        @Override
        public boolean hasNext() {
            return inner.hasNext();
        }

        @Override
        public E next() {
            return inner.next();
        }

        @Override
        public void remove() {
            inner.remove();
        }
    }
}
