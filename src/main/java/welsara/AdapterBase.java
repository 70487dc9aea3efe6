package welsara;

// Link of the StringsKt facade chain: DefaultAdapter -> AdapterBase -> StringHolder -> RangeSearch -> IntegerParser -> ...
class AdapterBase extends StringHolder {}
