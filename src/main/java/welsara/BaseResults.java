package welsara;

// Link of a Kotlin multi-file facade chain below Results (its members were stripped).
class BaseResults {}
