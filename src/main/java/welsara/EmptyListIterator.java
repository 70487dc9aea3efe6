/*
 * A list iterator over no elements, reached through one shared static instance: it never has a
 * next or previous element, stepping either way throws NoSuchElementException, and remove, add and
 * set throw UnsupportedOperationException with a message read from a table filled when the class
 * loads.
 */
package welsara;

import java.util.ListIterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class EmptyListIterator implements ListIterator, KMappedMarker {
    protected static final EmptyListIterator INSTANCE;

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public boolean hasPrevious() {
        return false;
    }

    @Override
    public int nextIndex() {
        return 0;
    }

    @Override
    public int previousIndex() {
        // Index -1 paired with nextIndex 0 places the cursor before a first element that does not
        // exist.
        return -1;
    }

    public Void failNext() {
        throw new NoSuchElementException();
    }

    @Override
    public Object next() {
         // failNext declares Void but always throws, so this return never completes.
         return failNext();
    }

    public Void failPrevious() {
        throw new NoSuchElementException();
    }

    @Override
    public Object previous() {
        return failPrevious();
    }

    private EmptyListIterator() {
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException(messages[1]);
    }

    @Override
    public void add(Object o) {
        throw new UnsupportedOperationException(messages[3]);
    }

    @Override
    public void set(Object o) {
        throw new UnsupportedOperationException(messages[4]);
    }


private static String[] messages;

    private static final void initMessages() {
        messages = new String[]{
        StringDecoder.decode("", 1953870089),
        StringDecoder.decode("", -264765851),
        StringDecoder.decode("", 1007370229),
        StringDecoder.decode("", 740889169),
        StringDecoder.decode("", -410640514),};
    }

    static {
                // The message table is filled before the shared instance exists, so no call on
                // INSTANCE meets an unset table.
                initMessages();
                INSTANCE = new EmptyListIterator();
    }
}
