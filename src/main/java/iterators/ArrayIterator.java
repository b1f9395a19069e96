/*
 * Steps through any Java array by reflection, so primitive arrays work too, with each element
 * boxed when it is returned; removal is refused.
 */
package iterators;

import java.lang.reflect.Array;
import java.util.Iterator;

/**
 * Iterator for array objects.
 */
public class ArrayIterator implements Iterator<Object> {
    private int index = 0;
    private final Object array;

    public ArrayIterator(Object array) {
    	
        // A null argument fails before this check with a NullPointerException from getClass.
        if(!array.getClass().isArray()) {
            throw new IllegalArgumentException("not an array");
        }
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < Array.getLength(array);
    }

    @Override
    public Object next() {
        return Array.get(array, index++);
    }
    
    @Override
    public void remove() {
        throw new UnsupportedOperationException("cannot remove items from an array");
    }
}
