package welsara;

// Link of the StringsKt facade chain: StringsFacade -> AdapterBase -> StringHolder -> RangeSearch -> IntegerParser -> ...
class AdapterBase extends StringHolder {}
