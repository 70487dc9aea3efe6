/*
 * Fetches the connection reporter's current supplier and invokes it on every resolveOf call,
 * caching nothing.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;

final class Resolver {


	private final Object resolve() {
		Function0 supplier = ConnectionReporter.getSupplier();
		return supplier.invoke();
	}


	private Resolver() {
	}

	public static final Object resolveOf(Resolver resolver) {
		return resolver.resolve();
	}

	public Resolver(DefaultConstructorMarker defaultConstructorMarker) {
		this();
	}
}
