/*
 * Stores the given source in a final field and adds no behaviour of its own.
 */
package provider;

public final class PublisherAdapter<T> extends q9.Flowable<T>  {
	final wb.a_2<? extends T> source;

	public PublisherAdapter(wb.a_2<? extends T> source) {
		this.source = source;
	}

}
