/*
 * Declares a package-private class with no fields or methods, leaving only the implicit default
 * constructor.
 */
package welsara;

class EmptyHolder {
}
