/*
 * Drains an iterator into a collection, returning true if any add changed it; null arguments throw
 * NullPointerException.
 */
package welsara;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

class CollectionUtils {

    public static <T> boolean addAll(Collection<? super T> self, Iterator<T> items) {
        Objects.requireNonNull(self);
        Objects.requireNonNull(items);

        boolean changed = false;
        while (items.hasNext()) {
            changed |= self.add(items.next());
        }

        return changed;
    }
}
