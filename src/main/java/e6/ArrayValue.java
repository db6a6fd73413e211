/*
 * Stores a sparse array as a map from index to element plus a separate length, so holes take no
 * entries. The length only grows: set past the end raises it, and nothing here lowers it.
 */
package e6;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.stream.IntStream;

/**
 * An array value that may have holes: an index below length() holds an element only once it has
 * been set.
 */
public final class ArrayValue extends Value {
    /**
     * Holds only the indices that were set; a hole has no entry.
     */
    private final Map<Integer, Value> elements = new HashMap<>();
    private int length;

    public int length() {
        return length;
    }

    /** Whether an element exists at index (false for a hole). */
    public boolean has(int index) {
        return elements.containsKey(index);
    }

    /** The element at index, or null for a hole. */
    public Value get(int index) {
        return elements.get(index);
    }

    /** Sets the element at index; setting past the end grows the array, leaving holes between. */
    public void set(int index, Value value) {
        elements.put(index, value);
        if (index >= length) {
            // Example: set(3, v) on an empty array makes length 4, while has(0) through has(2)
            // stay false.
            length = index + 1;
        }
    }

    /** Every index from 0 to length() - 1, holes included, as the length stood when it was asked. */
    public Iterator<Integer> indexIterator() {
        return IntStream.range(0, length).iterator();
    }

    @Override
    public Boolean toBoolean() {
        // An array is true in a condition even when it is empty or all holes.
        return true;
    }
}
