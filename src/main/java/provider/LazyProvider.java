package provider;

/**
 * Holds a source of values typed by the wider bound; no other behaviour is defined here.
 */
public final class LazyProvider<T> extends q9.Flowable<T>  {
	final wb.a_2<? extends T> source;

	public LazyProvider(wb.a_2<? extends T> source) {
		this.source = source;
	}

}
