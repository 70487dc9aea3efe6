/*
 * Adds nothing to FallbackStorage and gives it its own type.
 */
package welsara;

class DefaultConfiguration extends FallbackStorage {
}
