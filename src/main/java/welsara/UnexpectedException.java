package welsara;

public final class UnexpectedException extends RuntimeException {
}
