package iterators;

import elements.Element;
import elements.ElementVisitor;

/**
 * A value item implementing the Element interface.
 *
 * @param <T> the type of the value this Item holds
 */
public class ValueItem<T> implements Element {
    private T value;

    public ValueItem(T value) {
        this.value = value;
    }

	@Override
	public void accept(ElementVisitor ref) {
		// Hands the wrapped value to the visitor as is, null included.
		ref.visit(value);
	}
}
