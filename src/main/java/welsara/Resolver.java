package welsara;

final class Resolver {


	private final Object resolve() {
		Supplier2 supplier = ConnectionReporter.getSupplier();
		Resolver instance = ConnectionReporter.resolver;
		return supplier.get();
	}


	private Resolver() {
	}

	public static final Object resolveOf(Resolver resolver) {
		return resolver.resolve();
	}

	public Resolver(Utils defaultConstructorMarker) {
		this();
	}
}
