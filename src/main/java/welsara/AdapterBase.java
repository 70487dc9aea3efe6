package welsara;

// Link of the StringsKt facade chain: DefaultAdapter -> AdapterBase -> StringHolder -> RangeSearch -> NumberParser2 -> ...
class AdapterBase extends StringHolder {}
