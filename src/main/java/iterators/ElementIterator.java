package iterators;

import java.util.Iterator;

import elements.Element;

/**
 * An Element Iterator implementation which wraps an arbitrary object iterator.
 *
 * @param <T> the type of the values in the wrapped iterator
 */
public class ElementIterator<T> implements Iterator<Element> {
    private Iterator<T> iterator;

    public ElementIterator(Iterator<T> iterator) {
        this.iterator = iterator;
    }

    @Override
    public Element next() {
        // Wraps each value in a fresh ValueItem; underlying exhaustion errors pass straight
        // through.
        return new ValueItem<T>(iterator.next());
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }


    @Override
    public void remove() {
        // Delegates removal, so support depends on the wrapped iterator.
        iterator.remove();
    }
}
