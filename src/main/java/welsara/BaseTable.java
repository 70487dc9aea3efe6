package welsara;

// Link of a Kotlin multi-file facade chain below LiteralTable (its members were stripped).
class BaseTable {}
